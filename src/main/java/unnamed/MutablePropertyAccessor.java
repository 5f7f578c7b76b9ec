/*
 * Mutable property reference with two receivers that forwards getter, setter and delegate lookups
 * to a reflected object. computeReflected builds that object through
 * LockProvider.reflectMutableProperty. The other methods cast what getReflected returns to
 * MutablePropertyWithReceivers and delegate to it, while invoke just calls get with both
 * receivers.
 */
package unnamed;

public abstract class MutablePropertyAccessor extends MutablePropertyBase implements MutablePropertyWithReceivers {

    public MutablePropertyAccessor() {
    }

    @SinceVersion(version = "1.4")
    public MutablePropertyAccessor(Class owner, String name, String signature, int flags) {
        // No bound receiver is given, so NO_RECEIVER fills that slot.
        super(CallableBase.NO_RECEIVER, owner, name, signature, flags);
    }

    @Override
    public ReadablePropertyWithReceivers.Getter getGetter() {
        return ((MutablePropertyWithReceivers) getReflected()).getGetter();
    }

    @Override
    public MutablePropertyWithReceivers.Setter getSetter() {
        return ((MutablePropertyWithReceivers) getReflected()).getSetter();
    }

    @Override
    public ReflectedCallable computeReflected() {
        return LockProvider.reflectMutableProperty(this);
    }

    @SinceVersion(version = "1.1")
    @Override
    public Object getDelegate(Object thisRef, Object declaredInClass) {
        return ((MutablePropertyWithReceivers) getReflected()).getDelegate(thisRef, declaredInClass);
    }

    @Override
    public Object invoke(Object thisRef, Object declaredInClass) {
        return get(thisRef, declaredInClass);
    }
}
