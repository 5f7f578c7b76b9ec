/*
 * Describes a function's modifier flags (external, infix, inline, operator and suspend) on top of
 * the general callable description. The nested stubs class holds only empty static methods that
 * carry version annotations and do no work.
 */
package unnamed;

public interface KFunctionInfo<R> extends CallableInfo<R>, Function<R> {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();

    final class KFunctionStubs {
        @SinceVersion(
                version = "1.1"
        )
        public static void externalAnnotations() {
        }

        @SinceVersion(
                version = "1.1"
        )
        public static void infixAnnotations() {
        }

        @SinceVersion(
                version = "1.1"
        )
        public static void inlineAnnotations() {
        }

        @SinceVersion(
                version = "1.1"
        )
        public static void operatorAnnotations() {
        }

        @SinceVersion(
                version = "1.1"
        )
        public static void suspendAnnotations() {
        }
    }
}
