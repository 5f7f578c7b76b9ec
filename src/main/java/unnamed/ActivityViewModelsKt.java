/*
 * Creates ViewModels kept in a ComponentActivity's ViewModelStore, with a factory resolved from an
 * owner, an optional qualifier, an optional parameters provider and a scope taken from the
 * activity. activityViewModel and activityViewModelDefault call getValue at once and return the
 * instance. The two Lazy methods return the ViewModelLazy itself, so the store and factory lambdas
 * run only on first access. The Default variants fill omitted arguments from a bitmask before
 * doing the same work as their counterparts.
 */
package unnamed;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ActivityViewModelsKt {
    public static final <T extends ViewModel> T activityViewModel(ComponentActivity componentActivity, EnumKey enumKey, ViewModelStoreOwner owner, ParametersProvider<? extends ParametersHolder> parametersProvider) {
        Intrinsics.checkNotNullParameter(componentActivity, "<this>");
        Intrinsics.checkNotNullParameter(owner, "owner");
        // The scope is resolved now and captured by the factory lambda, so it reflects the
        // activity at call time, not at factory creation.
        CoroutineScopeKey coroutineScopeKey = ActivityScopeResolver.resolveScope(componentActivity);
        Intrinsics.needClassReification();
        // Owner only reaches the factory resolver; the store always comes from the activity
        // through ViewModelStoreLambda.
        FactoryLambda factoryProducer = new FactoryLambda(owner, enumKey, parametersProvider, coroutineScopeKey);
        Intrinsics.reifiedOperationMarker(4, "T");
        return (T) new ViewModelLazy(LockProvider.getKClass(ViewModel.class), new ViewModelStoreLambda(componentActivity), factoryProducer).getValue();
    }

    public static ViewModel activityViewModelDefault(ComponentActivity componentActivity, EnumKey enumKey, ViewModelStoreOwner viewModelStoreOwner, ParametersProvider parametersProvider, int mask, Object marker) {
        // Bit 1 clears the qualifier, bit 2 makes the activity the owner, bit 4 clears the
        // parameters; for example mask 5 clears qualifier and parameters but keeps the owner
        // passed in.
        if ((mask & 1) != 0) {
            enumKey = null;
        }
        if ((mask & 2) != 0) {
            viewModelStoreOwner = componentActivity;
        }
        if ((mask & 4) != 0) {
            parametersProvider = null;
        }
        Intrinsics.checkNotNullParameter(componentActivity, "<this>");
        // Checked after defaults are applied, so a null owner fails only when bit 2 is not set.
        Intrinsics.checkNotNullParameter(viewModelStoreOwner, "owner");
        CoroutineScopeKey coroutineScopeKey = ActivityScopeResolver.resolveScope(componentActivity);
        Intrinsics.needClassReification();
        FactoryLambda factoryProducer = new FactoryLambda(viewModelStoreOwner, enumKey, parametersProvider, coroutineScopeKey);
        Intrinsics.reifiedOperationMarker(4, "T");
        return (ViewModel) new ViewModelLazy(LockProvider.getKClass(ViewModel.class), new ViewModelStoreLambda(componentActivity), factoryProducer).getValue();
    }

    public static final <T extends ViewModel> LazyValue<T> activityViewModelLazy(ComponentActivity componentActivity, EnumKey enumKey, ViewModelStoreOwner owner, ParametersProvider<? extends ParametersHolder> parametersProvider) {
        Intrinsics.checkNotNullParameter(componentActivity, "<this>");
        Intrinsics.checkNotNullParameter(owner, "owner");
        CoroutineScopeKey coroutineScopeKey = ActivityScopeResolver.resolveScope(componentActivity);
        Intrinsics.needClassReification();
        ParamFactoryLambda factoryProducer = new ParamFactoryLambda(owner, enumKey, parametersProvider, coroutineScopeKey);
        Intrinsics.reifiedOperationMarker(4, "T");
        // No getValue here; the ViewModel is created or fetched from the store on the caller's
        // first getValue.
        return new ViewModelLazy(LockProvider.getKClass(ViewModel.class), new ViewModelStoreLambda(componentActivity), factoryProducer);
    }

    public static LazyValue activityViewModelLazyDefault(ComponentActivity componentActivity, EnumKey enumKey, ViewModelStoreOwner viewModelStoreOwner, ParametersProvider parametersProvider, int mask, Object marker) {
        if ((mask & 1) != 0) {
            enumKey = null;
        }
        if ((mask & 2) != 0) {
            viewModelStoreOwner = componentActivity;
        }
        if ((mask & 4) != 0) {
            parametersProvider = null;
        }
        Intrinsics.checkNotNullParameter(componentActivity, "<this>");
        Intrinsics.checkNotNullParameter(viewModelStoreOwner, "owner");
        CoroutineScopeKey coroutineScopeKey = ActivityScopeResolver.resolveScope(componentActivity);
        Intrinsics.needClassReification();
        ParamFactoryLambda factoryProducer = new ParamFactoryLambda(viewModelStoreOwner, enumKey, parametersProvider, coroutineScopeKey);
        Intrinsics.reifiedOperationMarker(4, "T");
        return new ViewModelLazy(LockProvider.getKClass(ViewModel.class), new ViewModelStoreLambda(componentActivity), factoryProducer);
    }
}
