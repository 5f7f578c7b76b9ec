/*
 * Builds function references from an arity, owner class, name and signature, with no receiver
 * unless the last constructor is given one.
 */
package unnamed;

public class ReflectiveFunctionReference extends FunctionReferenceBase {
    public ReflectiveFunctionReference(int arity, TaskProvider owner, String name, String signature) {
        // Flags are 0 when the owner is a KClass and 1 otherwise. The owner is cast to
        // ReflectiveOwner to get its Java class, so any other owner throws ClassCastException.
        super(arity, ReceiverConstants.NO_RECEIVER, ((ReflectiveOwner) owner).getJavaClass(), name, signature, owner instanceof KClass ? 0 : 1);
    }

    @SinceVersion(version = "1.4")
    public ReflectiveFunctionReference(int arity, Class ownerClass, String name, String signature, int flags) {
        super(arity, ReceiverConstants.NO_RECEIVER, ownerClass, name, signature, flags);
    }

    @SinceVersion(version = "1.4")
    public ReflectiveFunctionReference(int arity, Object receiver, Class ownerClass, String name, String signature, int flags) {
        super(arity, receiver, ownerClass, name, signature, flags);
    }
}
