/*
 * Mutable property reference whose get and set forward to calls on the inherited getter and
 * setter.
 */
package unnamed;

@SuppressWarnings("rawtypes")

public class MutablePropertyRef extends KPropertyDelegate {

    @SinceKotlin(
            version = "1.4"
    )
    public MutablePropertyRef(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @SinceKotlin(
            version = "1.4"
    )
    public MutablePropertyRef(Class owner, String name, String signature, int flags) {
        super(ReceiverConstants.NO_RECEIVER, owner, name, signature, flags);
    }

    public MutablePropertyRef(TaskProvider owner, String name, String signature) {
        // The owner is cast to ReflectiveOwner, so any other TaskProvider throws
        // ClassCastException; flags are 0 when the owner is a KClass and 1 otherwise.
        super(ReceiverConstants.NO_RECEIVER, ((ReflectiveOwner)owner).getOwner(), name, signature, !(owner instanceof KClass) ? 1 : 0);
    }

    @Override
    public Object get(Object receiver) {
        return this.getGetter().call(receiver);
    }

    @Override
    public void set(Object value, Object value2) {
        this.getSetter().call(value, value2);
    }
}
