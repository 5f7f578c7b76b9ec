/*
 * Declares typed reads and writes of boolean, int, long and string values, each addressed by a
 * file name and a key within that file. Every getter takes a defValue of its own type, getString
 * may return null, and every setter returns a boolean to the caller.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 配置文件的存储与提取
 */
public interface ConfigStore {

    boolean getBoolean(@NotNull String fileName, @NotNull String key, boolean defValue);

    int getInt(@NotNull String fileName, @NotNull String key, int defValue);

    long getLong(@NotNull String fileName, @NotNull String key, long defValue);

    @Nullable
    String getString(@NotNull String fileName, @NotNull String key, @Nullable String defValue);

    boolean setBoolean(@NotNull String fileName, @NotNull String key, boolean value);

    boolean setInt(@NotNull String fileName, @NotNull String key, int value);

    boolean setLong(@NotNull String fileName, @NotNull String key, long value);

    boolean setString(@NotNull String fileName, @NotNull String key, @NotNull String value);
}
