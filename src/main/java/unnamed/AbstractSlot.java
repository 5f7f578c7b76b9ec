/*
 * Base for slots: subclasses decide which owners they accept and supply continuations.
 */
package unnamed;

public abstract class AbstractSlot<F> {
    public AbstractSlot() {
    }

    public abstract boolean accepts(F owner);

    @NotNull
    public abstract Continuation2<UnitValue>[] resolveSlots(F owner);
}
