/*
 * Declares a single iterator method over elements of T, without extending java.lang.Iterable.
 */
package unnamed;

import java.util.Iterator;

public interface TypedIterable<T> {
    @qf0
    Iterator<T> iterator();
}
