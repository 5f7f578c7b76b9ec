/*
 * Static logging front end that puts Recorder_ in front of every tag and passes messages to a
 * replaceable printer. The four level methods print only when their level is at or after minLevel
 * in Logger.LogLevel's declaration order, and minLevel starts at Info. privacyInfo and the verbose
 * branch of logWithPrivacy depend only on the verbose flag, ignore minLevel and add P/ in front of
 * the tag. printer, minLevel and verbose are static, so a change made anywhere applies to every
 * caller.
 */
package unnamed;

import kotlin.jvm.internal.SourceDebugExtension;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

import androidx.annotation.VisibleForTesting;

@SourceDebugExtension("SMAP\nLogger.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Logger.kt\ncom/hihonor/cloudclient/recorder/util/Logger\n*L\n1#1,98:1\n94#1,4:99\n94#1,4:103\n94#1,4:107\n94#1,4:111\n*S KotlinDebug\n*F\n+ 1 Logger.kt\ncom/hihonor/cloudclient/recorder/util/Logger\n*L\n33#1:99,4\n40#1:103,4\n47#1:107,4\n54#1:111,4\n*E\n")
public final class RecorderLogger {
    @NotNull
    public static final String TAG_PREFIX = "Recorder_";
    @NotNull
    public static final RecorderLogger INSTANCE = new RecorderLogger();
    /**
     * Gates the privacy output paths; it is false by default, so privacy details are left out of
     * the log until it is enabled.
     */
    public static boolean verbose;
    /**
     * Swapping it with setPrinter redirects output from every caller.
     */
    @NotNull
    public static Logger printer = new AndroidLogger();
    /**
     * Threshold checked with Enum.compareTo; levels declared before it are suppressed.
     */
    @NotNull
    public static Logger.LogLevel minLevel = Logger.LogLevel.Info;

    public final boolean isVerbose() {
        return RecorderLogger.verbose;
    }

    public final void setVerbose(final boolean verbose) {
        RecorderLogger.verbose = verbose;
    }

    @JvmStatic
    public static final void debug(@NotNull final String tag, @NotNull final String message) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(message, "message");
        final RecorderLogger instance = RecorderLogger.INSTANCE;
        final Logger.LogLevel debug = Logger.LogLevel.Debug;
        // Prints only when minLevel is Debug or a level declared before it.
        if (debug.compareTo(RecorderLogger.minLevel) >= 0) {
            RecorderLogger.printer.log(debug, instance.addPrefix(tag), message);
        }
    }

    @JvmStatic
    public static final void info(@NotNull final String tag, @NotNull final String message) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(message, "message");
        final RecorderLogger instance = RecorderLogger.INSTANCE;
        final Logger.LogLevel info = Logger.LogLevel.Info;
        if (info.compareTo(RecorderLogger.minLevel) >= 0) {
            RecorderLogger.printer.log(info, instance.addPrefix(tag), message);
        }
    }

    @JvmStatic
    public static final void warn(@NotNull final String tag, @NotNull final String message) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(message, "message");
        final RecorderLogger instance = RecorderLogger.INSTANCE;
        final Logger.LogLevel warn = Logger.LogLevel.Warn;
        if (warn.compareTo(RecorderLogger.minLevel) >= 0) {
            RecorderLogger.printer.log(warn, instance.addPrefix(tag), message);
        }
    }

    @JvmStatic
    public static final void error(@NotNull final String tag, @NotNull final String message) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(message, "message");
        final RecorderLogger instance = RecorderLogger.INSTANCE;
        final Logger.LogLevel error = Logger.LogLevel.Error;
        if (error.compareTo(RecorderLogger.minLevel) >= 0) {
            RecorderLogger.printer.log(error, instance.addPrefix(tag), message);
        }
    }

    @VisibleForTesting
    public static void reset() {
    }

    @JvmStatic
    public static final void privacyInfo(@NotNull final String tag, @NotNull final String message) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(message, "message");
        // Ignores minLevel: while verbose is set the message goes out at Info under P/ plus the
        // prefixed tag. Example: tag Net gives P/Recorder_Net.
        if (RecorderLogger.verbose) {
            RecorderLogger.printer.log(Logger.LogLevel.Info, "P/" + RecorderLogger.INSTANCE.addPrefix(tag), message);
        }
    }

    /**
     * Runs the callback with t only if logLevel passes the same minLevel test as the level
     * methods, so work done inside the callback is skipped when the level is filtered.
     */
    public final <T> void logIfEnabled(final T t, final Function1<? super T, Unit> contextCallback, final Logger.LogLevel logLevel) {
        if (logLevel.compareTo(RecorderLogger.minLevel) >= 0) {
            contextCallback.invoke(t);
        }
    }

    public final String addPrefix(final String str) {
        // Example: tag Upload becomes Recorder_Upload.
        return TAG_PREFIX + str;
    }

    /**
     * With verbose on, both parts are printed at Info as general; privacy and bypass minLevel;
     * otherwise only general goes through info and its threshold. Example: general a and privacy b
     * print a; b when verbose and a when not.
     */
    public final void logWithPrivacy(@NotNull final String tag, @NotNull final String general, @NotNull final String privacy) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(general, "general");
        Intrinsics.checkNotNullParameter(privacy, "privacy");
        if (RecorderLogger.verbose) {
            RecorderLogger.printer.log(Logger.LogLevel.Info, "P/" + this.addPrefix(tag), general + "; " + privacy);
        }
        else {
            info(tag, general);
        }
    }

    @NotNull
    public final Logger getPrinter() {
        return RecorderLogger.printer;
    }

    public final void setPrinter(@NotNull final Logger printer) {
        Intrinsics.checkNotNullParameter(printer, "<set-?>");
        RecorderLogger.printer = printer;
    }
}
