/*
 * Read access to a value, plus a flag that reports whether it has been initialized.
 */
package unnamed;

public interface LazyValue<T> {

    T getValue();

    boolean isInitialized();
}
