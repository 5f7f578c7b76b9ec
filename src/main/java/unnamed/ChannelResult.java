package unnamed;

@RuntimeTypeMarker
public final class ChannelResult<T> {
    @Nullable2
    public final Object value;

    @NotNull
    public static final Companion Companion = new Companion(null);

    @NotNull
    public static final Failed FAILED = new Failed();

    @InternalMarker
    public ChannelResult(Object value) {
        this.value = value;
    }

    @InternalMarker
    @NotNull
    public static <T> Object box(@Nullable2 Object value) {
        // Returns the value unchanged; no wrapper object is made.
        return value;
    }

    @Override
    public boolean equals(Object other) {
        return equalsImpl(this.value, other);
    }

    public static boolean equalsImpl(Object value, Object other) {
        // Two results are equal only when their raw values are equal.
        if (!(other instanceof ChannelResult)) {
            return false;
        }
        if (!KotlinIntrinsicsHelper.areEqual(value, ((ChannelResult) other).getValue())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return hashCodeImpl(this.value);
    }

    public static int hashCodeImpl(Object value) {
        return value == null ? 0 : value.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return toStringImpl(this.value);
    }

    @NotNull
    public static String toStringImpl(Object value) {
        return value instanceof Closed ? ((Closed) value).toString() : "Value(" + value + ")";
    }

    public final Object getValue() {
        return this.value;
    }

    @ApiMarker3
    public static final class Companion {

        public Companion() {
        }

        public Companion(ConstructorMarker defaultConstructorMarker) {
            this();
        }

        @NotNull
        @ApiMarker3
        public final <E> Object success(E value) {
            return ChannelResult.box(value);
        }


        @NotNull
        @ApiMarker3
        public final <E> Object failure() {
            return ChannelResult.box(ChannelResult.failed());
        }


        @NotNull
        @ApiMarker3
        public final <E> Object closed(@Nullable2 Throwable cause) {
            return ChannelResult.box(new Closed(cause));
        }

    }

    /**
     * Closed is a Failed, so isFailed is true for it; cause may be null.
     */
    public static final class Closed extends Failed {
        @Nullable2
        @FieldMarker
        public final Throwable cause;

        public Closed(@Nullable2 Throwable cause) {
            super();
            this.cause = cause;
        }

        @Override
        @NotNull
        public String toString() {
            return "Closed(" + this.cause + ")";
        }

        @Override
        public int hashCode() {
            Throwable e = this.cause;
            return e != null ? e.hashCode() : 0;
        }

        @Override
        public boolean equals(@Nullable2 Object other) {
            // Closed values compare by cause; plain Failed compares by identity, and FAILED is the
            // shared instance.
            return (other instanceof Closed) && KotlinIntrinsicsHelper.areEqual(this.cause, ((Closed) other).cause);
        }
    }

    // Rethrows any throwable without declaring it.
    private static final <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The cast is erased, so any throwable, checked or not, leaves as is; the return type lets
        // callers write throw rethrow(...).
        throw (T) th;
    }

    public static final Object getOrThrow(Object value) {
        try {
            // Any non-Failed value is returned as is, including null.
            if (!(value instanceof Failed)) {
                return value;
            }
            if (value instanceof Closed) {
                Throwable cause = ((Closed) value).cause;
                // A Closed with a cause throws that cause; Failed or a Closed without a cause
                // throws IllegalStateException.
                if (cause != null) {
                    throw cause;
                }
            }
            throw new IllegalStateException(("Trying to call 'getOrThrow' on a failed channel result: " + value).toString());
        } catch (Throwable th) {
            // The caught throwable is rethrown unchanged, not wrapped.
            throw rethrow(th);
        }
    }

    public static class Failed {


        @Override
        @NotNull
        public String toString() {
            return "Failed";
        }
    }

    @Nullable2
    public static final Object getOrNull(Object value) {
        // Null comes back both for a failure and for a successful null value.
        return value instanceof Failed ? null : value;
    }

    @Nullable2
    public static final Throwable exceptionOrNull(Object value) {
        Closed closed;
        if (value instanceof Closed) {
            closed = (Closed) value;
        } else {
            closed = null;
        }

        if (closed != null) {
            // Only Closed carries a cause; plain Failed gives null.
            return closed.cause;
        }
        return null;
    }

    public static final boolean isClosed(Object value) {
        return value instanceof Closed;
    }

    public static final ChannelResult success(Object value) {
        // Wraps the value in a ChannelResult object, unlike Companion.success, which returns the
        // raw value.
        return new ChannelResult<>(value);
    }

    public static final Failed failed() {
        return FAILED;
    }

    public static final boolean isFailed(Object value) {
        return value instanceof Failed;
    }

    public static final boolean isSuccess(Object value) {
        return !(value instanceof Failed);
    }

    public static final boolean areEqual(Object value, Object left) {
        return KotlinIntrinsicsHelper.areEqual(value, left);
    }

    @InternalMarker
    public static void init() {
    }
}
