/*
 * Checked exception whose constructor requires a non-null message, checked after passing it up.
 */
package unnamed;

public final class ArgumentFormatException extends Exception {

    public ArgumentFormatException(@NotNull String msg) {
        super(msg);
        Intrinsics.checkNotNullParameter(msg, "msg");
    }
}
