/*
 * Holds the identity of a callable target: an optional bound receiver, the owning class, name,
 * signature, arity and flags. Equality and hashing cover all seven fields. The constructor splits
 * the packed argument once into a top-level bit and the remaining flags. getOwner uses that bit to
 * pick which LockProvider factory wraps the owner class, and toString defers to
 * LockProvider.describe.
 */
package unnamed;

import java.io.Serializable;

@SinceVersion(version = "1.4")
public class CallableReference implements ArityFunction, Serializable {
    protected final Object receiver;

    @SuppressWarnings("rawtypes")
    private final Class owner;

    private final String name;

    private final String signature;

    private final boolean isTopLevel;
    private final int arity;
    private final int flags;

    public CallableReference(int arity, Class owner, String name, String signature, int packedFlags) {
        // Unbound form, which stores ReceiverHolder.NO_RECEIVER as the receiver and passes
        // everything else through.
        this(arity, ReceiverHolder.NO_RECEIVER, owner, name, signature, packedFlags);
    }

    public CallableReference(int arity, Object receiver, Class owner, String name, String signature, int packedFlags) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        // lowest bit marks a top-level owner, the remaining bits are the flags
        this.isTopLevel = (packedFlags & 1) == 1;
        this.arity = arity;
        // Arithmetic shift: packedFlags 5 gives isTopLevel true and flags 2, and a negative value
        // keeps its sign in flags.
        this.flags = packedFlags >> 1;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CallableReference)) {
            return false;
        }
        CallableReference callableReference = (CallableReference) obj;
        // Compares the same seven fields that hashCode folds; name and signature are called
        // directly, so both must be non-null.
        return this.isTopLevel == callableReference.isTopLevel && this.arity == callableReference.arity && this.flags == callableReference.flags && Intrinsics.areEqual(this.receiver, callableReference.receiver) && Intrinsics.areEqual(this.owner, callableReference.owner) && this.name.equals(callableReference.name) && this.signature.equals(callableReference.signature);
    }

    @Override
    public int getArity() {
        return this.arity;
    }

    public TaskProvider getOwner() {
        Class ownerClass = this.owner;
        if (ownerClass == null) {
            return null;
        }
        return this.isTopLevel ? LockProvider.forTopLevel(ownerClass) : LockProvider.forClass(ownerClass);
    }

    @Override
    public int hashCode() {
        Object receiverObj = this.receiver;
        int hashCode = (receiverObj != null ? receiverObj.hashCode() : 0) * 31;
        Class ownerClass = this.owner;
        // Folds receiver, owner, name, signature, the top-level bit (1231/1237, as
        // Boolean.hashCode), arity and flags with multiplier 31, so equal references hash alike.
        return ((((((((((hashCode + (ownerClass != null ? ownerClass.hashCode() : 0)) * 31) + this.name.hashCode()) * 31) + this.signature.hashCode()) * 31) + (this.isTopLevel ? 1231 : 1237)) * 31) + this.arity) * 31) + this.flags;
    }

    @Override
    public String toString() {
        return LockProvider.describe(this);
    }
}
