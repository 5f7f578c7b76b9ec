/*
 * Turns download and install events into tracking-URL requests and keeps unsent ones in a
 * persisted queue. reportEvent parses the URL set for an event, fills its placeholders and passes
 * each URL to reportFinalUrl. reportFinalUrl stores the URL in traceUrls, saves the whole list as
 * JSON in shared preferences, sends it on an executor and removes it on success. checkAndReport2
 * later resends stored entries through reportPending, which also drops expired ones. The
 * constructor starts a one-time background load of the stored list, and both entry points block in
 * waitInit2 until that load ends.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.hihonor.systemappsupdater.database.entity.ReqDIInfo;
import com.hihonor.systemappsupdater.database.entity.ThirdDownloadInfo;
import com.hihonor.updater.entity.TraceUrlData;
import com.hihonor.updater.entity.TraceUrlInfo;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 上报下载、安装事件的跟踪地址，上报失败的记录会被缓存并重试<br>
 */
public class AdEventReporter {
	public static final String TRACE_URL_LIST_KEY = "ad_trace_url_list ";
	public static final String TAG = "ADEventReporter";
	public static final long THIRTY_SECONDS_MS = 30000L;
	/**
	 * When the queue already holds this many entries, addTraceUrl drops the oldest one first.
	 */
	public static final int MAX_TRACE_URLS = 300;
	/**
	 * Oldest entry first; every change happens while holding this object's monitor and is followed
	 * by saveRecords.
	 */
	public LinkedList<TraceUrlInfo> traceUrls = new LinkedList<>();
	/**
	 * Set by loadRecordsOnce after the stored list is read; volatile so waitInit2 sees it.
	 */
	public volatile boolean initialized;
	public static long expireDurationMs = TimeUnit.HOURS.toMillis(1L);
	public static long maxRetryCount = 20L;
	public RetryScheduler retryScheduler = new RetryScheduler();

	public AdEventReporter() {
		init();
	}

	public static AdEventReporter getInstance() {
		return InstanceHolder.get();
	}

	/**
	 * The single instance, and with it the background load started in the constructor, is created
	 * on the first getInstance call.
	 */
	public static class InstanceHolder {
		public static final AdEventReporter INSTANCE = new AdEventReporter();

		public static AdEventReporter get() {
			return INSTANCE;
		}
	}

	public interface TraceEventTypes {
		String DOWNLOAD_START = "2001";
		String DOWNLOAD_PAUSE = "2002";
		String DOWNLOAD_SUCCESS = "2003";
		String DOWNLOAD_FAIL = "2004";
		String INSTALL_START = "2005";
		String INSTALL_SUCCESS = "2006";
		String INSTALL_FAIL = "2007";
		String DOWNLOAD_INSTALL_CANCEL = "2008";
		String EVENT_2009 = "2009";
	}

	/**
	 * fillPlaceholders replaces time, source, caller, user and trace id; reportEventByType
	 * replaces code and message only for failure-type events.
	 */
	public interface TraceUrlPlaceholders {
		String PLACEHOLDER_TIME = "__TIME__";
		String PLACEHOLDER_CODE = "__CODE__";
		String PLACEHOLDER_MSG = "__MSG__";
		String PLACEHOLDER_SRC = "__SRC__";
		String PLACEHOLDER_CALLER = "__CALLER__";
		String PLACEHOLDER_USER = "__USER__";
		String PLACEHOLDER_TRACEID = "__TRACEID__";
	}

	/**
	 * @param eventType         事件类型
	 * @param reqDIInfo         请求信息，用于替换地址中的占位符
	 * @param downloadInfo 下载信息
	 */
	public void reportEvent(String eventType, ReqDIInfo reqDIInfo,
							ThirdDownloadInfo downloadInfo) {
		// Returning here keeps a null or empty event type away from the string switch in
		// reportEventByType.
		if (!TextUtils.isEmpty(eventType) && reqDIInfo != null) {
			String packageName = reqDIInfo.getPackageName();
			Logger2.info(TAG, "trace url report event=" + eventType +
					" packageName=" + packageName);

			TraceUrlData traceUrlData = parseTraceUrlData(reqDIInfo);
			if (traceUrlData == null) {
				Logger2.info(TAG, "traceUrlData is null");
				return;
			}
			reportEventByType(eventType, reqDIInfo, traceUrlData, downloadInfo);
		} else {
			Logger2.warn(TAG, "request info is invalid " + eventType);
		}
	}

