/*
 * Deferred producer of a ViewModelProvider.Factory for the lazy activityViewModel methods, holding
 * owner, qualifier, typed parameters provider and scope. invoke resolves a factory from those
 * values, so nothing is resolved until ViewModelLazy first needs a factory, and each invoke
 * resolves a new one.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ParamFactoryLambda extends LambdaBase<ViewModelProvider.Factory> implements ParametersProvider<ViewModelProvider.Factory> {
    final ViewModelStoreOwner owner;
    final EnumKey qualifier;
    final ParametersProvider<ParametersHolder> parameters;
    final CoroutineScopeKey scope;

    public ParamFactoryLambda(ViewModelStoreOwner viewModelStoreOwner, EnumKey enumKey, ParametersProvider<? extends ParametersHolder> parametersProvider, CoroutineScopeKey coroutineScopeKey) {
        super(0);
        this.owner = viewModelStoreOwner;
        this.qualifier = enumKey;
        // Unchecked cast of the wildcard type; the provider is only passed on to resolveFactory.
        this.parameters = (ParametersProvider<ParametersHolder>) parametersProvider;
        this.scope = coroutineScopeKey;
    }

    @Override
    @NotNull
    public final ViewModelProvider.Factory invoke() {
        ViewModelStoreOwner viewModelStoreOwner = this.owner;
        EnumKey enumKey = this.qualifier;
        ParametersProvider<ParametersHolder> parameters = this.parameters;
        CoroutineScopeKey coroutineScopeKey = this.scope;
        Intrinsics.reifiedOperationMarker(4, "T");
        // Same call as FactoryLambda: the ViewModel class and null for the fifth argument.
        return ViewModelFactoryResolver.resolveFactory(viewModelStoreOwner, LockProvider.getKClass(ViewModel.class), enumKey, parameters, null, coroutineScopeKey);
    }
}
