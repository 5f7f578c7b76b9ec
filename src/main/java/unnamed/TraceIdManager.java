/*
 * Keeps three identifiers in static fields backed by SharedPreferences through SharedPrefsUtils: a
 * trace id replaced once per day, a uuid and a group id. Each getter fills a missing in-memory
 * value from storage. The uuid and group getters generate and save a value only when both memory
 * and storage are empty. getTraceId also replaces the id whenever its stored date is not today.
 * Every getter locks the class, so concurrent first calls to a getter return the same value.
 */
package unnamed;

import android.text.TextUtils;

import java.security.SecureRandom;
import java.util.UUID;

public class TraceIdManager {
    /**
     * Stored key names; changing one leaves the values saved under the old name unread.
     */
    public static final String GROUP_ID_KEY = "KEY_GROUP_ID";
    public static final String TRACE_ID_DATE_KEY = "KEY_TRACE_ID_CREATION_DATE";
    public static final String TRACE_ID_KEY = "KEY_TRACE_ID";
    public static final String UUID_KEY = "KYE_UUID";
    public static String groupId;
    public static String traceId;
    public static String traceIdCreationDate;
    public static String uuid;

    public static void setTraceIdCreationDate(String traceIdCreationDate2) {
        traceIdCreationDate = traceIdCreationDate2;
        SharedPrefsUtils.putString2(TRACE_ID_DATE_KEY, traceIdCreationDate2);
    }

    public static synchronized String getTraceId() {
        synchronized (TraceIdManager.class) {
            if (TextUtils.isEmpty(traceId)) {
                traceId = SharedPrefsUtils.getString2(TRACE_ID_KEY, null);
            }
            if (TextUtils.isEmpty(traceIdCreationDate)) {
                traceIdCreationDate = SharedPrefsUtils.getString2(TRACE_ID_DATE_KEY, null);
            }
            String today = DateUtils.today();
            // Any date other than today's, including a missing one, triggers rotation. Example: a
            // date stored yesterday yields a new random UUID and today's date, and both are saved.
            if (!today.equals(traceIdCreationDate)) {
                setTraceId(UUID.randomUUID().toString());
                setTraceIdCreationDate(today);
            }
        }
        return traceId;
    }

    public static void setTraceId(String traceId2) {
        traceId = traceId2;
        SharedPrefsUtils.putString2(TRACE_ID_KEY, traceId2);
    }

    public static synchronized String getUuid() {
        synchronized (TraceIdManager.class) {
            if (!TextUtils.isEmpty(uuid)) {
                return uuid;
            }
            String string = SharedPrefsUtils.getString2(UUID_KEY, null);
            uuid = string;
            if (!TextUtils.isEmpty(string)) {
                return uuid;
            }
            uuid = UUID.randomUUID().toString();
            SharedPrefsUtils.putString2(UUID_KEY, uuid);
            return uuid;
        }
    }

    public static synchronized String getGroupId() {
        synchronized (TraceIdManager.class) {
            if (!TextUtils.isEmpty(groupId)) {
                return groupId;
            }
            String string = SharedPrefsUtils.getString2(GROUP_ID_KEY, null);
            groupId = string;
            if (!TextUtils.isEmpty(string)) {
                return groupId;
            }
            // Draws a value from 0 to 999 inclusive, stored as decimal text such as 42.
            groupId = String.valueOf(new SecureRandom().nextInt(1000));
            SharedPrefsUtils.putString2(GROUP_ID_KEY, groupId);
            return groupId;
        }
    }
}
