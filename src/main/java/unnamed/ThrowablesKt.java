/*
 * Static helpers over Throwable. They print a stack trace to the default output, a PrintStream or
 * a PrintWriter, capture a trace as a string, read the trace and the suppressed list, and add a
 * suppressed exception. Each helper passes its arguments to e30.p, then delegates to Throwable
 * itself or to ThrowableHelper.impl. ignore and ignoreSince14 do nothing.
 */
package unnamed;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

public class ThrowablesKt {
    @Exposed
    public static final void printStackTrace(Throwable throwable) {
        e30.p(throwable, "<this>");
        throwable.printStackTrace();
    }

    @Exposed
    public static final void printStackTraceTo(Throwable printStackTraceTo, PrintStream stream) {
        e30.p(printStackTraceTo, "<this>");
        e30.p(stream, "stream");
        printStackTraceTo.printStackTrace(stream);
    }

    @Exposed
    public static final void printStackTraceTo(Throwable printStackTraceTo, PrintWriter writer) {
        e30.p(printStackTraceTo, "<this>");
        e30.p(writer, "writer");
        printStackTraceTo.printStackTrace(writer);
    }

    @SinceVersion(version = "1.1")
    @PlatformOnly
    public static void addSuppressed(@qf0 Throwable addSuppressed, @qf0 Throwable exception) {
        e30.p(addSuppressed, "<this>");
        e30.p(exception, "exception");
        // Throwable.addSuppressed throws IllegalArgumentException when given itself, so a call
        // with the same instance is skipped here.
        if (addSuppressed != exception) {
            ThrowableHelper.impl.addSuppressed(addSuppressed, exception);
        }
    }

    @qf0
    public static final StackTraceElement[] getStackTrace(@qf0 Throwable throwable) {
        e30.p(throwable, "<this>");
        // Throwable.getStackTrace returns a copy, so changing the array does not alter the
        // throwable.
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        e30.m(stackTrace);
        return stackTrace;
    }

    @SinceVersion(version = "1.4")
    public static void ignoreSince14(Throwable throwable) {
    }

    @SinceVersion(version = "1.4")
    @qf0
    public static String stackTraceToString(@qf0 Throwable stackTraceToString) {
        e30.p(stackTraceToString, "<this>");
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        stackTraceToString.printStackTrace(printWriter);
        // Flushing makes sure all written text has reached the StringWriter before toString reads
        // it.
        printWriter.flush();
        String result = stringWriter.toString();
        e30.o(result, "sw.toString()");
        return result;
    }

    @qf0
    public static final List<Throwable> getSuppressedList(@qf0 Throwable throwable) throws IllegalAccessException, InvocationTargetException {
        e30.p(throwable, "<this>");
        // The list comes from ThrowableHelper.impl, and the reflection exceptions declared here
        // come from that lookup.
        return ThrowableHelper.impl.getSuppressed(throwable);
    }

    public static void ignore(Throwable throwable) {
    }
}
