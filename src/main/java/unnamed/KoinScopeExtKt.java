/*
 * Helpers that give any Controllable its own scope, keyed by its class and hash code. getScopeId
 * and getQualifier derive the key from the object's class. findScope looks that id up through the
 * object's getKoin() result, and getScope passes id, qualifier and source to it. The two lazy
 * variants defer that work until first read.
 */
package unnamed;

public final class KoinScopeExtKt {

    public static CoroutineScopeKey getScope$default(Controllable controllable, Object source,
        int i, Object object) {
        // Bit 1 of i marks source as omitted, so it becomes null.
        if ((i & 1) != 0) {
            source = null;
        }
        return getScope(controllable, source);
    }

    @NotNull
    public static final <T extends Controllable> CoroutineScopeKey getScope(@NotNull T t,
        @Nullable2 Object source) {
        Intrinsics.p(t, "<this>");
        return t.getKoin().e(getScopeId(t), getQualifier(t), source);
    }

    @NotNull
    public static final <T extends Controllable> LazyValue<CoroutineScopeKey> getOrCreateScopeLazy(
        @NotNull final T t) {
        Intrinsics.p(t, "<this>");
        return LazyFactory.create(new Object1<CoroutineScopeKey>() {
            @Override
            @NotNull
            public final CoroutineScopeKey invoke() {
                CoroutineScopeKey findScope = KoinScopeExtKt.findScope(t);
                // An existing scope is reused; only when findScope returns null is one obtained
                // through getScope with no source.
                return findScope == null ? KoinScopeExtKt.getScope$default(t, null, 1, null) : findScope;
            }
        });
    }

    @NotNull
    public static final <T> String getScopeId(@NotNull T t) {
        Intrinsics.p(t, "<this>");
        // Example: if nameOf yields Foo and hashCode returns 42, the id is Foo@42, so two objects
        // with the same class name and hash code share an id.
        return ClassNames.nameOf(LockProvider.getClassReference(t.getClass())) + '@' + t.hashCode();
    }

    @NotNull
    public static final <T> TypeToken2 getQualifier(@NotNull T t) {
        Intrinsics.p(t, "<this>");
        return new TypeToken2(LockProvider.getClassReference(t.getClass()));
    }

    @Nullable2
    public static final <T extends Controllable> CoroutineScopeKey findScope(@NotNull T t) {
        Intrinsics.p(t, "<this>");
        return t.getKoin().H(getScopeId(t));
    }

    @NotNull
    public static final <T extends Controllable> LazyValue<CoroutineScopeKey> newScopeLazy(
        @NotNull final T t) {
        Intrinsics.p(t, "<this>");
        return LazyFactory.create(new Object1<CoroutineScopeKey>() {
            @Override
            @NotNull
            public final CoroutineScopeKey invoke() {
                return KoinScopeExtKt.getScope$default(t, null, 1, null);
            }
        });
    }
}
