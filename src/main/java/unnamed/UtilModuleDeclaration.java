/*
 * The module body that Koin's module builder runs. It declares a single singleton definition of
 * IRecorderRepository in the root scope, built by UtilModuleRepositoryFactory, with no qualifier
 * and no secondary types. INSTANCE is the shared function object that UtilModule passes to
 * ModuleDSLKt.module.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;

import java.util.List;

@SourceDebugExtension("SMAP\nUtilModule.kt\nKotlin\n*S Kotlin\n*F\n+ 1 UtilModule.kt\ncom/hihonor/cloudclient/utils/UtilModule$1\n+ 2 Module.kt\norg/koin/core/module/Module\n+ 3 Module.kt\norg/koin/core/module/ModuleKt\n+ 4 BeanDefinition.kt\norg/koin/core/definition/BeanDefinitionKt\n*L\n1#1,35:1\n98#2,6:36\n104#2,5:63\n202#3,6:42\n208#3:62\n102#4,14:48\n*S KotlinDebug\n*F\n+ 1 UtilModule.kt\ncom/hihonor/cloudclient/utils/UtilModule$1\n*L\n26#1:36,6\n26#1:63,5\n26#1:42,6\n26#1:62\n26#1:48,14\n*E\n")
public final class UtilModuleDeclaration extends Lambda implements Function1 {

    public static final UtilModuleDeclaration INSTANCE = new UtilModuleDeclaration();

    @Override
    public Object invoke(Object o) {
        // Generic entry point: the argument is cast to Module, so any other type throws
        // ClassCastException.
        invoke((Module) o);
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull Module $this$module) {
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        UtilModuleRepositoryFactory definition2 = UtilModuleRepositoryFactory.INSTANCE;
        StringQualifier keyName = ScopeRegistry.Companion.getRootScopeQualifier();
        Kind kind = Kind.Singleton;
        List secondaryTypes = CollectionsKt.emptyList();
        // Arguments in order: the root scope, the primary type IRecorderRepository, no qualifier,
        // the factory lambda, Singleton kind and no secondary types.
        BeanDefinition scopeDefinition = new BeanDefinition<>(keyName, Reflection.getOrCreateKotlinClass(IRecorderRepository.class), null, definition2, kind, secondaryTypes);
        // SingleInstanceFactory creates the repository at most once and hands the same object to
        // every later request.
        SingleInstanceFactory factory = new SingleInstanceFactory<>(scopeDefinition);
        // Indexes the factory under its primary type so lookups of IRecorderRepository find it.
        $this$module.indexPrimaryType(factory);
        // Eager creation happens only for modules built with createdAtStart; UtilModule passes
        // false, so the singleton is made on first request.
        if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(factory);
        }

        new Pair<>($this$module, factory);
    }

    public UtilModuleDeclaration() {
        // Arity 1: the lambda takes the Module receiver.
        super(1);
    }

}
