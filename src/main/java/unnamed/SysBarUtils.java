/*
 * Adjusts status and navigation bar colors, light-icon flags and visibility on an Activity, Dialog
 * or Window, and pads or margins views by the system window insets. Activity and Dialog variants
 * unwrap the window and pass it to the Window variant, which does the work and mostly returns
 * early on a null window. Inset helpers snapshot a view's padding when the listener is registered,
 * then recompute from that snapshot on each insets dispatch. The status bar height is read from
 * the platform dimension resource and cached in a static field.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.hihonor.android.os.UserHandleEx;
import com.hihonor.android.provider.SettingsEx;

// Helpers for status bar and navigation bar appearance and window insets
public class SysBarUtils {

    public static final String TAG = "SysBarUtils";

    /**
     * Cached status bar height in pixels. A value of 0 means not yet resolved, so
     * getStatusBarHeight repeats the lookup on each call until the resource yields a nonzero size.
     */
    public static int statusBarHeight = 0;

    public static void setSBForActivity(Activity activity, int color) {
        if (activity != null) {
            Window window = activity.getWindow();
            setSBForWindow(window, color);
        }
    }

    public static void setSBForDialog(Dialog dialog, int color) {
        if (dialog != null) {
            Window window = dialog.getWindow();
            setSBForWindow(window, color);
        }
    }

    /**
     * Makes the window draw its own system bar backgrounds instead of translucent ones, which lets
     * setStatusBarColor and setNavigationBarColor take effect. Unlike the setSB helpers, this
     * expects a non-null window.
     */
    public static void setTransparentStatusBar(Window window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Replaces the whole system UI visibility value instead of OR-ing into it, so flags set
        // earlier by setNavBarVisibility or the light-bar setters are dropped. Content is laid out
        // under the status bar, with dark status icons.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static void setSBForWindow(Window window, int color) {
        if (window == null) {
            Logger2.e(TAG, "setSBBackgroundColor window is null");
            return;
        }
        //set background color
        window.setStatusBarColor(color);
    }

    public static void setLightSBForActivity(Activity activity, boolean enable) {
        if (activity != null) {
            Window window = activity.getWindow();
            setLightSBForWindow(window, enable);
        }
    }

    public static void setLightSBForDialog(Dialog dialog, boolean enable) {
        if (dialog != null) {
            Window window = dialog.getWindow();
            setLightSBForWindow(window, enable);
        }
    }

    /**
     * Toggles only the light-status-bar bit and keeps every other visibility bit. When enable is
     * true the bit is cleared, so the system draws light icons; when it is false the bit is set,
     * giving dark icons for a light background.
     */
    public static void setLightSBForWindow(Window window, boolean enable) {
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (enable) {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * Tests whether any bit of flag is set in the window's layout flags. A null window or any
     * other failure is caught and reported as false.
     */
    public static boolean containWindowFlag(Window window, int flag) {
        try {
            WindowManager.LayoutParams attributes = window.getAttributes();
            return (attributes.flags & flag) != 0;
        } catch (Throwable throwable) {
            Logger2.e(TAG, "containFlag error:" + throwable.getMessage());
            return false;
        }
    }

    /**
     * Overwrites only the top padding with the status bar height and keeps the other sides. When
     * the height resolves to 0, the padding is left untouched.
     */
    public static void setSBPadding(Context context, View v) {
        if (v == null) {
            return;
        }
        int sbHeight = getStatusBarHeight(context);
        if (sbHeight != 0) {
            v.setPadding(v.getPaddingLeft(), sbHeight, v.getPaddingRight(),
                    v.getPaddingBottom());
        }
    }

    public static int getStatusBarHeight(Context context) {
        if (statusBarHeight == 0) {
            // Looks up the platform dimension by name. getIdentifier returns 0 when the dimension
            // is missing, which leaves the cache at 0.
            int resourceId = context.getResources()
                    .getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            }
        }
        return statusBarHeight;
    }

    /**
     * Builds the padding from the captured original rect plus the current system window insets.
     * Example: rect (16, 8, 16, 0) with insets left 0, top 72 and right 0 gives padding (16, 80,
     * 16, 0). The bottom stays at rect.bottom, and with ignoreLeftRight the side insets are
     * dropped so only the top grows.
     */
    public static void setSBPadding(View v, WindowInsets windowInsets, Rect rect, boolean ignoreLeftRight) {
        int windowLeft = windowInsets.getSystemWindowInsetLeft();
        int windowTop = windowInsets.getSystemWindowInsetTop();
        int windowRight = windowInsets.getSystemWindowInsetRight();
        Logger2.d(TAG, "setSBPadding rect:" + rect);
        Logger2.d(TAG, "setSBPadding windowLeft:" + windowLeft
                + " windowTop:" + windowTop + " windowRight:" + windowRight);
        int left = rect.left;
        int top = rect.top;
        int right = rect.right;
        if (ignoreLeftRight) {
            windowLeft = 0;
            windowRight = 0;
        }
        v.setPadding(left + windowLeft, top + windowTop, right + windowRight,
                rect.bottom);
    }

    public static void setWindowInsetsPadding(View v) {
        setWindowInsetsPadding(v, false);
    }

    /**
     * Captures the padding once, at registration, so every later insets dispatch computes from the
     * same base; reading the current padding inside the listener would add the top inset again on
     * each pass. Registering replaces any earlier insets listener on the view, including one from
     * setNBAdaptListener.
     */
    public static void setWindowInsetsPadding(View v, boolean ignoreLeftRight) {
        if (v == null) {
            return;
        }
        final Rect originRect = new Rect(v.getPaddingLeft(), v.getPaddingTop(),
                v.getPaddingRight(), v.getPaddingBottom());
        v.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsets onApplyWindowInsets(@NonNull View view,
                    @NonNull WindowInsets windowInsets) {
                applyStatusBarInsets(view, windowInsets, originRect, ignoreLeftRight);
                // Returns the insets unconsumed, so they still reach the child views.
                return windowInsets;
            }
        });
    }

    public static void setLayoutInCutout(Window window) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Short-edges mode lets the window extend into a display cutout along the short edges of
        // the screen.
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        window.setAttributes(attributes);
    }

    public static void resetSystemBars(Window window, int visibility) {
        // Reapplies the hidden-navigation flags. This is the callback setImmersiveMode installs.
        setNavBarVisibility(window, false, false);
    }

    /**
     * Hides the navigation bar, then reinstalls the same hide flags each time the system reports a
     * visibility change, so the bar is hidden again after the user reveals it.
     */
    public static void setImmersiveMode(Window window) {
        setNavBarVisibility(window, false, false);
        // reapply the flags whenever the system UI visibility changes
        View view = window.getDecorView();
        view.setOnSystemUiVisibilityChangeListener(it -> {
            resetSystemBars(window, it);
        });
    }

    public static boolean isNightMode(Context context) {
        // Masks uiMode down to its night bits, so other bits, such as the UI type, do not affect
        // the comparison with UI_MODE_NIGHT_YES.
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightMode == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Removes whichever insets listener the helpers installed. Padding or margins already applied
     * stay as they are.
     */
    public static void clearWindowInsetsListener(View v) {
        if (v != null) {
            v.setOnApplyWindowInsetsListener(null);
        }
    }

    public static void setNBBackgroundColor(Activity activity, int color) {
        if (activity != null) {
            Window window = activity.getWindow();
            setNBBackgroundColor(window, color);
        }
    }

    public static void setNBBackgroundColor(Dialog dialog, int color) {
        if (dialog != null) {
            Window window = dialog.getWindow();
            setNBBackgroundColor(window, color);
        }
    }

    public static void setNBBackgroundColor(Window window, int color) {
        if (window == null) {
            Logger2.e(TAG, "setNBBackgroundColor window is null");
            return;
        }
        //set background color
        window.setNavigationBarColor(color);
    }

    public static void disableNavBarContrastEnforce(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        // Turning contrast enforcement off stops the system from adding a scrim behind the
        // navigation bar, so a transparent or light bar color shows as set.
        window.setNavigationBarContrastEnforced(false);
    }

    public static void setLightNBForActivity(Activity activity, boolean enable) {
        if (activity != null) {
            Window window = activity.getWindow();
            setLightNBForWindow(window, enable);
        }
    }

    public static void setLightNBForDialog(Dialog dialog, boolean enable) {
        if (dialog != null) {
            Window window = dialog.getWindow();
            setLightNBForWindow(window, enable);
        }
    }

    /**
     * Toggles only the light-navigation-bar bit. When enable is true the bit is cleared, giving
     * light icons; when it is false the bit is set, giving dark icons. All other visibility bits
     * are kept.
     */
    public static void setLightNBForWindow(Window window, boolean enable) {
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (enable) {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * Reads the per-user secure setting through SettingsEx, with a default of 0 when it is unset.
     * Only the value 1 gives true, and any Throwable from the lookup gives false.
     */
    public static boolean isSmallGuideMode(Context context) {
        try {
            int mode = SettingsEx.Secure.getIntForUser(context.getApplicationContext().getContentResolver(),
                    "secure_gesture_navigation", 0, UserHandleEx.myUserId());
            Logger2.d(TAG, "isSmallGuideMode, gestureNavigation=" + mode);
            if (mode == 1) {
                return true;
            }
            return false;
        } catch (Throwable throwable) {
            Logger2.e(TAG, "isSmallGuideMode error:" + throwable.getMessage());
            return false;
        }
    }

    public static void setNavBarVisibilityForActivity(Activity activity, boolean showNavBar, boolean layoutBehindNavBar) {
        setNavBarVisibility(activity.getWindow(), showNavBar, layoutBehindNavBar);
    }

    public static void setNavBarVisibilityForDialog(Dialog dialog, boolean showNavBar, boolean layoutBehindNavBar) {
        if (dialog.getWindow() == null) {
            Logger2.e(TAG, "setNBVisibility dialog window is null");
            return;
        }
        setNavBarVisibility(dialog.getWindow(), showNavBar, layoutBehindNavBar);
    }

    /**
     * Always ORs immersive sticky, layout-hide-navigation and hide-navigation into the current
     * flags, then removes bits by case. With showNavBar false all three stay, so the bar is hidden
     * and content lies under it. With showNavBar true and layoutBehindNavBar true, only the hide
     * bit is cleared, so the bar shows but content is still laid out behind it. With true and
     * false, both navigation bits are cleared. Immersive sticky stays set in every case.
     */
    public static void setNavBarVisibility(Window window, boolean showNavBar, boolean layoutBehindNavBar) {
        if (window == null) {
            Logger2.e(TAG, "setNBVisibility window is null");
            return;
        }
        View decorView = window.getDecorView();
        // hides the navigation bar; the first flag shows it again, the second keeps the layout behind it
        int uiVisibility = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        if (showNavBar) {
            if (layoutBehindNavBar) {
                uiVisibility &= ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            } else {
                uiVisibility &= ~(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            }
        }
        decorView.setSystemUiVisibility(uiVisibility);
    }

    /**
     * Installs one listener that applies side margins on every dispatch but adds navigation bar
     * padding only when isSmallGuideMode is false. The gesture setting is read again on each
     * dispatch, so a change takes effect at the next insets pass.
     */
    public static void setNBAdaptListener(View view) {
        if (view == null) {
            return;
        }
        final Rect originRect = new Rect(view.getPaddingLeft(), view.getPaddingTop(),
                view.getPaddingRight(), view.getPaddingBottom());
        view.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsets onApplyWindowInsets(@NonNull View insetsView,
                    @NonNull WindowInsets windowInsets) {
                if (!isSmallGuideMode(view.getContext())) {
                    applyNavBarPadding(insetsView, windowInsets, originRect);
                }
                applyContentMargin(insetsView, windowInsets);
                return windowInsets;
            }
        });
    }

    /**
     * Pads from the original rect: left, right and bottom grow by the matching insets, while top
     * keeps its original value. Example: rect (0, 0, 0, 24) with a bottom inset of 48 and zero
     * side insets gives padding (0, 0, 0, 72).
     */
    public static void setNBPadding(@NonNull View view, @NonNull WindowInsets windowInsets,
            Rect originRect) {
        int windowLeft = windowInsets.getSystemWindowInsetLeft();
        int windowBottom = windowInsets.getSystemWindowInsetBottom();
        int windowRight = windowInsets.getSystemWindowInsetRight();
        Logger2.d(TAG, "setNBPadding rect:" + originRect);
        Logger2.d(TAG, "setNBPadding windowLeft:" + windowLeft
                + " windowBottom:" + windowBottom + " windowRight:" + windowRight);
        int left = originRect.left;
        int top = originRect.top;
        int right = originRect.right;
        view.setPadding(left + windowLeft, top, right + windowRight,
                originRect.bottom + windowBottom);
    }

    public static void setContentMarginForWindow(View view) {
        if (view == null) {
            return;
        }
        view.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsets onApplyWindowInsets(@NonNull View view, @NonNull WindowInsets windowInsets) {
                applyContentMargin(view, windowInsets);
                return windowInsets;
            }
        });
    }

    /**
     * Sets the left and right margins to the side insets themselves, not added to the existing
     * margins, and keeps top and bottom. Views whose layout params are not MarginLayoutParams are
     * left unchanged.
     */
    public static void setContentMargin(@NonNull View view, @NonNull WindowInsets windowInsets) {
        int windowLeft = windowInsets.getSystemWindowInsetLeft();
        int windowRight = windowInsets.getSystemWindowInsetRight();
        Logger2.d(TAG, "setContentMargin windowLeft:" + windowLeft + " windowRight:" + windowRight);

        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
            marginParams.setMargins(windowLeft, marginParams.topMargin, windowRight, marginParams.bottomMargin);
        }

    }

    /**
     * Listener callbacks go through these thin wrappers rather than calling the padding and margin
     * setters directly.
     */
    public static void applyStatusBarInsets(View view, WindowInsets windowInsets,
            Rect originRect, boolean ignoreSides) {
        setSBPadding(view, windowInsets, originRect, ignoreSides);
    }

    /**
     * Same snapshot-then-listen pattern as setWindowInsetsPadding, but for navigation bar padding,
     * without the gesture check or the margins.
     */
    public static void applyNavBarInsetsListener(View view) {
        if (view == null) {
            return;
        }
        // Keep the original padding
        final Rect finalOriginRect = new Rect(view.getPaddingLeft(), view.getPaddingTop(),
                view.getPaddingRight(), view.getPaddingBottom());
        view.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsets onApplyWindowInsets(@NonNull View view,
                    @NonNull WindowInsets windowInsets) {
                applyNavBarPadding(view, windowInsets, finalOriginRect);
                return windowInsets;
            }
        });
    }

    public static void applyNavBarPadding(View view, WindowInsets windowInsets,
            Rect originRect) {
        setNBPadding(view, windowInsets, originRect);
    }

    public static void applyContentMargin(View view, WindowInsets windowInsets) {
        setContentMargin(view, windowInsets);
    }
}
