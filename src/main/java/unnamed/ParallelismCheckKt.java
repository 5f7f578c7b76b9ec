/*
 * Rejects parallelism levels below one with an IllegalArgumentException naming the bad value.
 */
package unnamed;

public final class ParallelismCheckKt {
    public static final void checkParallelism(int parallelism) {
        if (parallelism < 1) {
            String message = "Expected positive parallelism level, but got " + parallelism;
            throw new IllegalArgumentException(message.toString());
        }
    }
}
