/*
 * A subclass of the platform Toolbar whose constructors pass straight through to Toolbar and whose
 * added methods do nothing, so it lays out and draws like a plain Toolbar.
 */
package com.hihonor.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HwToolbar extends Toolbar {

  public HwToolbar(@NonNull Context context) {
    // Passes null attributes, which reaches Toolbar's two-argument constructor rather than the
    // styled ones.
    this(context, null);
  }

  public HwToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public HwToolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public HwToolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  /**
   * Always returns null, so callers must handle a missing icon layout.
   */
  public View getIconLayout() {
    return null;
  }

  public void initIconLayout() {
  }

  public void setImmersiveEffectEnable(boolean isImmersive) {
  }

  public void setImmersiveEffectEnable(boolean isImmersive, int offset, boolean disableAutoTopPadding) {
  }

  public void setInnerAlpha(float alpha) {
  }

  public void setViewBlurEnable(boolean enable) {
  }

  public void setBubbleCount(int count) {
  }

  /**
   * Returns this class's fully qualified name, the same for any subclass instance.
   */
  public String getHonorWidgetName() {
    return HwToolbar.class.getName();
  }
}
