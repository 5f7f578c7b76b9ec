/*
 * Unchecked cast to the insets-change listener type; any other object fails with
 * ClassCastException.
 */
package unnamed;

import android.view.WindowInsetsController;

public final class ListenerCaster {
    public static WindowInsetsController.OnControllableInsetsChangedListener cast(Object listener) {
        return (WindowInsetsController.OnControllableInsetsChangedListener) listener;
    }
}
