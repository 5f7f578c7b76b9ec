/*
 * Counts DNS lookups per host in SharedPreferences and turns the counts into per-host summary
 * analytics events when a counting window ends. onEvent sends ANALYSIS events straight to
 * recordAndFlushIfDue. DNS_SERVICE_FAILURE events are first reported one by one to Analytics and
 * to the optional uploader, then counted the same way. recordAndFlushIfDue keeps a window start
 * time, increments the host's counts through recordHost, and calls submitStoredCounts once the
 * window reaches maxAgeMillis. The shared state is the preferences file: a set of hosts, one JSON
 * count object stored under each host name, and the window start timestamp.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class DnsReporter implements DnsEventListener {

    public static final String LOG_TAG = "HADataReporter";

    /**
     * Length of one counting window; for example the default of 10 days gives 864,000,000 ms.
     */
    public final long maxAgeMillis;

    /**
     * Holds the host set under KEY_HOST_LIST, the window start under KEY_START_TIMESTAMP, and each
     * host's JSON counts under the host string itself.
     */
    public final SharedPreferences prefs;

    public static final String PREFS_NAME = "dns_reporter";

    public static final String KEY_START_TIMESTAMP = "start_timestamp";

    public static final String KEY_HTTP_COUNT = "http_count";

    public static final String KEY_LOCAL_COUNT = "local_count";

    public static final String KEY_HOST_LIST = "host_list";

    /**
     * Optional receiver of DnsDataInfo records; while it is null, reportSingle and reportSummary
     * do nothing.
     */
    public MessageListener uploader;

    public final String packageName;

    public static final String KEY_APP_ID = "app_id";

    public static final String KEY_HOST = "host";

    public static final String KEY_ANALYSIS_TYPE = "analysis_type";

    public static final String KEY_COUNT = "count";

    public static final String KEY_HTTP_COUNT_REPORT = "http_count";

    public static final String KEY_LOCAL_COUNT_REPORT = "local_count";

    public static final String KEY_ALTERNATE_COUNT = "alternate_count";

    public static final String KEY_NETWORK_TYPE = "network_type";

    public static final String KEY_SUCCESS = "success";

    public static final String KEY_SUBNET_MASK = "subnet_mask";

    public static final String KEY_IS_CACHE = "is_cache";

    public static final String KEY_START_TIMESTAMP_REPORT = "start_timestamp";

    public static final String KEY_END_TIMESTAMP = "end_timestamp";

    public static final String EVENT_DNS_FAILURE = "885601010001";

    public static final String EVENT_DNS_SUMMARY = "885601010002";

    @NonNull
    public static final String EMPTY_JSON = "{}";

    public static final int DEFAULT_RETENTION_DAYS = 10;

    public static final int DEFAULT_PRIORITY = 0;

    public DnsReporter(@NonNull Context context) {
        this(context, DEFAULT_RETENTION_DAYS);
    }

    public DnsReporter(@NonNull Context context,
                       @IntRange(from = 1, to = 365) int maxDataRetentionDays) {
        Analytics.getInstance(context);
        maxAgeMillis = TimeUnit.DAYS.toMillis(maxDataRetentionDays);
        // The file name is fixed, so every instance reads and writes the same counts.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        packageName = context.getPackageName();
    }

    public DnsReporter(@NonNull Context context, @IntRange(from = 1, to = 365) int maxDataRetentionDays, String httpdns_tokenRaw) {
        Analytics.getInstance(context)
                .setToken(httpdns_tokenRaw);
        // A non-positive retention falls back to 10 days, so 0 gives 864,000,000 ms instead of a
        // zero-length window.
        this.maxAgeMillis = TimeUnit.DAYS.toMillis(
                maxDataRetentionDays <= 0 ? DEFAULT_RETENTION_DAYS : maxDataRetentionDays
        );
        this.prefs = context.getApplicationContext()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.packageName = context.getPackageName();
    }

    @Override
    public void onEvent(DnsEventType eventType, CacheEntry entry,
                           Map<String, Object> extraInfo) {
        // A null entry or null extraInfo drops the event entirely, so nothing is counted for it.
        if (entry == null || extraInfo == null) {
            return;
        }
        switch (eventType) {
            case ANALYSIS:
                recordAndFlushIfDue(entry);
                break;
            case DNS_SERVICE_FAILURE: {
                LinkedHashMap<String, String> fields = buildRecordFields(entry, extraInfo);
                // The failure path sends the same fields to Analytics under the failure event id,
                // then to the uploader, and then counts the lookup like an ANALYSIS event.
                Analytics.getInstance(null).onEvent(
                        DEFAULT_PRIORITY,
                        EVENT_DNS_FAILURE,
                        fields
                );

                reportSingle(entry, extraInfo);
                recordAndFlushIfDue(entry);
                break;
            }
        }
    }

    @NonNull
    public final LinkedHashMap<String, String> buildRecordFields(CacheEntry entry, @NonNull Map<String, Object> extraInfo) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put(KEY_APP_ID, packageName);
        map.put(KEY_HOST, entry.getKey());
        map.put(KEY_ANALYSIS_TYPE, String.valueOf(entry.getType()));
        map.put(KEY_SUCCESS, String.valueOf(entry.hasTags() ? 1 : 0));
        map.put(KEY_NETWORK_TYPE, String.valueOf(extraInfo.get(KEY_NETWORK_TYPE)));
        map.put(KEY_SUBNET_MASK, NetworkInfo2.getSubnetMask());
        map.put(KEY_IS_CACHE, String.valueOf(entry.getFlagValue()));
        return map;
    }

    // Type 2 counts as HTTP, type 3 as alternate, anything else as local.
    @NonNull
    public final JSONObject incrementCount(String json, int analysisType) throws JSONException {
        // Missing keys start from 0, so "{}" with type 2 becomes {"http_count":1}. Malformed input
        // throws JSONException to the caller.
        JSONObject count = new JSONObject(json);
        if (analysisType == 2) {
            count.put(KEY_HTTP_COUNT, count.optLong(KEY_HTTP_COUNT, 0) + 1);
        } else if (analysisType == 3) {
            count.put(KEY_ALTERNATE_COUNT, count.optLong(KEY_ALTERNATE_COUNT, 0) + 1);
        } else {
            count.put(KEY_LOCAL_COUNT, count.optLong(KEY_LOCAL_COUNT, 0) + 1);
        }
        return count;
    }

    /**
     * Builds the same field values as buildRecordFields, but packed into a DnsDataInfo for the
     * uploader.
     */
    public final void reportSingle(CacheEntry entry, @NonNull Map<String, Object> extra) {
        if (uploader != null) {
            DnsDataInfo dnsDataInfo = new DnsDataInfo.DnsDataInfoBuilder()
                    .setAppId(packageName)
                    .setHost(entry.getKey())
                    .setAnalysisType(String.valueOf(entry.getType()))
                    .setSuccess(String.valueOf(entry.hasTags() ? 1 : 0))
                    .setNetworkType(String.valueOf(extra.get(KEY_NETWORK_TYPE)))
                    .setSubnetMask(NetworkInfo2.getSubnetMask())
                    .setIsCache(String.valueOf(entry.getFlagValue()))
                    .build();

            uploader.onStop(dnsDataInfo);
        }
    }

    /**
     * The alternate count reaches the uploader only as part of the total in KEY_COUNT.
     */
    public final void reportSummary(@NonNull LinkedHashMap<String, String> fields) throws JSONException {
        if (uploader != null) {
            DnsDataInfo dnsDataInfo = new DnsDataInfo.DnsDataInfoBuilder()
                    .setAppId(packageName)
                    .setHost(fields.get(KEY_HOST))
                    .setCount(fields.get(KEY_COUNT))
                    .setHttpCount(fields.get(KEY_HTTP_COUNT_REPORT))
                    .setLocalCount(fields.get(KEY_LOCAL_COUNT_REPORT))
                    .setStartTimestamp(fields.get(KEY_START_TIMESTAMP_REPORT))
                    .setEndTimestamp(fields.get(KEY_END_TIMESTAMP))
                    .build();

            uploader.onStop(dnsDataInfo);
        }
    }

    public final synchronized void recordHost(CacheEntry entry) {
        if (entry == null) return;

        String host = entry.getKey();
        int type = entry.getType();
        // Copies the stored set because a set returned by getStringSet must not be modified in
        // place.
        Set<String> hosts = new HashSet<>(
                prefs.getStringSet(KEY_HOST_LIST, Collections.emptySet())
        );
        if (!hosts.contains(host)) {
            hosts.add(host);
            // Writes the set only when the host is new.
            prefs.edit().putStringSet(KEY_HOST_LIST, hosts).apply();
        }
        // A host's first event reads "{}", so its counts start at zero.
        String countJson = prefs.getString(host, EMPTY_JSON);
        if (countJson == null) return;
        try {
            JSONObject count = incrementCount(countJson, type);
            prefs.edit().putString(host, count.toString()).apply();
        } catch (JSONException e) {
            // If the stored JSON cannot be parsed, this event goes uncounted and the stored value
            // stays as it was.
            Logger2.c(LOG_TAG, "Report DNS error:" + e.getMessage());
        }

    }

    public final synchronized void recordAndFlushIfDue(CacheEntry entry) {
        // A start of 0 means no window exists yet, so the first call opens one at the current
        // time.
        long start = prefs.getLong(KEY_START_TIMESTAMP, 0);
        if (start == 0) {
            start = System.currentTimeMillis();
            prefs.edit().putLong(KEY_START_TIMESTAMP, start).apply();
        }

        // For example, with a 10-day window started at T, a call at T+10d counts the entry first
        // so it is part of the summary, submits, and then starts a new window at the current time.
        if (System.currentTimeMillis() - start >= maxAgeMillis) {
            recordHost(entry);
            submitStoredCounts();
            prefs.edit().putLong(KEY_START_TIMESTAMP, System.currentTimeMillis()).apply();
        } else {
            recordHost(entry);
        }
    }

    /**
     * Submits the stored counts without resetting the window start, so the current window keeps
     * running.
     */
    public void flush() {
        submitStoredCounts();
    }

    public void setListener(@NonNull MessageListener listener) {
        this.uploader = listener;
    }

    /**
     * Synchronized like recordHost and recordAndFlushIfDue, so this instance never reads counts
     * while they are being rewritten.
     */
    public final synchronized void submitStoredCounts() {
        Set<String> hosts = prefs.getStringSet(KEY_HOST_LIST, Collections.emptySet());
        if (hosts == null || hosts.isEmpty()) {
            return;
        }
        long start = prefs.getLong(KEY_START_TIMESTAMP, 0);
        long end = System.currentTimeMillis();
        for (String host : hosts) {
            String json = prefs.getString(host, EMPTY_JSON);
            // Hosts stay in the set after submission, with their counts reset to "{}"; those hosts
            // are skipped here.
            if (json == null || EMPTY_JSON.equals(json)) continue;
            try {
                JSONObject data = new JSONObject(json);
                long httpCount = data.optLong(KEY_HTTP_COUNT, 0);
                long localCount = data.optLong(KEY_LOCAL_COUNT, 0);
                long alternateCount = data.optLong(KEY_ALTERNATE_COUNT, 0);
                long totalCount = httpCount + localCount + alternateCount;

                // Skipping here also skips the reset below, so a host whose counts are all zero
                // keeps its stored JSON.
                if (totalCount == 0) continue;

                LinkedHashMap<String, String> map = new LinkedHashMap<>();
                map.put(KEY_APP_ID, packageName);
                map.put(KEY_HOST, host);
                // For example, http 3, local 5 and alternate 2 give a count of "10", while only
                // the http and local counts are listed separately.
                map.put(KEY_COUNT, totalCount + "");
                map.put(KEY_HTTP_COUNT_REPORT, httpCount + "");
                map.put(KEY_LOCAL_COUNT_REPORT, localCount + "");
                // Every host in one submission shares the same start and end timestamps.
                map.put(KEY_START_TIMESTAMP_REPORT, start + "");
                map.put(KEY_END_TIMESTAMP, end + "");

                Analytics analytics = Analytics.getInstance(null);
                analytics.onEvent(DEFAULT_PRIORITY,
                        EVENT_DNS_SUMMARY,
                        map
                );

                reportSummary(map);
            } catch (JSONException e) {
                Logger2.c(LOG_TAG, "Submit DNS records error:" + e.getMessage());
            }
            // Runs even after a JSONException, so unparseable counts are cleared rather than
            // retried on every submission.
            prefs.edit().putString(host, EMPTY_JSON).apply();
        }
    }
}
