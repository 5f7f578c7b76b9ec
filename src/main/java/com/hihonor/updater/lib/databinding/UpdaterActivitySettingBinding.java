/*
 * Wraps the settings layout in an object whose final fields hold its radio group, three
 * HwRadioButton children, toolbar and text view, so callers reach them without repeated lookups.
 * Both inflate overloads load the layout resource and end in bind, or a caller can run bind on a
 * view tree it already holds. bind resolves every view up front, so a returned binding has every
 * looked-up field non-null; otherwise it throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.hihonor.updater.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.android.widget.HwToolbar;
import com.hihonor.uikit.hwradiobutton.widget.HwRadioButton;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.updater.lib.R;

public final class UpdaterActivitySettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final HwRadioButton rbt1AutoDownload;

  @NonNull
  public final HwRadioButton rbtOffAutoDownload;

  @NonNull
  public final HwRadioButton rbtWifiAutoDownload;

  /**
   * Same object as rootView, set by a cast in bind rather than by a lookup, so it is never
   * reported missing.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final HwToolbar titleLayout;

  @NonNull
  public final HwTextView tvOpenSourceStatement;

  public UpdaterActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup radioGroup, @NonNull HwRadioButton rbt1AutoDownload,
      @NonNull HwRadioButton rbtOffAutoDownload, @NonNull HwRadioButton rbtWifiAutoDownload,
      @NonNull LinearLayout layout, @NonNull HwToolbar titleLayout,
      @NonNull HwTextView tvOpenSourceStatement) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.rbt1AutoDownload = rbt1AutoDownload;
    this.rbtOffAutoDownload = rbtOffAutoDownload;
    this.rbtWifiAutoDownload = rbtWifiAutoDownload;
    this.layout = layout;
    this.titleLayout = titleLayout;
    this.tvOpenSourceStatement = tvOpenSourceStatement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdaterActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdaterActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view; attachment happens below, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.updater_activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdaterActivitySettingBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Lookups run in field order and stop at the first miss: if rbt_off_auto_download and
    // title_layout are both absent, only rbt_off_auto_download is named.
    missingId: {
      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rbt1_auto_download;
      HwRadioButton rbt1AutoDownload = ViewBindings.findChildViewById(rootView, id);
      if (rbt1AutoDownload == null) {
        break missingId;
      }

      id = R.id.rbt_off_auto_download;
      HwRadioButton rbtOffAutoDownload = ViewBindings.findChildViewById(rootView, id);
      if (rbtOffAutoDownload == null) {
        break missingId;
      }

      id = R.id.rbt_wifi_auto_download;
      HwRadioButton rbtWifiAutoDownload = ViewBindings.findChildViewById(rootView, id);
      if (rbtWifiAutoDownload == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other type throws ClassCastException here, before
      // title_layout is checked.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.title_layout;
      HwToolbar titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_open_source_statement;
      HwTextView tvOpenSourceStatement = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenSourceStatement == null) {
        break missingId;
      }

      return new UpdaterActivitySettingBinding((LinearLayout) rootView, radioGroup,
          rbt1AutoDownload, rbtOffAutoDownload, rbtWifiAutoDownload, layout, titleLayout,
          tvOpenSourceStatement);
    }
    // Reached only through break, with id still holding the failing lookup; getResourceName gives
    // a name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
