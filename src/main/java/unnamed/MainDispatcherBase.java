/*
 * Base for main-thread coroutine dispatchers. toString names the instance "Dispatchers.Main" when
 * it is the current main dispatcher, or "Dispatchers.Main.immediate" when it is that dispatcher's
 * immediate variant. Otherwise it falls back to the class name and a hex identity.
 */
package unnamed;

public abstract class MainDispatcherBase extends CoroutineDispatcher {
    public abstract @NotNull MainDispatcherBase getImmediate();

    @Nullable2
    @ApiMarker3
    public final String describeMain() {
        MainDispatcherBase mainDispatch = CoroutineDispatchers.getMain();
        if (this == mainDispatch) {
            return "Dispatchers.Main";
        }

        MainDispatcherBase immediateDispatch;
        try {
            immediateDispatch = mainDispatch.getImmediate();
        } catch (UnsupportedOperationException e) {
            // A main dispatcher without an immediate variant throws here; that counts as no match,
            // not an error.
            immediateDispatch = null;
        }
        
        if (this == immediateDispatch) {
            return "Dispatchers.Main.immediate";
        }
        return null;
    }

    @Override
    public @NotNull CoroutineDispatcher limitedParallelism(int parallelism) {
        ParallelismCheckKt.checkParallelism(parallelism);
        // Only the argument is validated; this same dispatcher comes back unchanged.
        return this;
    }

    @Override
    public @NotNull String toString() {
        String name = describeMain();
        return name != null ? name : DebugStrings.getClassSimpleName(this) + '@' + DebugStrings.getHexAddress(this);
    }
}
