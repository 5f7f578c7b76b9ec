/*
 * Reads config entries by group name and key through the ConfigManager singleton, returning
 * defaults when anything is absent. Most getters go through findConfigValue, which walks from
 * group to item to value and yields null when the group or item is missing. String getters then
 * fall back to an empty string and boolean getters to false. The two item-flag getters skip the
 * value step and read their flag from the item itself, so they still work when the item has no
 * value object.
 */
package unnamed;

public abstract class ConfigLookup {

    public static String getStringValue(String groupName, String key) {
        ConfigValue configValue = findConfigValue(groupName, key);
        return configValue != null ? configValue.getValue() : "";
    }

    public static boolean getBooleanValue(String groupName, String key) {
        ConfigValue configValue = findConfigValue(groupName, key);
        return configValue != null && configValue.getBooleanValue();
    }

    /**
     * Returns null when the group or the item is missing; otherwise it returns whatever the item's
     * getConfigValue gives. The callers here still null-check that result.
     */
    public static ConfigValue findConfigValue(String groupName, String key) {
        ConfigGroup group = ConfigManager.getInstance().getGroup(groupName);
        if (group != null) {
            ConfigItem2 item = group.getItem(key);
            if (item != null) {
                return item.getConfigValue();
            }
        }
        return null;
    }

    public static String getStringSummary(String groupName, String key) {
        ConfigValue configValue = findConfigValue(groupName, key);
        return configValue != null ? configValue.getSummary() : "";
    }

    public static boolean getBooleanFlag(String groupName, String key) {
        ConfigValue configValue = findConfigValue(groupName, key);
        return configValue != null && configValue.getFlag();
    }

    public static boolean getItemFlagI(String groupName, String key) {
        ConfigItem2 item;
        ConfigGroup group = ConfigManager.getInstance().getGroup(groupName);
        // The assignment inside the condition runs only when group is non-null, so item is always
        // set by the time the flag is read. A failed group or item lookup yields false.
        if (!(group == null || (item = group.getItem(key)) == null)) {
            return item.isFlagI();
        }
        return false;
    }

    public static String getStringUnit(String groupName, String key) {
        ConfigValue configValue = findConfigValue(groupName, key);
        return configValue != null ? configValue.getUnit() : "";
    }

    public static boolean getBooleanState(String groupName, String key) {
        ConfigValue configValue = findConfigValue(groupName, key);
        return configValue != null && configValue.getState();
    }

    public static boolean getItemFlagJ(String groupName, String key) {
        ConfigItem2 item;
        ConfigGroup group = ConfigManager.getInstance().getGroup(groupName);
        if (!(group == null || (item = group.getItem(key)) == null)) {
            return item.isFlagJ();
        }
        return false;
    }

    public static String getStringLabel(String groupName, String key) {
        ConfigValue configValue = findConfigValue(groupName, key);
        return configValue != null ? configValue.getLabel() : "";
    }

    public static boolean getBooleanRequired(String groupName, String key) {
        ConfigValue configValue = findConfigValue(groupName, key);
        return configValue != null && configValue.isRequired();
    }
}
