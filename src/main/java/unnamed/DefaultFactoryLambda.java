/*
 * Zero-argument provider that returns the activity's default ViewModelProvider.Factory, reading it
 * afresh on each invoke.
 */
package unnamed;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

public final class DefaultFactoryLambda extends LambdaBase<ViewModelProvider.Factory> implements ParametersProvider<ViewModelProvider.Factory> {
    final ComponentActivity $this_viewModels;

    public DefaultFactoryLambda(ComponentActivity componentActivity) {
        // Arity 0: invoke takes no arguments.
        super(0);
        this.$this_viewModels = componentActivity;
    }

    @Override
    @NotNull
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = this.$this_viewModels.getDefaultViewModelProviderFactory();
        // Throws, naming the expression, if the activity returns a null factory.
        Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }
}
