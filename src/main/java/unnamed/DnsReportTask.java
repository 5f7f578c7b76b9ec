/*
 * Builds a report for one DNS event and hands it out when run. It gathers the client IP and
 * network type from the HttpDns singleton's app context. It passes the event, its cache entry and
 * that map to each listener. When a reporter is set, it also maps the event onto the older event
 * kinds and sends a flatter map to the reporter. A task's fields are fixed at construction; the
 * two create methods differ only in whether a reporter is given.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class DnsReportTask implements Runnable {
	public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
	private final List<DnsEventListener> mListeners;
	private final EventCallback mReporter;
	private final DnsEventType mEventType;
	private final CacheEntry mDnsData;

	@NonNull
	public static DnsReportTask create(
			@NonNull DnsEventType eventType,
			@NonNull CacheEntry dnsData,
			List<DnsEventListener> listeners) {
		return new DnsReportTask(listeners, null, eventType, dnsData);
	}

	@NonNull
	public static DnsReportTask create(
			@NonNull DnsEventType eventType,
			@NonNull CacheEntry dnsData,
			@Nullable List<DnsEventListener> listeners, @Nullable EventCallback reporter) {
		return new DnsReportTask(listeners, reporter, eventType, dnsData);
	}

	public DnsReportTask(@Nullable List<DnsEventListener> listener, @Nullable EventCallback reporter,
			@NonNull DnsEventType eventType, @NonNull CacheEntry dnsData) {
		this.mListeners = listener;
		this.mReporter = reporter;
		this.mEventType = eventType;
		this.mDnsData = dnsData;
	}

	@Override
	public void run() {
		NBSRunnableInstrumentation.preRunMethod(this);
		// With neither listeners nor a reporter nothing would consume the report, so the network
		// lookups are skipped, but the post-run hook is still called so it pairs with the pre-run
		// one.
		if (mListeners == null && mReporter == null) {
			NBSRunnableInstrumentation.sufRunMethod(this);
			return;
		}

		// One map instance goes to every listener and is then copied into the reporter's data, so
		// a listener that changes it alters what later listeners and the reporter receive.
		Map<String, Object> reportData = new HashMap<>();
		final Context context = HttpDns.getInstance().getAppContext();
		reportData.put("client_ip", NetworkInfoUtil.getClientIp(context));
		reportData.put("network_type", NetworkInfoUtil.getNetworkType(context));

		if (mListeners != null) {
			for (DnsEventListener listener : mListeners) {
				listener.onEvent(mEventType, mDnsData, reportData);
			}

		}

		// 兼容旧版本使用
		if (mReporter != null) {
			oldVersionReport(reportData);
		}
		NBSRunnableInstrumentation.sufRunMethod(this);
	}

	private void oldVersionReport(Map<String, Object> reportData) {
		Map<String, Object> data = new HashMap<>();
		DnsEventType eventType = mEventType;
		// Only the two DNS_SERVICE results are split by the entry's type: type 1 becomes LOCAL or
		// LOCAL_FAILURE, any other type becomes REQUEST or REQUEST_FAILURE. Every other event
		// becomes ANALYSIS, which is treated as a success; for example, DNS_SERVICE_FAILURE with
		// type 2 becomes REQUEST_FAILURE.
		switch (mEventType) {
		case DNS_SERVICE_SUCCESS:
			boolean isLocal = mDnsData.getType() == 1;
			if (isLocal) {
				eventType = DnsEventType.LOCAL;
			} else {
				eventType = DnsEventType.REQUEST;
			}
			break;
		case DNS_SERVICE_FAILURE:
			isLocal = mDnsData.getType() == 1;
			if (isLocal) {
				eventType = DnsEventType.LOCAL_FAILURE;
			} else {
				eventType = DnsEventType.REQUEST_FAILURE;
			}
			break;
		default:
			eventType = DnsEventType.ANALYSIS;
			break;
		}

		// Success kinds carry the tags as resolved IPs, the minimum interval as ttl and the label
		// as server IP. Failure kinds keep only type, host and cache flag, with is_success 0.
		switch (eventType) {
		case REQUEST:
		case LOCAL:
		case ANALYSIS:
			data.put("is_success", 1);
			data.put("analysis_type", mDnsData.getType());
			data.put("host", mDnsData.getKey());
			data.put("analysis_ip", mDnsData.getTags());
			data.put("ttl", mDnsData.getMinInterval());
			data.put("dns_server_ip", mDnsData.getLabel());
			data.put("is_cache", mDnsData.getFlagValue());
			break;
		default:
			data.put("is_success", 0);
			data.put("analysis_type", mDnsData.getType());
			data.put("host", mDnsData.getKey());
			data.put("is_cache", mDnsData.getFlagValue());
			break;
		}
		// Appends the client IP and network type gathered in run, so reporter payloads carry the
		// same network context as listener ones.
		data.putAll(reportData);
		mReporter.onEvent(eventType, data);
	}
}
