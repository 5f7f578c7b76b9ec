package unnamed;

import kotlin.Function;

/**
 * A function that takes two arguments.
 */
public interface BinaryFunction<P1, P2, R> extends Function<R> {
    /** Calls this function with the given arguments. */
    R invoke(P1 p1, P2 p2);
}
