package unnamed;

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
        // Bridge for callers that hold an Object. The result is always Unit.
        invoke((KoinModule) o);
        return Unit.INSTANCE;
    }

    /**
     * Declares IRecorderRepository as a root-scope Singleton with no secondary types.
     */
    public final void invoke(@NotNull KoinModule $this$module) {
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        UtilModuleRepositoryFactory definition2 = UtilModuleRepositoryFactory.INSTANCE;
        KeyName keyName = ScopeRegistry.Companion.getRootScopeQualifier();
        ServiceLifetime kind = ServiceLifetime.Singleton;
        List secondaryTypes = CollectionOpsKt.emptyList();
        BeanDefinition scopeDefinition = new BeanDefinition<>(keyName, LockProvider.getKotlinClass(IRecorderRepository.class), null, definition2, kind, secondaryTypes);
        SingleInstanceFactory factory = new SingleInstanceFactory<>(scopeDefinition);
        $this$module.registerFactory(factory);
        // Modules created at start also queue the factory for eager creation.
        if ($this$module.isCreatedAtStart()) {
            $this$module.addEagerInstance(factory);
        }

        new Pair<>($this$module, factory);
    }

    public UtilModuleDeclaration() {
        super(1);
    }

}
