package unnamed;

import com.hihonor.updater.lib.R;

import java.util.Map;

/**
 * The request settings service held in ServiceLocator's second slot: common headers, the
 * default host and the app's name.
 */
public interface RegisteredService {
    Map<String, String> getHeaderParams();

    void initialize();

    int getDefaultHostResId();

    default int getAppNameResId() {
        return R.string.app_name;
    }
}
