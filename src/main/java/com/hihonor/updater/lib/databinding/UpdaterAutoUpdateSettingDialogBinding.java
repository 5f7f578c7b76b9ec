/*
 * Binds the auto update setting dialog layout: a FrameLayout root holding four HwTextView children
 * with ids btn_cancel, btn_ok, tv_content and tv_title. The inflate overloads load the layout and
 * feed it to bind. bind checks the children in that order and throws a NullPointerException naming
 * the first one absent.
 */
package com.hihonor.updater.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.updater.lib.R;

public final class UpdaterAutoUpdateSettingDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final HwTextView btnCancel;

  @NonNull
  public final HwTextView btnOk;

  @NonNull
  public final HwTextView tvContent;

  @NonNull
  public final HwTextView tvTitle;

  public UpdaterAutoUpdateSettingDialogBinding(@NonNull FrameLayout rootView,
      @NonNull HwTextView btnCancel, @NonNull HwTextView btnOk, @NonNull HwTextView tvContent,
      @NonNull HwTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdaterAutoUpdateSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdaterAutoUpdateSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is built against parent for its layout params but attached only by the addView
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.updater_auto_update_setting_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdaterAutoUpdateSettingDialogBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Example: with btn_ok and tv_title both missing, the block breaks on btn_ok and the message
    // names btn_ok only.
    missingId: {
      id = R.id.btn_cancel;
      HwTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      HwTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tv_content;
      HwTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      HwTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; it runs only after all four lookups succeed.
      return new UpdaterAutoUpdateSettingDialogBinding((FrameLayout) rootView, btnCancel, btnOk,
          tvContent, tvTitle);
    }
    // id holds the last id assigned before the break, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
