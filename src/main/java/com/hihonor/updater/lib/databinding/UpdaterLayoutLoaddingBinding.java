/*
 * Wraps the loading layout, which exposes no child views, so the binding holds only its
 * FrameLayout root. inflate loads the layout, and bind checks the root and casts it.
 */
package com.hihonor.updater.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hihonor.updater.lib.R;

public final class UpdaterLayoutLoaddingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public UpdaterLayoutLoaddingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdaterLayoutLoaddingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdaterLayoutLoaddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.updater_layout_loadding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdaterLayoutLoaddingBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException with message rootView instead of letting
    // null reach the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than FrameLayout throws ClassCastException here.
    return new UpdaterLayoutLoaddingBinding((FrameLayout) rootView);
  }
}
