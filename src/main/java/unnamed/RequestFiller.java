/*
 * Fills outgoing request objects with current device details. An app-list request gets country,
 * vendor, model, system version, language and the current epoch time in milliseconds, while a
 * targeted-app request gets only the language tag.
 */
package unnamed;

import com.hihonor.updater.entity.req.AppListReq;
import com.hihonor.updater.entity.req.TargetedAppReq;

public class RequestFiller {
    public static void fillAppListReq(AppListReq req) {
        req.setCountry(DeviceUtils.getCountryCode());
        req.setVendor(DeviceUtils.getSystemFlavor());
        req.setModel(DeviceUtils.getModel());
        req.setSysVersion(DeviceUtils.getMagicVersion());
        req.setLanguage(DeviceUtils.getLanguageTag());
        req.setCurrent(System.currentTimeMillis());
    }

    public static void fillTargetedAppReq(TargetedAppReq req) {
        req.setLanguage(DeviceUtils.getLanguageTag());
    }
}
