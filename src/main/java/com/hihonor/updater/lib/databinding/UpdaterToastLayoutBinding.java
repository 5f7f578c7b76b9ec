/*
 * Binds a toast layout made of a FrameLayout root and one text view. Inflation always produces a
 * detached view first and attaches it to a parent only when asked. bind then checks for the single
 * child.
 */
package com.hihonor.updater.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.updater.lib.R;

public final class UpdaterToastLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView toastText;

    public UpdaterToastLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView toastText) {
        this.rootView = rootView;
        this.toastText = toastText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UpdaterToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UpdaterToastLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Attach is forced to false, so root is the inflated FrameLayout. A true attachToParent
        // with a null parent throws from addView.
        View root = inflater.inflate(R.layout.updater_toast_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UpdaterToastLayoutBinding bind(@NonNull View rootView) {
        // With only one child to find, a plain null check replaces the labelled block. A missing
        // toast_text throws with its resource name.
        int id = R.id.toast_text;
        TextView toastText = ViewBindings.findChildViewById(rootView, id);
        if (toastText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a FrameLayout, or this cast fails.
        return new UpdaterToastLayoutBinding((FrameLayout) rootView, toastText);
    }
}
