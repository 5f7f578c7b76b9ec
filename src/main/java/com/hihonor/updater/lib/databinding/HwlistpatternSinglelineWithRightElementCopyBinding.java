/*
 * Binds a single-line list row layout: inflate builds it, and bind fetches the arrow image, the
 * move-support layout and the title text by id, failing on the first one absent. The row root also
 * serves as the container field, so rootView and container always refer to the same LinearLayout.
 */
package com.hihonor.updater.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.uikit.hwlistpattern.widget.HnMoveSupportLayout;
import com.hihonor.updater.lib.R;

/**
 * A generated class to help access views in a layout without using findViewById.
 */
public final class HwlistpatternSinglelineWithRightElementCopyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final HnMoveSupportLayout moveLayout;

  @NonNull
  public final TextView title;

  public HwlistpatternSinglelineWithRightElementCopyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrow, @NonNull LinearLayout container,
      @NonNull HnMoveSupportLayout moveLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.container = container;
    this.moveLayout = moveLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwlistpatternSinglelineWithRightElementCopyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwlistpatternSinglelineWithRightElementCopyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps the parent's layout params while
    // leaving attachment to the caller; attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.hwlistpattern_singleline_with_right_element_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwlistpatternSinglelineWithRightElementCopyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, so after a break it names the first missing view, and
    // the error text reads Missing required view with ID: followed by that id's resource name.
    missingId: {
      id = R.id.hwlistpattern_arrow;
      ImageView arrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // No lookup is needed because the container is the root, so this step cannot break out, but
      // the cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.hwlistpattern_move_layout;
      HnMoveSupportLayout moveLayout = (HnMoveSupportLayout) ViewBindings.findChildViewById(rootView, id);
      if (moveLayout == null) {
        break missingId;
      }

      id = R.id.hwlistpattern_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new HwlistpatternSinglelineWithRightElementCopyBinding((LinearLayout) rootView, arrow,
          container, moveLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
