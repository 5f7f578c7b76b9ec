/*
 * Registers ViewModel definitions in a DependencyModule as Factory-lifetime beans in the root
 * scope. Each function builds a BeanDefinitionSpec from the root scope qualifier, a type taken
 * from Object.class, an optional qualifier, a definition function, the Factory lifetime and an
 * empty list of secondary types. It wraps the spec in a NewInstanceFactory, registers that on the
 * module, and returns the module paired with the factory. The viewModel and viewModelOf variants
 * use DefaultFactory.INSTANCE as the definition, which resolves the instance from the scope. The
 * other two take a definition from the caller.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

import java.util.List;

public final class ViewModelDelegatesKt {
    @InjectEntry
    public static final <T extends ViewModel> Pair2<DependencyModule, InstanceFactory<T>> viewModel(DependencyModule $this$viewModel, Qualifier qualifier) {
        KotlinIntrinsicsHelper.checkNotNullParameter($this$viewModel, "<this>");
        KotlinIntrinsicsHelper.needClassReification();
        DefaultFactory definition = DefaultFactory.INSTANCE;
        ScopeQualifier scopeQualifier = ScopeRegistry.companion.getRootScopeQualifier();
        ServiceLifetime kind = ServiceLifetime.Factory;
        List secondaryTypes = CollectionUtils.emptyList();
        KotlinIntrinsicsHelper.reifiedOperationMarker(4, "T");
        // The bean's type key is the Kotlin class for Object.class, not a class taken from T.
        KClassRef type = ReflectionHelper.getOrCreateKotlinClass(Object.class);
        // The spec takes its arguments in this order: scope qualifier, type, qualifier,
        // definition, lifetime, secondary types. All four functions build it the same way except
        // for the qualifier and the definition.
        NewInstanceFactory bean = new NewInstanceFactory<>(new BeanDefinitionSpec<>(scopeQualifier, type, qualifier, definition, kind, secondaryTypes));
        // Registration happens before the pair is returned, so the caller gets a factory that is
        // already in the module. How duplicates are handled is decided by register, not here.
        $this$viewModel.register(bean);
        return new Pair2<>($this$viewModel, bean);
    }

    /**
     * Unlike viewModel, this checks the definition for null and uses it as the bean's definition,
     * so instances come from the caller's function.
     */
    public static final <T extends ViewModel> Pair2<DependencyModule, InstanceFactory<T>> viewModelWith(DependencyModule $this$viewModelWith, Qualifier qualifier, BinaryFunction<? super CoroutineScopeKey, ? super DefinitionParameters, ? extends T> definition) {
        KotlinIntrinsicsHelper.checkNotNullParameter($this$viewModelWith, "<this>");
        KotlinIntrinsicsHelper.checkNotNullParameter(definition, "definition");
        ScopeQualifier scopeQualifier = ScopeRegistry.companion.getRootScopeQualifier();
        ServiceLifetime kind = ServiceLifetime.Factory;
        List secondaryTypes = CollectionUtils.emptyList();
        KotlinIntrinsicsHelper.reifiedOperationMarker(4, "T");
        KClassRef type = ReflectionHelper.getOrCreateKotlinClass(Object.class);
        NewInstanceFactory bean = new NewInstanceFactory<>(new BeanDefinitionSpec<>(scopeQualifier, type, qualifier, definition, kind, secondaryTypes));
        $this$viewModelWith.register(bean);
        return new Pair2<>($this$viewModelWith, bean);
    }

    /**
     * Default-argument form of viewModel. If bit 0 of i is set, the qualifier was left out and
     * becomes null. For example, i = 1 registers an unqualified bean, and i = 0 keeps the given
     * qualifier.
     */
    public static Pair2 viewModelOf(DependencyModule $this$viewModelOf, Qualifier qualifier, int i, Object obj) {
        Qualifier qualifier2;
        if ((i & 1) == 0) {
            qualifier2 = qualifier;
        } else {
            qualifier2 = null;
        }
        KotlinIntrinsicsHelper.checkNotNullParameter($this$viewModelOf, "<this>");
        KotlinIntrinsicsHelper.needClassReification();
        DefaultFactory definition = DefaultFactory.INSTANCE;
        ScopeQualifier scopeQualifier = ScopeRegistry.companion.getRootScopeQualifier();
        ServiceLifetime kind = ServiceLifetime.Factory;
        List secondaryTypes = CollectionUtils.emptyList();
        KotlinIntrinsicsHelper.reifiedOperationMarker(4, "T");
        KClassRef type = ReflectionHelper.getOrCreateKotlinClass(Object.class);
        NewInstanceFactory bean = new NewInstanceFactory<>(new BeanDefinitionSpec<>(scopeQualifier, type, qualifier2, definition, kind, secondaryTypes));
        $this$viewModelOf.register(bean);
        return new Pair2<>($this$viewModelOf, bean);
    }

    /**
     * Uses the same bit-0 default for the qualifier as viewModelOf, but registers the definition
     * the caller supplies instead of DefaultFactory.
     */
    public static Pair2 viewModelWithDefaults(DependencyModule module, Qualifier qualifier, BinaryFunction function, int i, Object obj) {
        if ((i & 1) != 0) {
            qualifier = null;
        }
        KotlinIntrinsicsHelper.checkNotNullParameter(module, "<this>");
        KotlinIntrinsicsHelper.checkNotNullParameter(function, "definition");
        ScopeQualifier scopeQualifier = ScopeRegistry.companion.getRootScopeQualifier();
        ServiceLifetime kind = ServiceLifetime.Factory;
        List secondaryTypes = CollectionUtils.emptyList();
        KotlinIntrinsicsHelper.reifiedOperationMarker(4, "T");
        KClassRef type = ReflectionHelper.getOrCreateKotlinClass(Object.class);
        NewInstanceFactory factory = new NewInstanceFactory<>(new BeanDefinitionSpec<>(scopeQualifier, type, qualifier, function, kind, secondaryTypes));
        module.register(factory);
        return new Pair2<>(module, factory);
    }
}