	public final void reportEventByType(String eventType, ReqDIInfo reqDIInfo,
								   TraceUrlData traceUrlData, ThirdDownloadInfo downloadInfo) {
		// EVENT_2009 and any unlisted code map to null, so they stop at the next check.
		String urlType = eventToUrlType(eventType);
		if (TextUtils.isEmpty(urlType)) {
			Logger2.info(TAG, "urlType is empty, event=" + eventType);
			return;
		}
		HashSet<String> traceUrl = traceUrlData.getReportUrl(urlType);
		if (traceUrl == null || traceUrl.isEmpty()) {
			Logger2.info(TAG, "traceUrl is empty, event=" + eventType);
			return;
		}

		String packageName = reqDIInfo.getPackageName();
		// Start and success events get only the shared placeholders; pause, failure and cancel
		// events also get the error code and message from downloadInfo.
		switch (eventType) {
			case TraceEventTypes.DOWNLOAD_START:
			case TraceEventTypes.DOWNLOAD_SUCCESS:
			case TraceEventTypes.INSTALL_START:
			case TraceEventTypes.INSTALL_SUCCESS:
				for (String url : traceUrl) {
					if (TextUtils.isEmpty(url)) {
						continue;
					}
					reportFinalUrl(fillPlaceholders(url, reqDIInfo), eventType, packageName);
				}
				break;
			case TraceEventTypes.DOWNLOAD_FAIL:
			case TraceEventTypes.DOWNLOAD_PAUSE:
			case TraceEventTypes.DOWNLOAD_INSTALL_CANCEL:
			case TraceEventTypes.INSTALL_FAIL:
				// When DownloadUtils reports the task as already stopped, the cancel event is
				// dropped and no URL is sent.
				if (TraceEventTypes.DOWNLOAD_INSTALL_CANCEL.equals(eventType) &&
						DownloadUtils.isTaskStopped(downloadInfo)) {
					Logger2.info(TAG, "cancel event, task is stop, " + packageName);
					return;
				}
				for (String url : traceUrl) {
					if (TextUtils.isEmpty(url)) {
						continue;
					}
					url = fillPlaceholders(url, reqDIInfo);
					if (downloadInfo != null) {
						// With a null downloadInfo or an empty message, __CODE__ or __MSG__ stays
						// in the URL as literal text.
						url = url.replace(TraceUrlPlaceholders.PLACEHOLDER_CODE,
								String.valueOf(downloadInfo.getErrorCode()));
						if (!TextUtils.isEmpty(downloadInfo.getErrorMsg())) {
							String errorMessage = UpdaterCommonUtils.urlEncode(downloadInfo.getErrorMsg());
							if (!TextUtils.isEmpty(errorMessage)) {
								url = url.replace(TraceUrlPlaceholders.PLACEHOLDER_MSG,
										errorMessage);
							}
						}
					} else {
						Logger2.info(TAG, "downloadInfo is null, " + packageName);
					}
					reportFinalUrl(url, eventType, packageName);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Maps an event code to the key used by getReportUrl, for example "2003" to "downloadSuccess";
	 * returns null for any other code.
	 */
	public final String eventToUrlType(String eventType) {
		String urlType = null;
		switch (eventType) {
			case TraceEventTypes.DOWNLOAD_START:
				urlType = "downloadStart";
				break;
			case TraceEventTypes.DOWNLOAD_PAUSE:
				urlType = "downloadPause";
				break;
			case TraceEventTypes.DOWNLOAD_SUCCESS:
				urlType = "downloadSuccess";
				break;
			case TraceEventTypes.DOWNLOAD_FAIL:
				urlType = "downloadFail";
				break;
			case TraceEventTypes.INSTALL_START:
				urlType = "installStart";
				break;
			case TraceEventTypes.INSTALL_SUCCESS:
				urlType = "installSuccess";
				break;
			case TraceEventTypes.INSTALL_FAIL:
				urlType = "installFail";
				break;
			case TraceEventTypes.DOWNLOAD_INSTALL_CANCEL:
				urlType = "downloadInstallCancel";
				break;
			default:
				break;
		}
		return urlType;
	}

	@WorkerThread
	public final void reportFinalUrl(final String url, final String eventType, String packageName) {
		Logger2.debug(TAG, "handleFinalTraceUrl url=" + url);
		// Without this wait, the later load in loadRecords would clear the list and lose the entry
		// added below.
		waitInit2();
		final TraceUrlInfo traceUrlInfo = new TraceUrlInfo(url, eventType, packageName);
		// The URL is queued and saved before any network check, so it survives a failed send or a
		// restart and reportPending can resend it.
		addTraceUrl(traceUrlInfo);
		if (!NetworkTypeUtils.isNetworkAvailable(UpdaterState.getAppContext())) {
			retryScheduler.schedule();
			return;
		}
		// When this setting is off, the entry stays queued and no retry is scheduled here; it
		// waits for a later checkAndReport2.
		if (!SettingDataManager.getInstance().isDownloadEnabled()) {
			Logger2.warn(TAG, "handleFinalTraceUrl() agreement not yet agreed");
			return;
		}
		AsyncExecutor.execute(() -> reportSingle(traceUrlInfo));
	}

	/**
	 * On failure the entry stays queued and a retry is scheduled; on success it is removed from
	 * the shared instance's list, which also rewrites the stored JSON.
	 */
	public final void reportSingle(TraceUrlInfo traceUrlInfo) {
		if (!ThirdAppEventReporter.reportTraceUrl(traceUrlInfo)) {
			retryScheduler.schedule();
			return;
		}
		AdEventReporter inst = AdEventReporter.getInstance();
		inst.removeTraceUrl(traceUrlInfo);
	}

	public final void init() {
		if (this.initialized) {
			return;
		}
		AsyncExecutor.execute(() -> loadRecordsOnce());
	}

	/**
	 * 检查并重试上报缓存记录
	 */
	@WorkerThread
	public void checkAndReport2() {
		Logger2.info(TAG, "checkAndReport");
		// Waits for the stored list to load, as reportFinalUrl does, so the size check and the
		// pass see the loaded entries.
		waitInit2();
		Logger2.info(TAG, "url list size=" + this.traceUrls.size());
		if (this.traceUrls.isEmpty()) {
			return;
		}

		if (!NetworkTypeUtils.isNetworkAvailable(UpdaterState.getAppContext())) {
			retryScheduler.schedule();
			return;
		}
		if (!SettingDataManager.getInstance().isDownloadEnabled()) {
			Logger2.warn(TAG, "checkAndReport() agreement not yet agreed");
			return;
		}
		AsyncExecutor.execute(() -> reportPending());
	}

	/**
	 * Holds this object's monitor for the whole pass, so add and remove calls wait until it ends.
	 * Each entry is dropped as expired, skipped while marked as being reported, removed after a
	 * successful send, or kept with a retry scheduled. A failed send does not stop the pass; an
	 * exception is logged and ends it.
	 */
	public final synchronized void reportPending() {
		try {
			Iterator<TraceUrlInfo> iterator = this.traceUrls.iterator();
			while (iterator.hasNext()) {
				TraceUrlInfo next = iterator.next();
				if (isExpired(next)) {
					iterator.remove();
				} else if (!next.isReportIng()) {
					if (ThirdAppEventReporter.reportTraceUrl(next)) {
						iterator.remove();
						// Saving after each success means that a crash later in the pass does not
						// resend URLs that were already delivered.
						saveRecords();
					} else {
						retryScheduler.schedule();
					}
				}
			}

			// Persists the removals of expired entries, which the loop does not save.
			saveRecords();
		} catch (Exception e) {
			Logger2.error(TAG, "error ", e);
		}
	}

	@WorkerThread
	public final void removeTraceUrl(TraceUrlInfo traceUrlInfo) {
		synchronized (this) {
			this.traceUrls.remove(traceUrlInfo);
			saveRecords();
		}
	}

	@WorkerThread
	public final void addTraceUrl(TraceUrlInfo traceUrlInfo) {
		synchronized (this) {
			// Keeps the list at no more than MAX_TRACE_URLS: with 300 queued, the head is dropped
			// and the new entry becomes the 300th.
			if (this.traceUrls.size() >= MAX_TRACE_URLS) {
				this.traceUrls.removeFirst();
			}
			this.traceUrls.add(traceUrlInfo);
			saveRecords();
		}
	}

	@WorkerThread
	public final void loadRecords() {
		List<TraceUrlInfo> fromJsonList = null;
		// A missing or empty value, or JSON that parses to null or an empty list, leaves traceUrls
		// empty after the clear below.
		String data = SharedPrefsUtils.getString2(TRACE_URL_LIST_KEY, "");
		Logger2.debug(TAG, "data=" + data);
		if (!TextUtils.isEmpty(data)) {
			fromJsonList = GsonJsonParser.getInstance().fromJsonList(data, TraceUrlInfo.class);
		}
		synchronized (this) {
			this.traceUrls.clear();
			if (fromJsonList != null && !fromJsonList.isEmpty()) {
				Iterator<TraceUrlInfo> it = fromJsonList.iterator();
				while (it.hasNext()) {
					// No send can be running right after a load, so every loaded entry is reset to
					// be sendable again.
					it.next().setReportIng(false);
				}
				this.traceUrls.addAll(fromJsonList);
			}
		}
	}

	/**
	 * Writes the entire list on each call; callers in this class hold this object's monitor, so
	 * the list does not change during serialization.
	 */
	@WorkerThread
	public final void saveRecords() {
		SharedPrefsUtils.putString2(TRACE_URL_LIST_KEY,
				GsonJsonParser.getInstance().toJson(this.traceUrls));
	}

	/**
	 * An entry is expired when it is null, older than expireDurationMs, stamped later than now, or
	 * tried more than maxRetryCount times. With the defaults, an entry created 90 minutes ago is
	 * expired (90 > 60), and an entry with tryCount 20 is kept while one with 21 is dropped.
	 */
	public static boolean isExpired(TraceUrlInfo traceUrlInfo) {
		if (traceUrlInfo == null) {
			return true;
		}
		long createTime = traceUrlInfo.getCreateTime();
		long currentTimeMillis = System.currentTimeMillis();
		if (currentTimeMillis - createTime > expireDurationMs || currentTimeMillis - createTime < 0) {
			Logger2.warn(TAG, "reporting time has expired");
			return true;
		} else if (traceUrlInfo.getTryCount() <= maxRetryCount) {
			return false;
		} else {
			Logger2.warn(TAG, "maximum number of retries reached");
			return true;
		}
	}

	/**
	 * Parses at most once per request object, because the result is stored with setTraceUrlBean
	 * and reused by later events.
	 */
	public final TraceUrlData parseTraceUrlData(ReqDIInfo reqDIInfo) {
		String traceUrl = reqDIInfo.getTraceUrl();
		String traceUrlData = reqDIInfo.getTraceUrlData();
		Logger2.debug(TAG, "parseTraceUrlDataAndCache traceUrl=" + traceUrl +
				" \ntraceUrlData=" + traceUrlData);
		if (TextUtils.isEmpty(traceUrl) && TextUtils.isEmpty(traceUrlData)) {
			return null;
		}

		TraceUrlData traceUrlBean = null;
		Object tempTraceUrlBean = reqDIInfo.getTraceUrlBean();
		if (tempTraceUrlBean instanceof TraceUrlData) {
			traceUrlBean = (TraceUrlData) tempTraceUrlBean;
		}
		if (traceUrlBean == null) {
			traceUrlBean = new TraceUrlData();
			// traceUrlData in JSON takes precedence; the older traceUrl format is read only when
			// traceUrlData is empty.
			if (!TextUtils.isEmpty(traceUrlData)) {
				traceUrlBean.readFromJSON(traceUrlData);
			} else if (!TextUtils.isEmpty(traceUrl)) {
				traceUrlBean.readFromJSONOld(traceUrl);
			}
			reqDIInfo.setTraceUrlBean(traceUrlBean);
		}
		return traceUrlBean;
	}

	/**
	 * Example: "a?t=__TIME__&s=__SRC__&c=__CALLER__" with process name "p" becomes "a?t=<current
	 * millis>&s=1&c=p". A null reqDIInfo or an empty field leaves that placeholder unchanged.
	 */
	public static String fillPlaceholders(String traceUrl, ReqDIInfo reqDIInfo) {
		if (TextUtils.isEmpty(traceUrl)) {
			return traceUrl;
		}
		String url = traceUrl.replace(TraceUrlPlaceholders.PLACEHOLDER_TIME,
				String.valueOf(System.currentTimeMillis()));
		url = url.replace(TraceUrlPlaceholders.PLACEHOLDER_SRC,
				String.valueOf(1));
		if (reqDIInfo != null) {
			String processName = reqDIInfo.getProcess();
			if (!TextUtils.isEmpty(processName)) {
				String encodeValue = UpdaterCommonUtils.urlEncode(processName);
				url = url.replace(TraceUrlPlaceholders.PLACEHOLDER_CALLER, encodeValue);
			}
			String sdkUser = reqDIInfo.getSdkUser();
			if (!TextUtils.isEmpty(sdkUser)) {
				String encodeValue = UpdaterCommonUtils.urlEncode(sdkUser);
				url = url.replace(TraceUrlPlaceholders.PLACEHOLDER_USER, encodeValue);
			}
			String traceID = reqDIInfo.getTraceID();
			if (!TextUtils.isEmpty(traceID)) {
				String encodeValue = UpdaterCommonUtils.urlEncode(traceID);
				url = url.replace(TraceUrlPlaceholders.PLACEHOLDER_TRACEID, encodeValue);
			}
		}
		return url;
	}

	public final void loadRecordsOnce() {
		// The check and the load run inside one lock, so concurrent calls load at most once.
		synchronized (AppChecker.class) {
			if (!this.initialized) {
				loadRecords();
				this.initialized = true;
				AppChecker.class.notifyAll();
			}
		}
	}

	@WorkerThread
	public final void waitInit2() {
		Logger2.debug(TAG, "waitInit() start");
		boolean interrupted = false;
		synchronized (this) {
			// The one-second timed wait makes the loop recheck the volatile flag even when no
			// notification arrives on this object.
			while (!this.initialized) {
				try {
					wait(1000);
				} catch (InterruptedException e) {
					interrupted = true;
				}
			}
		}

		// An interrupt does not end the wait; the interrupt status is restored afterwards so
		// callers can still see it.
		if (interrupted) {
			Thread.currentThread().interrupt();
		}
		Logger2.debug(TAG, "waitInit() mIsInitRecord=" + this.initialized);
	}
}
