/*
 * Property reference base whose delegate, getter and setter lookups all forward to the object from
 * getReflected, cast to SettableProperty. computeReflected obtains that object through
 * LockProvider.k, and invoke reads the property through get.
 */
package unnamed;

public abstract class KPropertyDelegate
        extends xd0
        implements SettableProperty {
    @Override
    @ev0(version = "1.1")
    public Object getDelegate(Object receiver) {
        return ((SettableProperty) getReflected()).getDelegate(receiver);
    }

    @Override
    public PropertyAccessor.Getter getGetter() {
        return ((SettableProperty) getReflected()).getGetter();
    }

    @Override
    public SettableProperty.Setter getSetter() {
        return ((SettableProperty) getReflected()).getSetter();
    }

    @Override
    public Object invoke(Object receiver) {
        // Calling the reference as a function with a receiver returns the property's value for
        // that receiver.
        return get(receiver);
    }

    @Override
    public y40 computeReflected() {
        return LockProvider.k(this);
    }

    public KPropertyDelegate() {
    }

    @ev0(version = "1.1")
    public KPropertyDelegate(Object receiver) {
        super(receiver);
    }

    @ev0(version = "1.4")
    public KPropertyDelegate(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

}
