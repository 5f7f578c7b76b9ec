/*
 * Reports access-control events, but only for calls that RandomSampler lets through. For each
 * report it builds a string map with the event id, the caller, a JSON array of up to five record
 * timestamps and, when records exist, the newest record's daily value and its time as "HH:mm",
 * then passes the map to ReportManager. The records come from AccessRecordStore and are sorted
 * newest first by DescendingTimestampComparator. The one shared SimpleDateFormat is locked for
 * each format call.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;

import com.google.gson.JsonArray;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

@SourceDebugExtension("SMAP\nAccessControlReporter.kt\nKotlin\n*S Kotlin\n*F\n+ 1 AccessControlReporter.kt\ncom/hihonor/updater/provider/AccessControlReporter\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,62:1\n1054#2:63\n*S KotlinDebug\n*F\n+ 1 AccessControlReporter.kt\ncom/hihonor/updater/provider/AccessControlReporter\n*L\n43#1:63\n*E\n")
public final class AccessControlReporter {
    @NotNull
    public static final String TAG = "AccessControlReporter";

    public static final float SAMPLE_RATE = 0.01f;

    @NotNull
    public static final String SAMPLE_CALLER = "AccessController";

    @NotNull
    public static final String DATE_PATTERN = "HH:mm";

    @NotNull
    public static final AccessControlReporter INSTANCE;

    @NotNull
    public static final SimpleDateFormat DATE_FORMAT;

    public final void report(@NotNull String eventId, @NotNull String caller) {
        Intrinsics.checkNotNullParameter(eventId, "eventId");
        Intrinsics.checkNotNullParameter(caller, "caller");

        // The sampler gets the SAMPLE_CALLER and SAMPLE_RATE values written out in full. When it
        // reports "not sampled", the method only logs and returns, so nothing is queried or
        // reported.
        if ((RandomSampler.INSTANCE.isNotSampled("AccessController", 0.01f))) {
            Logger2.info("AccessControlReporter", "report: is not hit.");
            return;
        }
        // LinkedHashMap keeps the keys in insertion order in the reported map. "message" repeats
        // the event id.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("requestEvent", eventId);
        map.put("caller", caller);
        map.put("message",eventId);
        // Sorting newest first puts the latest record at index 0, so the first five entries are
        // the five most recent.
        List sortedWith = CollectionOpsKt.sortedWith((Iterable) AccessRecordStore.INSTANCE.queryRecords(eventId, caller), new DescendingTimestampComparator<>());

        JsonArray jsonArray = new JsonArray();
        int i = 0;
        // The history is capped at five entries. With 8 records, indices 0 to 4 give five
        // timestamps; with 2 records there are two; with none, "history" becomes "[]".
        int count = Math.min(5, sortedWith.size());
        while (i < count) {
            int it = i;

            EventRecord record = (EventRecord)sortedWith.get(it);
            jsonArray.add(Long.valueOf(record.getTimestampMillis()));
            i++;
        }
        String string = jsonArray.toString();
        Intrinsics.checkNotNullExpressionValue(string, "jsonArray.toString()");

        map.put("history", string);
        // The "daily", "coarseDaily" and "resultCode" keys appear only when at least one record
        // exists. With no records the map holds only requestEvent, caller, message and history.
        if (!sortedWith.isEmpty()) {
            EventRecord record = (EventRecord)sortedWith.get(0);
            map.put("daily", String.valueOf(record.getDailyTimeMillis()));

            String coarse;
            synchronized (DATE_FORMAT) {
                // Formats the newest timestamp as hour and minute, for example "14:05".
                // "resultCode" receives the same string.
                coarse = DATE_FORMAT.format(new Date(record.getTimestampMillis()));
            }
            Intrinsics.checkNotNullExpressionValue(coarse, "coarseDaily");
            map.put("coarseDaily", coarse);
            map.put("resultCode", coarse);
        }
        ReportManager.getInstance()
                .reportMap(map);
    }

    static {
        INSTANCE = new AccessControlReporter();
        // SimpleDateFormat is not thread-safe, so this shared instance is used under
        // synchronization.
        DATE_FORMAT = new SimpleDateFormat("HH:mm", Locale.CHINA);
    }
}
