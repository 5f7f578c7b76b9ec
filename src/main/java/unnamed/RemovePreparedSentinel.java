/*
 * Holds a shared constant marker object and an empty no-op method.
 */
package unnamed;

public final class RemovePreparedSentinel {
    @FieldMarker
    @NotNull
    public static final Object REMOVED_SENTINEL = new BracketedString("REMOVE_PREPARED");

    public static void noOp() {
    }
}
