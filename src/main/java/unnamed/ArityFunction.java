/*
 * A Function that also reports, through getArity, how many parameters it takes.
 */
package unnamed;

public interface ArityFunction<R> extends Function<R> {

    int getArity();
}
