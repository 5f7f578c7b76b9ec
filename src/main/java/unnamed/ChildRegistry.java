/*
 * Contract for managing a dependency container: reading it with get or getOrNull, loading and
 * unloading modules, configuring or extending its builder, and closing it.
 */
package unnamed;

import java.util.List;

public interface ChildRegistry {
    void close();

    @Nullable
    Koin getOrNull();

    void loadModules(@NotNull List<KoinModule> list);

    void unloadModules(@NotNull List<KoinModule> list);

    void unloadModule(@NotNull KoinModule koinModule);

    @NotNull
    KoinAppBuilder configure(@NotNull ContextCallback<? super KoinAppBuilder, Unit> appDeclaration);

    @NotNull
    KoinAppBuilder extend(@NotNull KoinAppBuilder koinAppDeclaration);

    @NotNull
    Koin get();

    void declareModule(@NotNull KoinModule koinModule);
}
