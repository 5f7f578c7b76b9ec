package unnamed;

/**
 * Represents a function with eight arguments.
 *
 * @param <P1> type of the first argument
 * @param <P2> type of the second argument
 * @param <P3> type of the third argument
 * @param <P4> type of the fourth argument
 * @param <P5> type of the fifth argument
 * @param <P6> type of the sixth argument
 * @param <P7> type of the seventh argument
 * @param <P8> type of the eighth argument
 * @param <R>  type of the result
 */
public interface Function8<P1, P2, P3, P4, P5, P6, P7, P8, R> extends Function<R> {
    /**
     * @return a result
     */
    R invoke(P1 p1, P2 p2, P3 p3, P4 p4, P5 p5, P6 p6, P7 p7, P8 p8);
}
