package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;

/**
 * This class is responsible for managing event tasks that deal with common headers.
 * It extends BaseEventTask and adds functionality specific to handling common headers.
 */
public class CommonHeaderEventTask extends BaseEventTask {

    // Extended common header string
    public String commonHeaderExStr;

    /**
     * Constructs a new CommonHeaderEventTask instance.
     *
     * @param eventType The type of the event.
     * @param eventId The identifier of the event.
     * @param name The name associated with the event.
     * @param value The value associated with the event.
     * @param context The context of the application.
     * @param header A map containing header information.
     * @param commonHeaders A map containing common headers.
     * @throws JSONException If there is an error processing JSON data.
     */
    public CommonHeaderEventTask(String eventType, String eventId, String name, String value, Context context, Map<String, String> header, Map<String, String> commonHeaders) throws JSONException {
        super(eventType, eventId, name, value, context);
        // The raw merged string is kept for storage, and commonHeader gets its encoded form. When
        // the merge is empty, commonHeader keeps whatever the base constructor set.
        String mergedHeaders = HeaderUtils.mergeHeaders(header, commonHeaders);
        commonHeaderExStr = mergedHeaders;
        if (!TextUtils.isEmpty(commonHeaderExStr)) {
            commonHeader = ValueCodec.encode(commonHeaderExStr);
        } else {
            Logger2.warn("IMEventReportTaskEx", "commonHeaderExStr is empty!");
        }
    }

    /**
     * Saves the common header information if it is not stored yet.
     * Uses SharedPreferences to store the header.
     */
    @Override
    public void saveCommonHeader() {
        // The encoded header is the preference key and the raw string is its value. Each distinct
        // header is therefore stored once and never overwritten.
        if (!TextUtils.isEmpty(commonHeader)) {
            SharedPreferences preferences = PreferenceUtils.getPreferences("common_nc");
            if (preferences != null) {
                Set<String> keys = preferences.getAll().keySet();
                if (!keys.contains(commonHeader)) {
                    PreferenceUtils.putString("common_nc", commonHeader, commonHeaderExStr);
                }
            }
        }
        // The base save always runs, whether or not anything was stored here.
        super.saveCommonHeader();
    }
}
