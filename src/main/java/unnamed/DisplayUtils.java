/*
 * Screen-metric and main-thread helpers that read resources, the window service and the
 * configuration from the application context held by UpdaterState. One static Handler on the main
 * looper backs getMainHandler and both runOnMainThread methods, so posted tasks run in order on
 * the UI thread. The width and height getters read resource display metrics, while
 * getRealScreenHeight asks the default display for its real size.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

/**
 * 有关屏幕的工具
 */

public class DisplayUtils {

    public static final Handler INSTANCE = new Handler(Looper.getMainLooper());

    /**
     * applyDimension scales by display density: 16 dp at density 2.0 gives 32 px.
     */
    public static float dpToPx(float dp) {
        Resources resources = UpdaterState.getAppContext().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
        return px;
    }

    public static int getScreenHeight() {
        Resources resources = UpdaterState.getAppContext().getResources();
        // Uses resource display metrics; getRealScreenHeight reads the height from the display
        // itself.
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int getScreenWidth() {
        Resources resources = UpdaterState.getAppContext().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getRealScreenHeight() {
        WindowManager windowManager = (WindowManager) UpdaterState.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();
        display.getRealSize(point);
        return point.y;
    }

    public static Handler getMainHandler() {
        return INSTANCE;
    }

    public static boolean isLandscape() {
        try {
            return UpdaterState.getAppContext().getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE;

        } catch (Throwable e) {
            // 取不到配置时按竖屏处理
        }

        // Reached only when reading the configuration threw.
        return false;
    }

    /**
     * Compares loopers, so this is true only on the thread that owns the main looper.
     */
    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * 主线程执行
     */
    public static void runOnMainThread(Runnable task) {
        DisplayUtils.getMainHandler().post(task);
    }

    /**
     * 主线程延迟执行
     */
    public static void runOnMainThreadDelayed(long delayMillis, Runnable task) {
        // The delay is in milliseconds, counted from the moment of posting.
        DisplayUtils.getMainHandler().postDelayed(task, delayMillis);
    }


}
