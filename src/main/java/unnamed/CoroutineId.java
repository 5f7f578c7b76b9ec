/*
 * Attaches a numeric id to a coroutine context and, while a coroutine runs on a thread, renames
 * that thread to show the coroutine name and id. updateThreadContext rewrites the current thread's
 * name and returns the previous one. The caller later passes that value to restoreThreadContext to
 * put the name back, so the two calls must be paired on the same thread. Equality and hashing
 * depend only on the id, and all instances share the single Key2 key.
 */
package unnamed;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

@IgnoreJRERequirement
public final class CoroutineId extends AbstractContextElement implements ThreadContextElement<String> {
    /**
     * Every CoroutineId is stored in a context under this one shared key, so a context holds at
     * most one id.
     */
    @NotNull
    public static final Key2 key = new Key2(null);
    public final long value;

    public CoroutineId(long value) {
        super(key);
        this.value = value;
    }

    public static CoroutineId copy$default(CoroutineId coroutineId, long value, int mask, Object

            obj) {
        // Bit 1 of mask means the caller left value out, so the current id is kept; for example
        // copy$default(id7, 0, 1, null) returns a new id 7.
        if ((mask & 1) != 0) {
            value = coroutineId.value;
        }
        return coroutineId.copy(value);
    }

    public final long getValue() {
        return this.value;
    }

    @Override
    public boolean equals(@Nullable2 Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CoroutineId)) {
            return false;
        }
        CoroutineId they = (CoroutineId) obj;
        if (this.value == they.value) {
            return true;
        }
        return false;
    }

    @NotNull
    public final CoroutineId copy(long j) {
        return new CoroutineId(j);
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.value);
    }

    public final long getCoroutineId() {
        return this.value;
    }

    public static final class Key2 implements CoroutineContext.Key<CoroutineId> {
        public Key2() {
        }

        public Key2(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    @Override
    public void restoreThreadContext(@NotNull CoroutineContext context, @NotNull String oldState) {
        Thread.currentThread().setName(oldState);
    }

    @Override
    @NotNull
    public String updateThreadContext(@NotNull CoroutineContext context) {
        CoroutineName coroutineName = (CoroutineName) context.get(CoroutineName.Key);
        // Falls back to "coroutine" when the context has no CoroutineName or its name is null.
        String coName = (coroutineName == null || (coName = coroutineName.getName()) == null) ? "coroutine" : coName;
        Thread currentThread = Thread.currentThread();
        String oldName = currentThread.getName();
        // Cuts off any earlier " @name#id" suffix. For "worker-1 @old#3" the index is 8, so the
        // base is "worker-1"; with no suffix the whole name is kept.
        int lastIndex = StringsKt.indexOf$default(((CharSequence) oldName), " @", 0, false, 6, null);
        if (lastIndex < 0) {
            lastIndex = oldName.length();
        }
        int lastIndex2 = lastIndex;
        int len$iv = coName.length() + lastIndex2 + 10;
        StringBuilder sb = new StringBuilder(len$iv);
        String substring = oldName.substring(0, lastIndex2);
        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
        // With coroutine name "io" and id 7 this produces "worker-1 @io#7", while the unchanged
        // old name is returned so it can be restored later.
        String newName = sb.append(substring).append(" @").append(coName).append('#').append(this.value).toString();
        Intrinsics.checkNotNullExpressionValue(newName, "StringBuilder(capacity).…builderAction).toString()");
        currentThread.setName(newName);
        return oldName;
    }

    @Override
    @NotNull
    public String toString() {
        return "CoroutineId(" + this.value + ')';
    }
}
