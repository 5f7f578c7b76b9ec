/*
 * Wraps a layout that is inflated straight into a caller's parent; the binding keeps only a root
 * view and no child references. inflate requires a parent and binds the parent itself, not the
 * inflated layout, so getRoot returns the container that was passed in.
 */
package com.hihonor.updater.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hihonor.updater.lib.R;

/**
 * A generated class to help access views in a layout without using findViewById.
 */
public final class UpdaterActivityRemindBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public UpdaterActivityRemindBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdaterActivityRemindBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // These explicit checks throw NullPointerException naming the argument, since the NonNull
    // annotations alone do not stop a null being passed.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.updater_activity_remind, parent);
    return bind(parent);
  }

  @NonNull
  public static UpdaterActivityRemindBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new UpdaterActivityRemindBinding(rootView);
  }
}
