package unnamed;

public class LazyKt {
    @NotNull
    public static <T> LazyProperty<T> lazy(@NotNull ParametersProvider<? extends T> initializer) {
        KotlinIntrinsicsHelper.checkNotNullParameter(initializer, "initializer");
        // Builds the same kind of instance as SYNCHRONIZED mode below.
        return new SafeLazy<>(initializer, null, 2, null);
    }

    @NotNull
    public static <T> LazyProperty<T> lazy(@NotNull LazyMode mode, @NotNull ParametersProvider<? extends T> initializer) {
        KotlinIntrinsicsHelper.checkNotNullParameter(mode, "mode");
        KotlinIntrinsicsHelper.checkNotNullParameter(initializer, "initializer");
        // Each mode picks its own implementation; default is reached only by a mode value not
        // listed here.
        switch (mode) {
            case SYNCHRONIZED:
                return new SafeLazy<>(initializer, null, 2, null);
            case PUBLICATION:
                return new SynchronizedLazy<>(initializer);
            case NONE:
                return new UnsafeLazy<>(initializer);
            default:
                throw new SdkException();
        }
    }

    @NotNull
    public static final <T> LazyProperty<T> lazyWithLock(@Nullable2 Object lock, @NotNull ParametersProvider<? extends T> initializer) {
        KotlinIntrinsicsHelper.checkNotNullParameter(initializer, "initializer");
        // The lock object is passed through unchecked and may be null.
        return new SafeLazy<>(initializer, lock);
    }
}
