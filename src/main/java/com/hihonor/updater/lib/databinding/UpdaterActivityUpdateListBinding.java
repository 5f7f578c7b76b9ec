/*
 * Holds the update list layout's views: a FrameLayout, two HwTextView children, a progress bar, a
 * LinearLayout with a recycler view, a toolbar and a TextView, under a ConstraintLayout root. Both
 * inflate overloads load the layout and pass it to bind. bind looks each view up in turn and
 * either returns a binding with every field set or throws a NullPointerException naming the first
 * missing id.
 */
package com.hihonor.updater.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.android.widget.HwToolbar;
import com.hihonor.uikit.hwprogressbar.widget.HwProgressBar;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.updater.lib.R;

public final class UpdaterActivityUpdateListBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so a root of any other type throws
   * ClassCastException, but only after all eight lookups succeed.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final HwTextView btnDownloadAll;

  @NonNull
  public final HwProgressBar layoutLoading;

  @NonNull
  public final HwTextView layoutNoData;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final HwRecyclerView recyclerView;

  @NonNull
  public final HwToolbar titleLayout;

  @NonNull
  public final TextView tvUpdateTip;

  public UpdaterActivityUpdateListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomLayout, @NonNull HwTextView btnDownloadAll,
      @NonNull HwProgressBar layoutLoading, @NonNull HwTextView layoutNoData,
      @NonNull LinearLayout listLayout, @NonNull HwRecyclerView recyclerView,
      @NonNull HwToolbar titleLayout, @NonNull TextView tvUpdateTip) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnDownloadAll = btnDownloadAll;
    this.layoutLoading = layoutLoading;
    this.layoutNoData = layoutNoData;
    this.listLayout = listLayout;
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
    this.tvUpdateTip = tvUpdateTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdaterActivityUpdateListBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: the caller adds getRoot to a window or parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdaterActivityUpdateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the view receives parent's layout
    // params but is added only by the explicit addView; attachToParent true therefore requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.updater_activity_update_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdaterActivityUpdateListBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Lookup order decides the reported id: if recyclerView and tv_update_tip are both absent, id
    // still equals R.id.recyclerView when the break runs.
    missingId: {
      id = R.id.bottom_layout;
      FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_download_all;
      HwTextView btnDownloadAll = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadAll == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      HwProgressBar layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.layout_no_data;
      HwTextView layoutNoData = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoData == null) {
        break missingId;
      }

      id = R.id.list_layout;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      HwRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      HwToolbar titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_update_tip;
      TextView tvUpdateTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTip == null) {
        break missingId;
      }

      // Every argument is non-null here, since each null result left the block early.
      return new UpdaterActivityUpdateListBinding((ConstraintLayout) rootView, bottomLayout,
          btnDownloadAll, layoutLoading, layoutNoData, listLayout, recyclerView, titleLayout,
          tvUpdateTip);
    }
    // Only reached by break; getResourceName turns the saved id into a qualified name such as
    // package:id/layout_no_data for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
