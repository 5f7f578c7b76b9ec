/*
 * Holds one static method that does nothing, for callers that need an empty action.
 */
package unnamed;

public final class NoOpKt {

    public static void doNothing() {
    }
}
