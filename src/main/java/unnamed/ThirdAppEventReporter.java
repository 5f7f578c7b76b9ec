/*
 * Reports a third-party app event by sending a GET to the URL held in a TraceUrlInfo on the
 * calling worker thread, through one lazily built OkHttpClient shared by all calls with a
 * 10-second call timeout. The info is marked as reporting during the request and its try count
 * grows by one per attempt; the result is true only for a successful HTTP status.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.hihonor.updater.entity.TraceUrlInfo;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 第三方应用主动调用上报服务器
 */
@NBSInstrumented
public class ThirdAppEventReporter {

    public static final String LOG_TAG = "ThirdAppEventCall";

    /**
     * volatile lets the double-checked locking in getHttpClient publish a fully built client to
     * other threads.
     */
    public static volatile OkHttpClient httpClient;

    public static OkHttpClient getHttpClient() {
        if (httpClient != null) {
            return httpClient;
        }
        synchronized (ThirdAppEventReporter.class) {
            if (httpClient == null) {
                OkHttpClient.Builder builder = new OkHttpClient.Builder()
                        .callTimeout(10000L, TimeUnit.MILLISECONDS);
                // The instanceof test is always true for a non-null builder, so the client is
                // always built through NBSOkHttp3Instrumentation.builderInit.
                httpClient = !(builder instanceof OkHttpClient.Builder) ? builder.build()
                        : NBSOkHttp3Instrumentation.builderInit(builder);
            }
            return httpClient;
        }
    }

    /**
     * 第三方应用上报事件
     */
    @WorkerThread
    public static boolean reportTraceUrl(TraceUrlInfo info) {
        if (info == null || TextUtils.isEmpty(info.getUrl())) {
            Logger2.warn(LOG_TAG, "reportSync info is invalid");
            return false;
        }
        final String urlReport = info.getUrl();
        final String event = info.getEvent();
        final String packageName = info.getPackageName();

        info.setReportIng(true);

        // Counted before the request, so an attempt that throws still adds to tryCount.
        info.setTryCount(info.getTryCount() + 1);
        Response response = null;
        try {
            Request request = new Request.Builder().url(urlReport).get().build();
            Call call = getHttpClient().newCall(request);
            // Any failure, including an invalid URL rejected by Request.Builder, is caught and
            // leaves response null, which makes the method return false.
            response = call.execute();
        } catch (Throwable throwable) {
            Logger2.warn(LOG_TAG, "report error " + throwable);
        }
        info.setReportIng(false);
        Logger2.debug(LOG_TAG, "reportSync result=" + response + " url=" + urlReport);

        Logger2.info(LOG_TAG, "report result code=" + (response == null ? -1 : response.code())
                + " event=" + event
                + " packageName=" + packageName
                + " tryCount=" + info.getTryCount());

        // isSuccessful means a 200–299 status; the result is read before the response is closed to
        // release its connection.
        boolean success = response != null && response.isSuccessful();
        if (response != null) {
            response.close();
        }
        return success;
    }
}
