package unnamed;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The device and app facts every network-kit event carries.
 */
public final class CommonParams {
    private static final CommonParams INSTANCE = new CommonParams();

    private CommonParams() {
    }

    public static CommonParams getInstance() {
        return INSTANCE;
    }

    public Map<String, Object> getParams(Context context) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("packageName", context.getPackageName());
        params.put("model", DeviceUtils.getModel());
        params.put("osVersion", DeviceUtils.getOsVersion());
        params.put("networkType", NetworkTypeUtils.getNetworkType(context));
        return params;
    }
}
