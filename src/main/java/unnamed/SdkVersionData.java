/*
 * Analytics data record pre-filled with an sdk_version entry; CLASS_NAME is the base class's
 * simple name.
 */
package unnamed;

import com.hihonor.framework.common.hianalytics.HianalyticsBaseData;

public class SdkVersionData extends HianalyticsBaseData {
    public static final String CLASS_NAME = HianalyticsBaseData.class.getSimpleName();

    public SdkVersionData() {
        put("sdk_version", "5.0.2.303");
    }
}
