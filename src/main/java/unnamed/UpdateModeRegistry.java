/*
 * Maps each mode key to the SecureChannel class used for that mode, filled once when the class
 * loads.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * 操作模式注册
 */
public final class UpdateModeRegistry {

    public static final String MODE_SINGLE = "single";
    public static final String MODE_HA = "HA";
    public static final String MODE_MULTI = "multi";

    /**
     * A plain public HashMap, so callers can add or replace entries, with no synchronization.
     */
    public static final Map<String, Class<? extends SecureChannel>> MODE_CLASSES = new HashMap<>();

    static {
        MODE_CLASSES.put(MODE_SINGLE, SingleChannel.class);
        MODE_CLASSES.put(MODE_HA, HighAvailabilityKeyStore.class);
        MODE_CLASSES.put(MODE_MULTI, MultiChannel.class);
    }
}
