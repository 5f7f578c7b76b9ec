/*
 * Contract for objects drawn on a canvas that can be moved and scaled.
 */
package unnamed;

import android.graphics.Canvas;

public interface CanvasDrawable {

  void moveTo(float f, float f2);

  void draw(Canvas canvas);

  void setScale(float f);
}
