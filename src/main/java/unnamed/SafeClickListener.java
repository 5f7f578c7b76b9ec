package unnamed;

import android.view.View;

/**
 * A click listener that drops a second click on the same view within half a second.
 */
public abstract class SafeClickListener implements View.OnClickListener {
    public static final long MIN_INTERVAL_MILLIS = 500L;

    @Override
    public final void onClick(View view) {
        if (ClickUtils.isFastDoubleClick(view.getId(), MIN_INTERVAL_MILLIS)) {
            return;
        }
        onSafeClick(view);
    }

    public abstract void onSafeClick(View view);
}
