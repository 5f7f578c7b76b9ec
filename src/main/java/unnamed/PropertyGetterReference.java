/*
 * A property reference whose value is read by invoking its getter. The constructors pass owner
 * class, name, signature and flags to PropertyReference, with no receiver unless one is given.
 */
package unnamed;

public class PropertyGetterReference extends PropertyReference {

    public PropertyGetterReference(TaskProvider container, String name, String signature) {
        // The container must be a ReflectiveOwner; flags becomes 1 when it is not a KClass and 0
        // when it is.
        super(ReceiverConstants.NO_RECEIVER, ((ReflectiveOwner) container).getOwner(), name, signature, !(container
         instanceof KClass) ? 1 : 0);
    }

    @SinceKotlin(version = "1.4")
    public PropertyGetterReference(Class owner, String name, String signature, int flags) {
        super(ReceiverConstants.NO_RECEIVER, owner, name, signature, flags);
    }

    @SinceKotlin(version = "1.4")
    public PropertyGetterReference(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public Object get() {
        return getGetter().call();
    }
}
