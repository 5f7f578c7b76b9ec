/*
 * Writable property read and written through two receivers, with its setter usable as a
 * three-argument function returning Unit.
 */
package unnamed;

public interface MutablePropertyWithReceivers<D, E, V> extends PropertyWithReceivers<D, E, V>, Getter<V> {
    @NotNull
    MutablePropertyWithReceivers.Setter<D, E, V> getSetter();

    void set(D receiver1, E receiver2, V value);

    interface Setter<D, E, V> extends Getter.Accessor<V>, Function3<D, E, V, UnitValue> {
    }
}
