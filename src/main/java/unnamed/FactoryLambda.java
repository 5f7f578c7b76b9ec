/*
 * Deferred producer of a ViewModelProvider.Factory that holds the owner, qualifier, parameters
 * provider and scope. activityViewModel methods hand it to ViewModelLazy, so factory resolution
 * happens only when the ViewModel is first requested, using the values captured at construction.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public final class FactoryLambda extends LambdaBase<ViewModelProvider.Factory> implements ParametersProvider<ViewModelProvider.Factory> {
    final ViewModelStoreOwner owner;
    final EnumKey qualifier;
    final ParametersProvider parameters;
    /**
     * Resolved from the activity by the caller before this lambda is built.
     */
    final CoroutineScopeKey scope;

    public FactoryLambda(ViewModelStoreOwner viewModelStoreOwner, EnumKey enumKey, ParametersProvider parametersProvider, CoroutineScopeKey coroutineScopeKey) {
        super(0);
        this.owner = viewModelStoreOwner;
        this.qualifier = enumKey;
        this.parameters = parametersProvider;
        this.scope = coroutineScopeKey;
    }

    @Override
    @NotNull
    public final ViewModelProvider.Factory invoke() {
        ViewModelStoreOwner viewModelStoreOwner = this.owner;
        EnumKey enumKey = this.qualifier;
        ParametersProvider parameters = this.parameters;
        CoroutineScopeKey coroutineScopeKey = this.scope;
        Intrinsics.reifiedOperationMarker(4, "T");
        // Resolves with the captured values, the ViewModel class and null for the fifth argument;
        // a new factory is resolved on every invoke.
        return ViewModelFactoryResolver.resolveFactory(viewModelStoreOwner, LockProvider.getKClass(ViewModel.class), enumKey, parameters, null, coroutineScopeKey);
    }
}
