/*
 * Supplies the activity's ViewModelStore on each invoke; ActivityViewModelsKt gives it to
 * ViewModelLazy, so ViewModels are kept in the activity's store whatever owner the factory uses.
 */
package unnamed;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

public final class ViewModelStoreLambda extends LambdaBase<ViewModelStore> implements ParametersProvider<ViewModelStore> {
    final ComponentActivity $this_viewModels;

    public ViewModelStoreLambda(ComponentActivity componentActivity) {
        super(0);
        this.$this_viewModels = componentActivity;
    }

    @Override
    @NotNull
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = this.$this_viewModels.getViewModelStore();
        // Throws, naming the expression, if the activity returns a null store.
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
        return viewModelStore;
    }
}
