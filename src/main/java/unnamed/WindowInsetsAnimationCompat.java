/*
 * Creates a new android.view.WindowInsetsAnimation on each call, passing the inset type mask,
 * interpolator and duration in milliseconds straight to its constructor.
 */
package unnamed;

import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public final class WindowInsetsAnimationCompat {
    public static WindowInsetsAnimation create(int types, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(types, interpolator, durationMillis);
    }
}
