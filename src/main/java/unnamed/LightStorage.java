/*
 * Reads and writes boolean and long values in named groups through a singleton whose backing store
 * is resolved from the Koin container on first use. The static block starts the utility module
 * before creating the lazy, and the lazy asks the root scope for the IRecorderRepository binding,
 * which getStorage casts to ConfigStore. Reads catch any failure and fall back to the caller's
 * default, while writes let failures reach the caller. The $default bridges fill in false, 0 or
 * the default group for omitted arguments.
 */
package unnamed;

import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.qualifier.Qualifier;
import org.koin.mp.KoinPlatformTools;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/**
 * Grouped key-value storage backed by a lazily injected {@link ConfigStore}.
 */
public final class LightStorage implements KoinComponent {
    @NotNull
    public static final String TAG = "LightStorage";

    @NotNull
    public static final String DEFAULT_GROUP = "DefaultLightStorageGroup";

    @NotNull
    public static final LightStorage INSTANCE = new LightStorage();

    @NotNull
    public static final Lazy storageLazy;

    static {
        // Runs once, during class initialization, ahead of creating storageLazy; the lazy itself
        // resolves nothing until getStorage is first called.
        UtilModule.instance.start();
        storageLazy = LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(), new Function0() {
            @NotNull
            @Override
            public final Object invoke() {
                final KoinComponent component = INSTANCE;
                final Qualifier qualifier = null;
                final Function0 parameters = null;
                // INSTANCE only implements KoinComponent, so the root scope of the global Koin is
                // used; with no qualifier or parameters the lookup is by type alone.
                return (component instanceof KoinScopeComponent ? ((KoinScopeComponent) component).getScope() : component.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(IRecorderRepository.class), qualifier, parameters);
            }
        });
    }

    // Default-argument bridges: bit 2 of mask selects the default value, bit 4 the default group.
    public static boolean getBoolean$default(LightStorage storage, String key, boolean def, String group, int mask, Object marker) {
        // Example: mask 6 with def true and group "g" reads getBoolean(key, false, DEFAULT_GROUP);
        // mask 4 keeps true and only swaps the group.
        return storage.getBoolean(key, (mask & 2) != 0 ? false : def, (mask & 4) != 0 ? DEFAULT_GROUP : group);
    }

    public static long getLong$default(LightStorage storage, String key, long def, String group, int mask, Object marker) {
        return storage.getLong(key, (mask & 2) != 0 ? 0L : def, (mask & 4) != 0 ? DEFAULT_GROUP : group);
    }

    public static boolean setBoolean$default(LightStorage storage, String key, boolean value, String group, int mask, Object marker) {
        // Only the group bit matters for setters; the value is always the caller's.
        return storage.setBoolean(key, value, (mask & 4) != 0 ? DEFAULT_GROUP : group);
    }

    public static boolean setLong$default(LightStorage storage, String key, long value, String group, int mask, Object marker) {
        return storage.setLong(key, value, (mask & 4) != 0 ? DEFAULT_GROUP : group);
    }

    public final ConfigStore getStorage() {
        return (ConfigStore) storageLazy.getValue();
    }

    @Override
    @NotNull
    public Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    public final long getLong(@NotNull String key, long def, @NotNull String group) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(group, "group");
        try {
            ConfigStore storage = getStorage();
            // ConfigStore takes the group before the key, the reverse of this method's parameter
            // order.
            return storage.getLong(group, key, def);
        } catch (Throwable th) {
            // Any throwable, including a failure to resolve the storage, is logged and the default
            // is returned.
            Logger2.f(TAG, "getLong: throwable = " + th);
        }
        return def;
    }

    public final boolean getBoolean(@NotNull String key, boolean def, @NotNull String group) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(group, "group");
        boolean result = def;
        try {
            ConfigStore storage = getStorage();
            result = storage.getBoolean(group, key, def);
        } catch (Throwable th) {
            Logger2.f(TAG, "getBoolean: throwable = " + th);
        }
        return result;
    }

    public final boolean setLong(@NotNull String key, long value, @NotNull String group) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(group, "group");
        // Unlike the getters, there is no catch here, so a resolution or write failure reaches the
        // caller.
        ConfigStore storage = getStorage();
        return storage.setLong(group, key, value);
    }

    public final boolean setBoolean(@NotNull String key, boolean value, @NotNull String group) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(group, "group");
        ConfigStore storage = getStorage();
        return storage.setBoolean(group, key, value);
    }
}
