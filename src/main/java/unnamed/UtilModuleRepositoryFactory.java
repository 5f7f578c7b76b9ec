/*
 * Koin definition function that builds the IRecorderRepository singleton. After checking the scope
 * and parameters for null it ignores both and returns a new RecorderRepository on each call.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class UtilModuleRepositoryFactory extends Lambda<IRecorderRepository> implements
        Function2<Scope, ParametersHolder, IRecorderRepository> {

    public static final UtilModuleRepositoryFactory INSTANCE = new UtilModuleRepositoryFactory();

    @Override
    @NotNull
    public final IRecorderRepository invoke(@NotNull Scope $this$single, @NotNull ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new RecorderRepository();
    }

    public UtilModuleRepositoryFactory() {
        // Arity 2, matching the scope and parameters arguments.
        super(2);
    }
}
