/*
 * A BaseDrawer whose drawContent leaves the canvas untouched.
 */
package unnamed;

import android.graphics.Canvas;

public class NoOpDrawable extends BaseDrawer {
    public NoOpDrawable(DrawTarget drawable) {
        super(drawable);
    }

    @Override
    public void drawContent(Canvas canvas) {
    }
}
