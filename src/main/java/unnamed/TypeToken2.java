/*
 * Key that wraps a KClass and fixes its identity as the name resolved at construction. Equality,
 * hash code and string form all use that name, so two tokens for different classes that resolve to
 * the same name are equal and hash alike.
 */
package unnamed;

public final class TypeToken2 implements EnumKey {
    @NotNull
    public final KClass<?> type;

    @NotNull
    public final String value;

    public TypeToken2(@NotNull KClass<?> type) {
        Intrinsics.p(type, "type");
        this.type = type;
        this.value = TypeNameResolver.resolveName(type);
    }

    @NotNull
    public final KClass<?> getType() {
        return this.type;
    }

    @Override
    public boolean equals(@Nullable2 Object other) {
        if (this == other) {
            // Objects other than this one can be equal only when the class check on this line
            // passes; after that, the names decide.
            return true;
        } else if (other != null && Intrinsics.g(LockProvider.d(TypeToken2.class), LockProvider.d(other.getClass()))) {
            // 比较重名
            TypeToken2 other2 = (TypeToken2) other;
            if (!Intrinsics.g(this.getValue(), other2.getValue())) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    @NotNull
    public String getValue() {
        return this.value;
    }

    @Override
    public int hashCode() {
        return this.getValue().hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        // A token named Foo prints as q:'Foo'.
        return "q:'" + this.getValue() + "'";
    }
}
