/*
 * Wraps one inflated list-item row and holds direct references to its ten child views, so callers
 * avoid repeated lookups. Both inflate overloads route to bind. bind looks up each child by id
 * under the given root and either builds the binding or throws, naming the first id it could not
 * find. The root must be a RelativeLayout, because bind casts it.
 */
package com.hihonor.updater.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.updater.lib.R;
import com.hihonor.updater.ui.widget.UpdateStateLayout;

public final class UpdaterListItemNormalBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final HwImageView imgShowInfo;

    @NonNull
    public final HwImageView ivAppIcon;

    @NonNull
    public final View layoutLine;

    @NonNull
    public final UpdateStateLayout layoutStatus;

    @NonNull
    public final HwTextView tvAppDesc;

    @NonNull
    public final HwTextView tvAppName;

    @NonNull
    public final HwTextView tvAppSize;

    @NonNull
    public final HwTextView tvIgnoreUpdate;

    @NonNull
    public final HwTextView tvUpdateTime;

    @NonNull
    public final HwTextView tvVersionName;

    /**
     * Stores the root and children exactly as given. bind is the path that checks each child is
     * present before calling this.
     */
    public UpdaterListItemNormalBinding(@NonNull RelativeLayout rootView, @NonNull HwImageView imgShowInfo,
                                        @NonNull HwImageView ivAppIcon, @NonNull View layoutLine,
                                        @NonNull UpdateStateLayout layoutStatus, @NonNull HwTextView tvAppDesc,
                                        @NonNull HwTextView tvAppName, @NonNull HwTextView tvAppSize,
                                        @NonNull HwTextView tvIgnoreUpdate, @NonNull HwTextView tvUpdateTime,
                                        @NonNull HwTextView tvVersionName) {
        this.rootView = rootView;
        this.imgShowInfo = imgShowInfo;
        this.ivAppIcon = ivAppIcon;
        this.layoutLine = layoutLine;
        this.layoutStatus = layoutStatus;
        this.tvAppDesc = tvAppDesc;
        this.tvAppName = tvAppName;
        this.tvAppSize = tvAppSize;
        this.tvIgnoreUpdate = tvIgnoreUpdate;
        this.tvUpdateTime = tvUpdateTime;
        this.tvVersionName = tvVersionName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UpdaterListItemNormalBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the row's layout params are not resolved against any
        // container and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UpdaterListItemNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Always inflates with attach set to false, so root is the row itself rather than the
        // parent. Attaching is done by hand below, and bind searches from the row.
        View root = inflater.inflate(R.layout.updater_list_item_normal, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UpdaterListItemNormalBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        // Each lookup sets id before it searches. Breaking out of this labelled block therefore
        // leaves id at the first child that was not found. Reaching the return means all ten
        // children were present.
        missingId: {
            id = R.id.img_show_info;
            HwImageView imgShowInfo = ViewBindings.findChildViewById(rootView, id);
            if (imgShowInfo == null) {
                break missingId;
            }

            id = R.id.iv_app_icon;
            HwImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivAppIcon == null) {
                break missingId;
            }

            id = R.id.layout_line;
            View layoutLine = ViewBindings.findChildViewById(rootView, id);
            if (layoutLine == null) {
                break missingId;
            }

            id = R.id.layout_status;
            UpdateStateLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
            if (layoutStatus == null) {
                break missingId;
            }

            id = R.id.tv_app_desc;
            HwTextView tvAppDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvAppDesc == null) {
                break missingId;
            }

            id = R.id.tv_app_name;
            HwTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
            if (tvAppName == null) {
                break missingId;
            }

            id = R.id.tv_app_size;
            HwTextView tvAppSize = ViewBindings.findChildViewById(rootView, id);
            if (tvAppSize == null) {
                break missingId;
            }

            id = R.id.tv_ignore_update;
            HwTextView tvIgnoreUpdate = ViewBindings.findChildViewById(rootView, id);
            if (tvIgnoreUpdate == null) {
                break missingId;
            }

            id = R.id.tv_update_time;
            HwTextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateTime == null) {
                break missingId;
            }

            id = R.id.tv_version_name;
            HwTextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
            if (tvVersionName == null) {
                break missingId;
            }

            // The cast requires the root to be a RelativeLayout. Any other root type throws
            // ClassCastException here.
            return new UpdaterListItemNormalBinding((RelativeLayout) rootView, imgShowInfo, ivAppIcon, layoutLine,
                    layoutStatus, tvAppDesc, tvAppName, tvAppSize, tvIgnoreUpdate, tvUpdateTime, tvVersionName);
        }
        // Turns the numeric id into its resource name, so the exception message identifies the
        // missing view by name rather than by a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
