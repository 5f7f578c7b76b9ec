/*
 * Reads Android system properties for device region, vendor, build and user details, caching most
 * lookups in a static map. getProperty wraps SystemProperties.get, logging and falling back to the
 * default on any Throwable. readCachedProperty layers a cache and an optional fallback property on
 * top of it. The country, optb and vendor readers each try a primary key and then a second one,
 * and getCountryCode and isChinaRegion derive normalised answers from those values.
 */
package unnamed;

import android.os.SystemProperties;
import android.text.TextUtils;

import java.util.HashMap;

public class SystemPropertyUtils {

    public static final String TAG = "SystemPropertiesUtils";

    /**
     * 魔术版本
     */
    public static final String KEY_VERSION_MAGIC = "ro.build.version.magic";

    /**
     * hw optb
     */
    public static final String KEY_HW_OPTB = "ro.config.hw_optb";

    /**
     * msc optb
     */
    public static final String KEY_MSC_OPTB = "msc.config.optb";

    public static final String CHINA_NUMERIC_CODE = "156";

    public static final String CHINA_CODE = "CN";

    public static final String KEY_MSC_COUNTRY = "msc.sys.country";

    public static final String KEY_HW_COUNTRY = "ro.hw.country";

    public static final String KEY_REGION = "ro.product.locale.region";

    public static final String KEY_LOCALE = "ro.product.locale";

    public static final String KEY_MSC_VENDOR = "msc.sys.vendor";

    public static final String KEY_HW_VENDOR = "ro.hw.vendor";

    public static final String KEY_DISPLAY_ID = "ro.build.display.id";

    public static final String KEY_PHYSICAL_VERSION = "ro.build.ver.physical";

    public static final String KEY_USER_TYPE = "ro.logsystem.usertype";

    public static final String KEY_CHARACTERISTICS = "ro.build.characteristics";

    public static final String REGION_EU = "eu";

    public static final String REGION_LA = "la";

    public static final String REGION_UK = "uk";

    public static final String REGION_GB = "gb";

    public static final HashMap<String, String> PROPERTY_CACHE = new HashMap<>();

    public static String getProperty(String propName, String defaultValue) {
        String result = defaultValue;
        try {
            // Catches Throwable, not just Exception, so errors such as NoClassDefFoundError also
            // end in defaultValue.
            result = SystemProperties.get(propName, defaultValue);
        } catch (Throwable th) {
            Logger2.error(TAG, "SystemProperties get() error", th);
        }

        Logger2.info(TAG, "result=" + result);
        return result;
    }

    public static String getCachedProperty(String key) {
        return readCachedProperty(key, null, "");
    }

    public static String getCachedPropertyWithFallback(String key, String fallbackKey) {
        return readCachedProperty(key, fallbackKey, "");
    }

    public static String readCachedProperty(String key, String fallbackKey,
            String defaultValue) {
        // Only a non-empty cached value short-circuits; an empty result is stored too but is
        // re-read from the system on every later call, so a property that is set later gets picked
        // up.
        String lEndTagValue = PROPERTY_CACHE.get(key);
        if (!TextUtils.isEmpty(lEndTagValue)) {
            return lEndTagValue;
        }

        String value = getProperty(key, defaultValue);
        // The fallback is tried only when the primary read is empty; for example, with
        // msc.sys.country unset and ro.hw.country 'CN', 'CN' is cached under msc.sys.country.
        if (TextUtils.isEmpty(value) && !TextUtils.isEmpty(fallbackKey)) {
            value = getProperty(fallbackKey, defaultValue);
        }
        Logger2.info(TAG, key + "," + fallbackKey + "," + value);
        PROPERTY_CACHE.put(key, value);
        return value;
    }

    public static String getCountry() {
        return getCachedPropertyWithFallback(KEY_MSC_COUNTRY, KEY_HW_COUNTRY);
    }

    public static String getHwOptb() {
        return getCachedPropertyWithFallback(KEY_HW_OPTB, KEY_MSC_OPTB);
    }

    public static String getCountryCode() {
        String country = getCountry();
        // 'eu' and 'la' clear the value and 'uk' becomes 'gb'; afterwards only two-letter values
        // survive, so 'CN' stays and '156' yields ''.
        if (REGION_EU.equalsIgnoreCase(country) || REGION_LA.equalsIgnoreCase(country)) {
            country = "";
        } else if (REGION_UK.equalsIgnoreCase(country)) {
            country = REGION_GB;
        }

        String ret = "";
        if (!TextUtils.isEmpty(country) && country.length() == 2) {
            ret = country;
        }
        return ret;
    }

    public static String getCharacteristics() {
        return getCachedProperty(KEY_CHARACTERISTICS);
    }

    public static String getVersionMagic() {
        return getProperty(KEY_VERSION_MAGIC, "");
    }

    public static String getRegion() {
        // Read uncached. If ro.product.locale.region is empty, the region is the text after the
        // last '-' of ro.product.locale, so 'zh-Hans-CN' gives 'CN' and a locale without '-'
        // leaves ''.
        String region = getProperty(KEY_REGION, "");
        if (TextUtils.isEmpty(region)) {
            String locale = getProperty(KEY_LOCALE, "");
            //表示 region在locale中的分隔符 “-”  例如zh-CN
            if (!TextUtils.isEmpty(locale)) {
                int i = locale.lastIndexOf("-");
                if (i != -1) {
                    region = locale.substring(i + 1);
                }
            }
        }
        return region;
    }

    public static String getOemName() {
        return getCachedProperty("msc.sys.oemName");
    }

    public static String getDisplayId() {
        return getCachedProperty(KEY_DISPLAY_ID);
    }

    public static String getPhysicalVersion() {
        return getCachedProperty(KEY_PHYSICAL_VERSION);
    }

    public static String getUserType() {
        return getCachedProperty(KEY_USER_TYPE);
    }

    public static String getVendor() {
        return getCachedPropertyWithFallback(KEY_MSC_VENDOR, KEY_HW_VENDOR);
    }

    public static String getVendorCountry() {
        // Always joins with '_', so unset values give strings such as '_CN' or '_'.
        return getVendor() + "_" + getCountry();
    }

    public static boolean isChinaRegion() {
        final String numericCode = getHwOptb();
        // True if the optb value is '156' or the country is 'CN', ignoring case; the country read
        // runs only when the first test fails.
        return CHINA_NUMERIC_CODE.equalsIgnoreCase(numericCode) || CHINA_CODE.equalsIgnoreCase(getCountry());
    }
}
