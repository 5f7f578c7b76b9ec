/*
 * Declares storage operations for cached download entries keyed by package name: read all, look up
 * one or several, save a batch, and delete selected entries or all of them.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public interface DownloadInfoDao {

    @NonNull
    List<CacheEntry> getAllInfos();

    @Nullable
    CacheEntry findInfoByPackage(String packageName);

    @NonNull
    List<CacheEntry> findInfosByPackages(List<String> packageNames);

    void saveInfos(List<CacheEntry> downloadCaches);

    void clearAll();

    void deleteInfos(List<String> packageNames);
}
