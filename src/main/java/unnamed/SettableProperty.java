/*
 * Extends a readable property with a setter object and a set method that writes a value onto a
 * given receiver.
 */
package unnamed;

public interface SettableProperty<T, V> extends Accessor<T, V>, Getter<V> {
    @NotNull
    SettableProperty.Setter<T, V> getSetter();

    void set(T receiver, V value);

    public interface Setter<T, V> extends Getter.Reader<V>, Function2<T, V, Unit> {
    }
}
