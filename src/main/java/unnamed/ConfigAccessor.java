/*
 * Static facade over the ConfigManager singleton that reads and writes config groups, and items
 * within a group, by key. Every item lookup goes through getItem, which first resolves the group
 * by its key and then the item inside it. Getters never propagate a missing group or item: they
 * fall back to a fixed default instead, mostly the empty string. The category setters work on the
 * group directly and do not check for a missing one.
 */
package unnamed;

import java.util.Map;

public abstract class ConfigAccessor {
    /**
     * Like the other category setters, this uses the group returned by getGroup directly, so the
     * group must already exist.
     */
    public static void setCategoryKey(String str, String str2) {
        ConfigManager.getInstance().getGroup(str).setKey(str2);
    }

    public static void setCategoryValue(String str, String str2) {
        ConfigManager.getInstance().getGroup(str).setValue(str2);
    }

    /**
     * Returns an empty string rather than null when the group is missing, so callers can compare
     * the result without a null check.
     */
    public static String getCategoryValue(String str) {
        ConfigGroup group = ConfigManager.getInstance().getGroup(str);
        return group != null ? group.getValue() : "";
    }

    public static String getItemValue(String str, String str2) {
        ConfigItem2 item = getItem(str, str2);
        return item != null ? item.getValue() : "";
    }

    /**
     * Stamps the same time on four fixed items of the "_default_config_tag" group, and skips any
     * item that is missing rather than stopping.
     */
    public static void setDefaultTimestamp(long j) {
        ConfigItem2 item = getItem("_default_config_tag", "oper");
        ConfigItem2 item2 = getItem("_default_config_tag", "maint");
        ConfigItem2 item3 = getItem("_default_config_tag", "preins");
        ConfigItem2 item4 = getItem("_default_config_tag", "diffprivacy");
        if (item != null) {
            item.setTimestamp(j);
        }
        if (item2 != null) {
            item2.setTimestamp(j);
        }
        if (item3 != null) {
            item3.setTimestamp(j);
        }
        if (item4 != null) {
            item4.setTimestamp(j);
        }
    }

    public static void setItemTimestamp(long j, String str, String str2) {
        ConfigItem2 item = getItem(str, str2);
        if (item != null) {
            item.setTimestamp(j);
        }
    }

    /**
     * Unlike the other item methods, the first argument here is the mark value, and the group and
     * item keys come second and third.
     */
    public static void setItemMark(String str, String str2, String str3) {
        ConfigItem2 item = getItem(str2, str3);
        if (item != null) {
            item.setMark(str);
        }
    }

    /**
     * Falls back to 7 when the group or the item is missing.
     */
    public static int getItemPriority(String str, String str2) {
        ConfigItem2 item = getItem(str, str2);
        if (item != null) {
            return item.getPriority();
        }
        return 7;
    }

    public static String getCategoryFlag(String str) {
        ConfigGroup group = ConfigManager.getInstance().getGroup(str);
        return group != null ? group.getFlag() : "";
    }

    public static String getCategoryType(String str) {
        ConfigGroup group = ConfigManager.getInstance().getGroup(str);
        return group != null ? group.getType() : "";
    }

    public static String getItemExtra(String str, String str2) {
        ConfigItem2 item = getItem(str, str2);
        return item != null ? item.getExtra() : "";
    }

    public static String getCategoryExtra(String str) {
        ConfigGroup group = ConfigManager.getInstance().getGroup(str);
        return group != null ? group.getExtra() : "";
    }

    public static String getItemCode(String str, String str2) {
        ConfigItem2 item = getItem(str, str2);
        return item != null ? item.getCode() : "";
    }

    public static String getCategoryCode(String str) {
        ConfigGroup group = ConfigManager.getInstance().getGroup(str);
        return group != null ? group.getCode() : "";
    }

    public static String getItemLabel(String str, String str2) {
        ConfigItem2 item = getItem(str, str2);
        return item != null ? item.getLabel() : "";
    }

    /**
     * Shared two-level lookup used by every item method: the first key selects the group and the
     * second selects the item within it. Returns null if either level is missing.
     */
    public static ConfigItem2 getItem(String str, String str2) {
        ConfigGroup group = ConfigManager.getInstance().getGroup(str);
        if (group != null) {
            return group.getItem(str2);
        }
        return null;
    }

    public static String getItemText(String str, String str2) {
        ConfigItem2 item = getItem(str, str2);
        return item != null ? item.getText() : "";
    }

    /**
     * Unlike the string getters, this returns null rather than an empty value when the item is
     * missing.
     */
    public static Map<String, String> getItemMap(String str, String str2) {
        ConfigItem2 item = getItem(str, str2);
        if (item != null) {
            return item.getMap();
        }
        return null;
    }

    public static String getItemStatus(String str, String str2) {
        ConfigItem2 item = getItem(str, str2);
        return item != null ? item.getStatus() : "";
    }

    /**
     * Falls back to 0 when the item cannot be found.
     */
    public static long getItemTime(String str, String str2) {
        ConfigItem2 item = getItem(str, str2);
        if (item != null) {
            return item.getTime();
        }
        return 0L;
    }

    /**
     * Falls back to 10 retries when the item cannot be found.
     */
    public static int getItemRetryCount(String str, String str2) {
        ConfigItem2 item = getItem(str, str2);
        if (item != null) {
            return item.getRetryCount();
        }
        return 10;
    }

    public static String getItemHost(String str, String str2) {
        ConfigItem2 item = getItem(str, str2);
        return item != null ? item.getHost() : "";
    }

    public static String getItemPath(String str, String str2) {
        ConfigItem2 item = getItem(str, str2);
        return item != null ? item.getPath() : "";
    }

    public static String getItemServer(String str, String str2) {
        ConfigItem2 item = getItem(str, str2);
        return item != null ? item.getServer() : "";
    }

    /**
     * A missing group or item counts as enabled, so lookups default to true.
     */
    public static boolean isItemEnabled(String str, String str2) {
        ConfigItem2 item = getItem(str, str2);
        if (item != null) {
            return item.isEnabled();
        }
        return true;
    }

    public static void setCategoryAlias(String str, String str2) {
        ConfigManager.getInstance().getGroup(str).setAlias(str2);
    }

    public static void setCategoryTag(String str, String str2) {
        ConfigManager.getInstance().getGroup(str).setTag(str2);
    }

    public static void setCategoryHost(String str, String str2) {
        ConfigManager.getInstance().getGroup(str).setHost(str2);
    }
}
