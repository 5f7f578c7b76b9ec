/*
 * Binds a layout that keeps no child views. inflate adds the layout's contents straight into the
 * given parent, and the binding then wraps that parent itself, so getRoot returns the caller's
 * ViewGroup rather than a new view.
 */
package com.hihonor.updater.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hihonor.updater.lib.R;

public final class UpdaterActivityTransferBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public UpdaterActivityTransferBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdaterActivityTransferBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejected before inflating, since the layout can only be added into an existing parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.updater_activity_transfer, parent);
    return bind(parent);
  }

  @NonNull
  public static UpdaterActivityTransferBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new UpdaterActivityTransferBinding(rootView);
  }
}
