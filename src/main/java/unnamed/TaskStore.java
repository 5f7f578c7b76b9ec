/*
 * In-memory DownloadInfoDao backed by a ConcurrentHashMap of CacheEntry values. getInstance
 * returns the instance held by SingletonHolder, created when that holder class is first
 * initialized. Saving marks each entry enabled before storing it, and lookups skip ids with no
 * entry.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TaskStore implements DownloadInfoDao {
    public static class SingletonHolder {
        public static final TaskStore INSTANCE = new TaskStore();

        public static TaskStore getInstance() {
            return INSTANCE;
        }
    }

    public static TaskStore getInstance(){
        return SingletonHolder.getInstance();
    }

    /**
     * ConcurrentHashMap rejects null keys, so a null id passed to a lookup or removal throws
     * NullPointerException.
     */
    public final Map<String, CacheEntry> tasks = new ConcurrentHashMap<>();

    @Override
    public CacheEntry findInfoByPackage(String appId) {
        return tasks.get(appId);
    }

    @Override
    public void deleteInfos(List<String> appIds) {
        if(appIds != null && !appIds.isEmpty()) {
            for (String appId : appIds) {
                tasks.remove(appId);
            }
        }
    }

    @Override
    public List<CacheEntry> findInfosByPackages(List<String> appIds) {
        if(appIds != null && !appIds.isEmpty()) {
            List<CacheEntry> results = new ArrayList<>();
            for (String id : appIds) {
                CacheEntry entry = tasks.get(id);
                if(entry != null){
                    results.add(entry);
                }
            }
            return results;
        }
        return Collections.emptyList();
    }

    @Override
    public List<CacheEntry> getAllInfos() {
        // A snapshot copy, so later saves or deletes don't change it.
        return new ArrayList<>(tasks.values());
    }

    @Override
    public void saveInfos(List<CacheEntry> infos) {
        if(infos != null && !infos.isEmpty()){
            for (CacheEntry info : infos){
                // Stored under getKey(); a later entry with the same key replaces an earlier one.
                CacheEntry updateInfo = info.toBuilder().setEnabled(true).build();
                tasks.put(updateInfo.getKey(), updateInfo);
            }
        }
    }

    @Override
    public void clearAll() {
        tasks.clear();
    }
}
