/*
 * Gives typed access to the update reminder layout: an HwImageView and five HwTextView children
 * under a LinearLayout root. inflate loads the layout, and bind looks up all six children. bind
 * returns a binding only when each child is found and otherwise throws a NullPointerException
 * naming the first missing id.
 */
package com.hihonor.updater.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.updater.lib.R;

public final class UpdaterLayoutUpdateRemindBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final HwImageView ivUpdateAppIcon;

  @NonNull
  public final HwTextView tvAppInfo;

  @NonNull
  public final HwTextView tvAppName;

  @NonNull
  public final HwTextView tvDialogTitle;

  @NonNull
  public final HwTextView tvDownloadTip;

  @NonNull
  public final HwTextView tvMessage;

  public UpdaterLayoutUpdateRemindBinding(@NonNull LinearLayout rootView,
      @NonNull HwImageView ivUpdateAppIcon, @NonNull HwTextView tvAppInfo,
      @NonNull HwTextView tvAppName, @NonNull HwTextView tvDialogTitle,
      @NonNull HwTextView tvDownloadTip, @NonNull HwTextView tvMessage) {
    this.rootView = rootView;
    this.ivUpdateAppIcon = ivUpdateAppIcon;
    this.tvAppInfo = tvAppInfo;
    this.tvAppName = tvAppName;
    this.tvDialogTitle = tvDialogTitle;
    this.tvDownloadTip = tvDownloadTip;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdaterLayoutUpdateRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdaterLayoutUpdateRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater only borrows parent for layout params;
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.updater_layout_update_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdaterLayoutUpdateRemindBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Order is iv_update_app_icon, tv_app_info, tv_app_name, tv_dialog_title, tv_download_tip,
    // tv_message; if tv_app_name and tv_message are both absent, the exception names tv_app_name.
    missingId: {
      id = R.id.iv_update_app_icon;
      HwImageView ivUpdateAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdateAppIcon == null) {
        break missingId;
      }

      id = R.id.tv_app_info;
      HwTextView tvAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAppInfo == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      HwTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      HwTextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_download_tip;
      HwTextView tvDownloadTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadTip == null) {
        break missingId;
      }

      // R.id.tv_message is also looked up by the agreement sign dialog binding; each lookup
      // searches only its own rootView tree.
      id = R.id.tv_message;
      HwTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which throws ClassCastException for another root type
      // after all six lookups have passed.
      return new UpdaterLayoutUpdateRemindBinding((LinearLayout) rootView, ivUpdateAppIcon,
          tvAppInfo, tvAppName, tvDialogTitle, tvDownloadTip, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
