/*
 * Binds the list divider layout, which exposes no child views, so the binding keeps just the root
 * View of whatever type the layout uses. inflate loads the layout, and bind wraps the root.
 */
package com.hihonor.updater.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hihonor.updater.lib.R;

public final class UpdaterListDividerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public UpdaterListDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdaterListDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdaterListDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for layout params; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.updater_list_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdaterListDividerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast here, unlike bindings with a typed root, so any View is accepted.
    return new UpdaterListDividerBinding(rootView);
  }
}
