/*
 * A read-write contract for one value with a conditional compare-and-set update, combining
 * IntRequest and MutableValueEmitter.
 */
package unnamed;

public interface MutableValueHolder<T> extends IntRequest<T>, MutableValueEmitter<T> {
    @Override // unnamed.IntRequest
    T getValue();

    boolean compareAndSet(T t, T t2);

    void setValue(T t);
}
