/*
 * Binds the status view's button text and progress bar. Unlike the other bindings, inflate adds
 * the layout straight into the required parent and then binds from that parent. The binding's root
 * is therefore the parent container itself.
 */
package com.hihonor.updater.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.uikit.hwprogressbar.widget.HwProgressBar;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.updater.lib.R;

public final class UpdaterStatusViewBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final HwTextView btnTxt;

    @NonNull
    public final HwProgressBar progressBar;

    public UpdaterStatusViewBinding(@NonNull View rootView, @NonNull HwTextView btnTxt,
                                    @NonNull HwProgressBar progressBar) {
        this.rootView = rootView;
        this.btnTxt = btnTxt;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static UpdaterStatusViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The annotation is not checked at runtime, so a null parent is rejected here explicitly,
        // before inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout to parent. That is why bind is given parent
        // and not the returned view.
        inflater.inflate(R.layout.updater_status_view, parent);
        return bind(parent);
    }

    @NonNull
    public static UpdaterStatusViewBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        // As in the other bindings, id holds the last id tried, so a break reports the first
        // missing child. For example, if both children are absent, btn_txt is reported, because it
        // is checked before progress_bar.
        missingId: {
            id = R.id.btn_txt;
            HwTextView btnTxt = ViewBindings.findChildViewById(rootView, id);
            if (btnTxt == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            HwProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            return new UpdaterStatusViewBinding(rootView, btnTxt, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
