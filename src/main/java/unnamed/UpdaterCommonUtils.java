/*
 * Helpers for the updater: checking which packages own the Binder calling uid, reading and
 * encoding URL values, formatting file sizes, and small view adjustments for touch area, font
 * scale and right-to-left titles. Methods that need a Context take the application context from
 * UpdaterState.getAppContext. Most helpers catch failures and fall back to a neutral result such
 * as null, false or the unchanged input.
 */
package unnamed;

import kotlin.Unit;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Binder;
import android.text.BidiFormatter;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.DimenRes;

import com.hihonor.uikit.hwtextview.widget.HwTextView;

import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Locale;

public class UpdaterCommonUtils {
    public static final String ENCODING_UTF8 = "UTF-8";
    public static final double KIBI = 1024.0d;
    /**
     * Sizes are rounded in decimal steps, so the thresholds below are 1000, 1000000 and 1000000000
     * bytes.
     */
    public static final double KILO = 1000.0d;
    public static final String LOG_TAG = "UpdaterComUtils";

    /**
     * Returns false only when the name equals a package that shares the Binder calling uid. An
     * empty name, a uid with no packages, or no match all count as a mismatch. Outside a Binder
     * call, getCallingUid gives this process's own uid.
     */
    public static boolean isCallerPackageMismatch(String callerPackageName) {
        if (TextUtils.isEmpty(callerPackageName)) {
            Logger2.warn(LOG_TAG, "packageIsInvalid() packageName is empty");
            return true;
        }
        Context context = UpdaterState.getAppContext();
        String[] packages = context.getPackageManager().getPackagesForUid(Binder.getCallingUid());
        if (packages != null && packages.length > 0) {
            Logger2.info(LOG_TAG, callerPackageName + ", checkCurrentCallPackage packages=" + Arrays.toString(packages));
            for (String pkg : packages) {
                Logger2.info(LOG_TAG, "package for uid, " + pkg);
                if (callerPackageName.equals(pkg)) {
                    return false;
                }
            }
        } else {
            Logger2.warn(LOG_TAG, callerPackageName + ", packageIsInvalid() packages is empty, " + callerPackageName);
        }
        return true;
    }

