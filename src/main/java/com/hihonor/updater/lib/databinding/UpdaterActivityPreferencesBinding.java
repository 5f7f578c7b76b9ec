/*
 * Binds the preferences screen layout: inflate builds it, and bind looks up the scroll view,
 * bottom container, auto-update card, toolbar, app icon and version text by id, then passes them
 * with the root to the constructor. The root is an HnBlurBasePattern and fills both rootView and
 * pattern, so through bind those two fields hold the same object. All fields are final and set
 * once in the constructor.
 */
package com.hihonor.updater.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.android.widget.HwToolbar;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hnblurbasepattern.widget.HnBlurBasePattern;
import com.hihonor.uikit.phone.hnblurbasepattern.widget.HnBlurBottomContainer;
import com.hihonor.uikit.phone.hwcardview.widget.HnListCardLayout;
import com.hihonor.updater.lib.R;

/**
 * A generated class to help access views in a layout without using findViewById.
 */
public final class UpdaterActivityPreferencesBinding implements ViewBinding {
  @NonNull
  public final HnBlurBasePattern rootView;

  @NonNull
  public final HnListCardLayout autoUpdateCardLayout;

  @NonNull
  public final HnBlurBottomContainer bottomContainer;

  /**
   * A caller of the public constructor could pass a different object here than the root.
   */
  @NonNull
  public final HnBlurBasePattern pattern;

  @NonNull
  public final HwScrollView contentView;

  @NonNull
  public final HwImageView appIcon;

  @NonNull
  public final HwTextView appVersion;

  @NonNull
  public final HwToolbar titleLayout;

  /**
   * Parameters come in a different order from the field declarations, with contentView and pattern
   * second and third, so positional calls must follow this signature, not the field list.
   */
  public UpdaterActivityPreferencesBinding(@NonNull HnBlurBasePattern rootView,
      @NonNull HwScrollView contentView, @NonNull HnBlurBasePattern pattern,
      @NonNull HnBlurBottomContainer bottomContainer,
      @NonNull HnListCardLayout autoUpdateCardLayout, @NonNull HwToolbar titleLayout,
      @NonNull HwImageView appIcon, @NonNull HwTextView appVersion) {
    this.rootView = rootView;
    this.autoUpdateCardLayout = autoUpdateCardLayout;
    this.bottomContainer = bottomContainer;
    this.pattern = pattern;
    this.contentView = contentView;
    this.appIcon = appIcon;
    this.appVersion = appVersion;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public HnBlurBasePattern getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdaterActivityPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdaterActivityPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent supply layout params; the root is then added by
    // hand only if attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.updater_activity_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdaterActivityPreferencesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order shown and stop at the first null; id then holds that view's id, so
    // a missing app icon, for instance, reports the updater_app_icon resource name even though the
    // four views before it were found.
    missingId: {
      id = R.id.hn_blur_content_view;
      HwScrollView contentView = (HwScrollView) ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so this step never breaks out, but a root of any
      // other type throws ClassCastException here.
      HnBlurBasePattern pattern = (HnBlurBasePattern) rootView;

      id = R.id.layout_bottom_container;
      HnBlurBottomContainer bottomContainer =
          (HnBlurBottomContainer) ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.setting_auto_update_card_layout;
      HnListCardLayout autoUpdateCardLayout =
          (HnListCardLayout) ViewBindings.findChildViewById(rootView, id);
      if (autoUpdateCardLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      HwToolbar titleLayout = (HwToolbar) ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.updater_app_icon;
      HwImageView appIcon = (HwImageView) ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.updater_app_version;
      HwTextView appVersion = (HwTextView) ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      // pattern is passed twice, once as the root and once as the pattern argument.
      return new UpdaterActivityPreferencesBinding(pattern, contentView, pattern,
          bottomContainer, autoUpdateCardLayout, titleLayout, appIcon, appVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