    /**
     * Strips the process name with DownloadUtils.stripProcessSuffix and searches the packages for
     * the result. Null or empty inputs give false.
     */
    public static boolean isCurrentCallProcess(String[] packages, String callerProcess) {
        if (packages == null || packages.length == 0 || TextUtils.isEmpty(callerProcess)) {
            Logger2.warn(LOG_TAG, "checkCurrentCallProcess params invalid");
            return false;
        }
        String packageName = DownloadUtils.stripProcessSuffix(callerProcess);
        Logger2.info(LOG_TAG, "checkCurrentCallProcess packageName=" + packageName + " process=" + callerProcess);
        for (String pkg : packages) {
            Logger2.info(LOG_TAG, "checkCurrentCallProcess currentPackage=" + pkg);
            if (packageName.equals(pkg)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null when the lookup throws or when the package manager knows no package for the
     * calling uid.
     */
    public static String[] getCurrentCallPackages() {
        String[] packages = null;
        try {
            Context context = UpdaterState.getAppContext();
            PackageManager pm = context.getPackageManager();
            packages = pm.getPackagesForUid(Binder.getCallingUid());
        } catch (Throwable e) {
            Logger2.error(LOG_TAG, "getCurrentCallPackages error " + e);
        }
        return packages;
    }

    public static String getQueryParameterSafely(Uri uri, String paramKey) {
        if (uri == null || paramKey == null) {
            return null;
        }
        try {
            return uri.getQueryParameter(paramKey);
        } catch (Throwable t) {
            Logger2.errorWithThrowable(LOG_TAG, "uri getQueryParameter error", t);
            return null;
        }
    }

    /**
     * Null or empty input is returned as given. If encoding throws, the unencoded source is
     * returned.
     */
    public static String urlEncode(String source) {
        if (TextUtils.isEmpty(source)) {
            return source;
        }
        try {
            return URLEncoder.encode(source, ENCODING_UTF8);
        } catch (Throwable th) {
            return source;
        }
    }

    // Rounds the size half-down to two decimals of its decimal unit before formatting it
    public static String formatFileSizeHalfDown(long size) {
        // Example: 1234567 bytes is at least 1000000, so 1.234567 is formatted as 1.23, parsed
        // back and multiplied out to 1230000 bytes before Formatter renders it. Sizes below 1000
        // stay as they are. If formatting or parsing throws, the unrounded size is used.
        String ret;
        long fileSize = size;
        Context context = UpdaterState.getAppContext();
        try {
            DecimalFormat df = new DecimalFormat("#0.00");
            df.setRoundingMode(RoundingMode.HALF_DOWN);
            double d = fileSize;
            if (d >= KILO*KILO*KILO) {
                fileSize = (long) (Float.parseFloat(df.format(d / (KILO * KILO * KILO))) * KILO * KILO * KILO);
            } else if (d >= KILO*KILO) {
                fileSize = (long) (Float.parseFloat(df.format(d / (KILO * KILO))) * KILO * KILO);
            } else if (d >= KILO) {
                fileSize = (long) (Float.parseFloat(df.format(d / KILO)) * KILO);
            }
        } catch (Exception fe) {
            Logger2.errorWithThrowable(LOG_TAG, "fileSizeHalfDown() error=", fe);
        }
        ret = Formatter.formatFileSize(context, fileSize);
        return ret;
    }

    public static String formatFileSize(long size) {
        Context context = UpdaterState.getAppContext();
        return Formatter.formatFileSize(context, size);
    }

    /**
     * The delegate is built in a message posted to the parent, so the hit rect is read when that
     * message runs, not during this call. A parent that is not a View makes the cast fail, which
     * is caught and logged.
     */
    public static void expandTouchArea(final View mainView, final int expandSize) {
        if (mainView == null) {
            return;
        }
        try {
            final ViewParent parent = mainView.getParent();
            if (parent == null) {
                return;
            }
            View parentView = (View)parent;
            parentView.post(() -> applyTouchDelegate(mainView, expandSize, parentView));
        } catch (Throwable t) {
            Logger2.error(LOG_TAG, "expandTouchArea() error=" + t.getMessage());
        }
    }

    /**
     * Example: a hit rect of 0,0,100,40 with expandSize 10 becomes -10,-10,110,50. A parent holds
     * a single TouchDelegate, so a later call on the same parent replaces the earlier one.
     */
    public static void applyTouchDelegate(View mainView, int expandSize, View parentView) {
        Rect bounds = new Rect();
        mainView.getHitRect(bounds);
        bounds.top -= expandSize;
        bounds.bottom += expandSize;
        bounds.left -= expandSize;
        bounds.right += expandSize;
        TouchDelegate touchDelegate = new TouchDelegate(bounds, mainView);
        parentView.setTouchDelegate(touchDelegate);
    }

    /**
     * Only when fontScale exceeds 1 is the pixel dimension divided by the scale and applied in
     * unit 0, which is raw pixels. Example: 48 px at scale 1.5 gives 32 px. At scale 1 or below,
     * the view keeps its size.
     */
    public static void setDefaultFontSize(Context context, HwTextView textView, @DimenRes int textSizeId) {
        try {
            Resources res = context.getResources();
            float currentSize = res.getConfiguration().fontScale;
            if (currentSize > 1.0F) {
                float desiredSize = res.getDimension(textSizeId);
                float defaultSize = desiredSize / currentSize;
                textView.setTextSize(0, defaultSize);
            }
        } catch (Throwable e) {
            Logger2.error(LOG_TAG, "setDefaultFontSize() error=" + e.getMessage());
        }
    }

    /**
     * Uses the first configured locale. Direction 1 is View.LAYOUT_DIRECTION_RTL, and only then is
     * the title wrapped with directional marks by an RTL-context BidiFormatter. Any exception
     * returns the title unchanged.
     */
    public static String wrapUnicodeForRtl(String title) {
        try {
            Context context = UpdaterState.getAppContext();
            Configuration configuration = context.getResources().getConfiguration();
            Locale locale = configuration.getLocales().get(0);
            int direction = TextUtils.getLayoutDirectionFromLocale(locale);
            return direction == 1 ? BidiFormatter.getInstance(true).unicodeWrap(title) : title;
        } catch (Exception e) {
            Logger2.errorWithThrowable(LOG_TAG, "unicodeWrap() error=", e);
            return title;
        }
    }
}
