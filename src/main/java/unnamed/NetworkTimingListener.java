/*
 * Measures the phases of one OkHttp call by storing a System.currentTimeMillis value in a field at
 * each EventListener callback. A timestamp of 0 means the event was not seen, and the calculations
 * test for 0 to pick start and end points. On callEnd, reportCallEnd derives twelve durations,
 * hands them to the callback's onSuccess, logs them and clears the timestamps. On callFailed,
 * reportFailure does the same through calculateFallbackTimings and onFailure. The factory gives
 * each call its own listener carrying the factory's callback. reportErrorEvent and reportResponse
 * send the same durations, plus request details, to Analytics.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * All state lives in plain mutable fields of one instance, so each call needs its own listener for
 * its timestamps to stay separate.
 */
public class NetworkTimingListener extends EventListener {
    /**
     * Only reportErrorEvent and reportResponse read the context, to fetch CommonParams and the
     * Analytics instance.
     */
    public Context context;
    /**
     * While null, reportTimings returns at once, so timings are still computed and logged but
     * never delivered.
     */
    public TimingCallback callback;

    public NetworkTimingListener(Context context) {
        this.context = context;
    }

    /**
     * The callback is read when create runs. A listener built before setCallback keeps no
     * callback, and one built later takes the newest one.
     */
    public static class TimingListenerFactory implements Factory {
        public Context context;

        public TimingCallback callback;

        public TimingListenerFactory(Context context) {
            this.context = context;
        }

        public void setCallback(@NonNull TimingCallback callback) {
            this.callback = callback;
        }

        @NonNull
        @Override
        public EventListener create(@NonNull final Call call) {
            NetworkTimingListener orderListener = new NetworkTimingListener(context);
            if (callback != null) {
                orderListener.setCallback(callback);
            }
            return orderListener;
        }
    }

    public void setCallback(@NonNull TimingCallback callback) {
        this.callback = callback;
    }

    // 调用请求总体耗时（调用开始到结束）
    public long callTotalTime = 0;
    // 路由选择时间（从路由代理开始到结束）
    public long proxySelectTime = 0;
    // 队列等待时长（从Call开始到DNS解析开始）
    public long queueWaitingDuration = 0;
    // DNS解析时长（DNS从开始到结束）
    public long dnsResolutionDuration = 0;
    // TCP连接时长（连接开始到TLS的开始）
    public long tcpConnectionDuration = 0;
    // TLS连接时长（TLS开始到TLS结束）
    public long tlsConnectionDuration = 0;
    // 连接总时长（连接开始到连接结束）
    public long totalConnectionDuration = 0;
    // 客户端处理请求时长（连接结束到请求头发送开始）
    public long clientProcessingRequestDuration = 0;
    // 请求发送时长（请求头发送开始到请求体发送结束）
    public long requestSendingDuration = 0;
    // 服务器处理时长（请求体发送结束到响应开始时间）
    public long serverProcessingDuration = 0;
    // 响应应答时间（响应接收时长,响应头开始到响应体结束）
    public long responseReceivingDuration = 0;
    // 响应体解析时间（响应体应答结束到调用结束时间）
    public long responseBodyParsingDuration = 0;

    // 调用开始时间
    public long callStartTime = 0L;
    // 调用结束时间
    public long callEndTime = 0L;
    // 调用失败时间
    public long callFailedTime = 0L;
    // 连接开始时间
    public long connectStartTime = 0L;
    // 连接结束时间
    public long connectEndTime = 0L;
    // 连接失败时间
    public long connectFailedTime = 0L;
    // 路由代理开始时间 proxySelectStart
    public long proxySelectStartTime = 0L;
    // 路由代理结束时间 proxySelectEnd
    public long proxySelectEndTime = 0L;
    // requestHeadersStart
    public long requestHeadersStartTime = 0L;
    // requestHeadersEnd
    public long requestHeadersEndTime = 0L;
    // requestBodyEnd
    public long requestBodyEndTime = 0L;
    // requestFailed
    public long requestFailedTime = 0L;
    // responseHeadersStartTime
    public long responseHeadersStartTime = 0L;
    // responseHeadersEndTime
    public long responseHeadersEndTime = 0L;
    // responseBodyEndTime
    public long responseBodyEndTime = 0L;
    // responseFailedTime
    public long responseFailedTime = 0L;
    // secureConnectStartTime
    public long secureConnectStartTime = 0L;
    // secureConnectEndTime
    public long secureConnectEndTime = 0L;
    /**
     * As with every timestamp field here, 0 stands for "event not recorded", and
     * calculateConnectionTimings chooses its fallbacks on that basis.
     */
    public long dnsStartTime = 0L;
    public long dnsEndTime = 0L;

    @Override
    public void callEnd(@NonNull Call call) {
        // The end time must be stored before reportCallEnd, because callTotalTime and
        // responseBodyParsingDuration are measured up to it.
        callEndTime = System.currentTimeMillis();
        reportCallEnd();
    }

    @Override
    public void callFailed(@NonNull Call call, @NonNull IOException ioe) {
        // Only the exception message is logged here; reportFailure then derives durations with
        // callFailedTime standing in for the missing end time.
        callFailedTime = System.currentTimeMillis();
        Logger2.error(TAG, "callFailed:exception=" + ioe.getMessage());
        reportFailure(call, ioe);
    }

    @Override
    public void callStart(@NonNull Call call) {
        callStartTime = System.currentTimeMillis();
    }

    @Override
    public void connectEnd(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress,
                           @NonNull Proxy proxy, @Nullable Protocol protocol) {
        connectEndTime = System.currentTimeMillis();
    }

    @Override
    public void connectFailed(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress,
                              @NonNull Proxy proxy, @Nullable Protocol protocol, @NonNull IOException ioe) {
        connectFailedTime = System.currentTimeMillis();
    }

    @Override
    public void connectStart(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress,
                             @NonNull Proxy proxy) {
        connectStartTime = System.currentTimeMillis();
    }

    /**
     * Shared by the success and failure paths. Each value is a difference of two timestamps, and
     * when a phase never ran both sides are 0 or equal, giving 0.
     */
    public final void calculateConnectionTimings() throws Exception {
        proxySelectTime = proxySelectEndTime - proxySelectStartTime;
        // Queue wait ends at the first recorded of dnsStart, proxySelectEnd and proxySelectStart,
        // or is 0 when none exists. Example: callStart 1000 and dnsStart 1010 give 10; with no DNS
        // but proxySelectEnd 1004 it is 4.
        queueWaitingDuration = (dnsStartTime != 0L) ? dnsStartTime -
                callStartTime : (proxySelectEndTime != 0L) ? proxySelectEndTime -
                callStartTime : (proxySelectStartTime != 0L) ? proxySelectStartTime -
                callStartTime : callStartTime - callStartTime;
        dnsResolutionDuration = dnsEndTime - dnsStartTime;
        // TCP time runs from connect start to TLS start, or to connect end without TLS, or is 0
        // when neither was seen. Example: connectStart 2000 with secureConnectStart 2030 gives 30;
        // a plain connection ending at 2025 gives 25.
        tcpConnectionDuration = ((secureConnectStartTime != 0L) ? secureConnectStartTime : (connectEndTime != 0L) ? connectEndTime :
                connectStartTime) - connectStartTime;
        // When TLS started but never finished, end falls back to start and the result is 0.
        tlsConnectionDuration = (secureConnectEndTime != 0L ? secureConnectEndTime : secureConnectStartTime) -
                secureConnectStartTime;
    }

    @Override
    public void dnsEnd(@NonNull Call call, @NonNull String domainName,
                       @NonNull List<InetAddress> inetAddressList) {
        dnsEndTime = System.currentTimeMillis();
    }

    @Override
    public void dnsStart(@NonNull Call call, @NonNull String domainName) {
        dnsStartTime = System.currentTimeMillis();
    }

    @Override
    public void proxySelectEnd(@NonNull Call call, @NonNull HttpUrl url,
                               @NonNull List<Proxy> proxies) {
        proxySelectEndTime = System.currentTimeMillis();
    }

    @Override
    public void proxySelectStart(@NonNull Call call, @NonNull HttpUrl url) {
        proxySelectStartTime = System.currentTimeMillis();
    }

    @Override
    public void requestBodyEnd(@NonNull Call call, long byteCount) {
        requestBodyEndTime = System.currentTimeMillis();
    }

    @Override
    public void requestFailed(@NonNull Call call, @NonNull IOException ioe) {
        requestFailedTime = System.currentTimeMillis();
    }

    @Override
    public void requestHeadersEnd(@NonNull Call call, @NonNull Request request) {
        requestHeadersEndTime = System.currentTimeMillis();
    }

    @Override
    public void requestHeadersStart(@NonNull Call call) {
        requestHeadersStartTime = System.currentTimeMillis();
    }

    @Override
    public void responseBodyEnd(@NonNull Call call, long byteCount) {
        responseBodyEndTime = System.currentTimeMillis();
    }

    @Override
    public void responseFailed(@NonNull Call call, @NonNull IOException ioe) {
        responseFailedTime = System.currentTimeMillis();
    }

    @Override
    public void responseHeadersEnd(@NonNull Call call, @NonNull Response response) {
        responseHeadersEndTime = System.currentTimeMillis();
        // Kept so that reportResponse can read its send and receive times, protocol, URL and
        // status code.
        this.response = response;
    }

    @Override
    public void responseHeadersStart(@NonNull Call call) {
        responseHeadersStartTime = System.currentTimeMillis();
    }

    @Override
    public void secureConnectEnd(@NonNull Call call, @Nullable Handshake handshake) {
        secureConnectEndTime = System.currentTimeMillis();
    }

    @Override
    public void secureConnectStart(@NonNull Call call) {
        secureConnectStartTime = System.currentTimeMillis();
    }

    /**
     * Success path only: it assumes callStartTime and callEndTime are both set and recomputes
     * every duration field.
     */
    public final void calculateTimings() throws Exception {
        calculateConnectionTimings();
        callTotalTime = callEndTime - callStartTime;
        totalConnectionDuration = connectEndTime - connectStartTime;

        long requestHeadersStart = requestHeadersStartTime;
        // Runs from connection end to headers start. When no connection end was recorded, the end
        // point is replaced by the start and the result is 0. Example: connectEnd 2040 and headers
        // start 2042 give 2.
        clientProcessingRequestDuration = requestHeadersStart - ((connectEndTime != 0L) ? connectEndTime :
                requestHeadersStart);
        // For a request without a body, requestBodyEndTime stays 0, and sending ends at the
        // headers end.
        requestSendingDuration = (requestBodyEndTime != 0L ? requestBodyEndTime :
                requestHeadersEndTime) - requestHeadersStart;

        // Server time runs from the last sent part of the request to the first byte of the
        // response headers. Example: body end 3000 and headers start 3120 give 120.
        serverProcessingDuration = responseHeadersStartTime - ((requestBodyEndTime != 0L) ?
                requestBodyEndTime :
                requestHeadersEndTime);
        responseReceivingDuration = (responseBodyEndTime != 0L ? responseBodyEndTime :
                responseHeadersEndTime) - responseHeadersStartTime;

        // Parsing ends at callEnd and starts at the response body end, else the headers end, else
        // callEnd itself (result 0).
        responseBodyParsingDuration = callEndTime - (responseBodyEndTime != 0L ?
                responseBodyEndTime : responseHeadersEndTime != 0L ? responseHeadersEndTime : callEndTime);
    }

    /**
     * Timestamps are cleared only when all three steps succeed; if one throws, the exception is
     * logged and the recorded values stay.
     */
    public final void reportFailure(Call call, Exception exception) {
        try {
            calculateFallbackTimings();
            reportTimings(false);
            logTimings("失败结束");
            resetTimestamps();
        } catch (Exception e) {
            Logger2.error(TAG, e.toString());
        }
    }

    // Where a phase did not complete, its missing timestamps fall back to the next recorded one.
    public final void calculateFallbackTimings() throws Exception {
        // Connection timings come first, since they need no fallback. Each remaining phase then
        // takes the first non-zero candidate for its start and end, in the order the events
        // normally occur.
        calculateConnectionTimings();
        long connectEnd;
        // A failed call has no callEnd, so the failure time closes it. Example: start 1000 and
        // failure 1350 give 350.
        callTotalTime = (callEndTime != 0L ? callEndTime : callFailedTime) - callStartTime;
        if (connectEndTime == 0L) {
            // When the connection failed, its failure time closes the connect phase; when it
            // neither ended nor failed, start is reused and the duration is 0.
            connectEnd = connectFailedTime != 0L ? connectFailedTime : connectStartTime;
        } else {
            connectEnd = connectEndTime;
        }
        totalConnectionDuration = connectEnd - connectStartTime;
        long requestHeadersStart = requestHeadersStartTime;
        if (requestHeadersStart == 0L) {
            // Headers never started, so the point where the connection finished or failed marks
            // where request sending would have begun.
            requestHeadersStart = connectEndTime != 0L ? connectEndTime : connectFailedTime;
        }
        clientProcessingRequestDuration = requestHeadersStart - (connectEndTime != 0L ?
                connectEndTime :
                connectFailedTime != 0L ? connectFailedTime : requestHeadersStart);
        long requestBodyEnd;
        if (requestBodyEndTime == 0L) {
            // The request ends at the last request-side event seen: body end, then headers end,
            // then the request failure time.
            requestBodyEnd = requestHeadersEndTime != 0L ? requestHeadersEndTime : requestFailedTime;
        } else {
            requestBodyEnd = requestBodyEndTime;
        }
        requestSendingDuration = requestBodyEnd - requestHeadersStartTime;
        long clientProcessingEnd;
        if (responseHeadersStartTime == 0L) {
            // Without response headers, the server phase ends where the request ended. For
            // example, body end 3000 with no response gives an end of 3000 and a server duration
            // of 0.
            clientProcessingEnd = requestBodyEndTime != 0L ? requestBodyEndTime : requestHeadersEndTime != 0L ? requestHeadersEndTime : requestFailedTime;
        } else {
            clientProcessingEnd = responseHeadersStartTime;
        }
        long serverProcessingStart;
        if (requestBodyEndTime == 0L) {
            serverProcessingStart = requestHeadersEndTime != 0L ? requestHeadersEndTime : requestFailedTime;
        } else {
            serverProcessingStart = requestBodyEndTime;
        }
        serverProcessingDuration = clientProcessingEnd - serverProcessingStart;
        long serverProcessingEnd;
        if (responseBodyEndTime == 0L) {
            // This value is the end of response receiving: body end, else headers end, else the
            // response failure time.
            serverProcessingEnd = responseHeadersEndTime != 0L ? responseHeadersEndTime : responseFailedTime;
        } else {
            serverProcessingEnd = responseBodyEndTime;
        }
        long responseReceivingStart;
        if (responseHeadersStartTime == 0L) {
            // Without response headers, receiving is measured from the end of the request instead.
            responseReceivingStart = requestBodyEndTime != 0L ? requestBodyEndTime : requestHeadersEndTime != 0L ? requestHeadersEndTime : requestFailedTime;
        } else {
            responseReceivingStart = responseHeadersStartTime;
        }
        responseReceivingDuration = serverProcessingEnd - responseReceivingStart;
        long serverResponseEnd;
        if (callEndTime == 0L) {
            // A failed call has no callEnd, so the parsing phase ends at the last response event
            // recorded.
            serverResponseEnd = responseBodyEndTime != 0L ? responseBodyEndTime : responseHeadersEndTime != 0L ? responseHeadersEndTime : responseFailedTime;
        } else {
            serverResponseEnd = callEndTime;
        }
        long responseBodyParsingStart;
        if (responseBodyEndTime == 0L) {
            // Parsing starts after the last response event; when none exists it falls back to
            // callEnd.
            responseBodyParsingStart = responseHeadersEndTime != 0L ? responseHeadersEndTime : responseFailedTime != 0L ? responseFailedTime : callEndTime;
        } else {
            responseBodyParsingStart = responseBodyEndTime;
        }
        responseBodyParsingDuration = serverResponseEnd - responseBodyParsingStart;
    }

    /**
     * Wraps the current duration fields unchanged, so one of the two calculate methods must run
     * first. A null normalEvent would throw on unboxing at the branch.
     */
    public final void reportTimings(Boolean normalEvent) throws Exception {
        if (callback == null) {
            return;
        }
        EventListenerInfo info = new EventListenerInfo.EventListenerInfoBuilder()
                .setCallTotalTime(callTotalTime)
                .setProxySelectTime(proxySelectTime)
                .setQueueWaitingDuration(queueWaitingDuration)
                .setDnsResolutionDuration(dnsResolutionDuration)
                .setTcpConnectionDuration(tcpConnectionDuration)
                .setTlsConnectionDuration(tlsConnectionDuration)
                .setTotalConnectionDuration(totalConnectionDuration)
                .setClientProcessingRequestDuration(clientProcessingRequestDuration)
                .setRequestSendingDuration(requestSendingDuration)
                .setServerProcessingDuration(serverProcessingDuration)
                .setResponseReceivingDuration(responseReceivingDuration)
                .setResponseBodyParsingDuration(responseBodyParsingDuration)
                .build();
        if (normalEvent) {
            callback.onSuccess(info);
        } else {
            callback.onFailure(info);
        }
    }

    public final void reportErrorEvent(Call call, Exception exception) throws Exception {
        // The map from CommonParams is the base that URL, error text and timings are added to.
        Map<String, Object> extensMap = CommonParams.getInstance().getParams(context);

        extensMap.put(serverUrlKey, call.request().url().toString());
        // When the exception has no message, the cause's toString is used, or null if there is no
        // cause; otherwise the full toString is used. Example: IOException("timeout") becomes
        // "java.io.IOException: timeout".
        String errorMsg = TextUtils.isEmpty(exception.getMessage()) ? (exception.getCause() != null ? exception.getCause().toString() : null) : exception.toString();
        extensMap.put(exceptionMsgKey, errorMsg);

        // Puts whatever durations are currently held, so a calculate method should have run before
        // this.
        putTimings(extensMap);

        ReportEvent event = new ReportEvent(ERROR_EVENT_CODE, ERROR_EVENT_CODE, extensMap);
        Analytics.getInstance(context).onEvent(event);
    }

    /**
     * Restores the "not recorded" state for all twenty timestamps. The derived duration fields and
     * response keep their values.
     */
    public final void resetTimestamps() {
        callStartTime = 0L;
        callEndTime = 0L;
        callFailedTime = 0L;
        connectStartTime = 0L;
        connectEndTime = 0L;
        connectFailedTime = 0L;
        dnsStartTime = 0L;
        dnsEndTime = 0L;
        proxySelectStartTime = 0L;
        proxySelectEndTime = 0L;
        requestBodyEndTime = 0L;
        requestHeadersStartTime = 0L;
        requestHeadersEndTime = 0L;
        requestFailedTime = 0L;
        responseBodyEndTime = 0L;
        responseFailedTime = 0L;
        responseHeadersStartTime = 0L;
        responseHeadersEndTime = 0L;
        secureConnectStartTime = 0L;
        secureConnectEndTime = 0L;
    }

    public final void logTimings(String msg) throws Exception {
        // Builds one debug message with all twelve durations in milliseconds, followed by msg as
        // the end status.
        StringBuilder timingLogBuilder = new StringBuilder();
        timingLogBuilder.append("\n ").append("调用请求总体耗时（调用开始到结束）:").append(callTotalTime).append("(ms)")
                .append("\n ").append("路由选择时间（从路由代理开始到结束）：").append(proxySelectTime).append("(ms)")
                .append("\n ").append("队列等待时长（从Call开始到DNS解析开始）：").append(queueWaitingDuration).append("(ms)")
                .append("\n ").append("DNS解析时长（DNS从开始到结束）：").append(dnsResolutionDuration).append("(ms)")
                .append("\n ").append("TCP连接时长（连接开始到TLS的开始）：").append(tcpConnectionDuration).append("(ms)")
                .append("\n ").append("TLS连接时长（TLS开始到TLS结束）：").append(tlsConnectionDuration).append("(ms)")
                .append("\n ").append("连接总时长（连接开始到连接结束）：").append(totalConnectionDuration).append("(ms)")
                .append("\n ").append("客户端处理请求时长（连接结束到请求头发送开始）：").append(clientProcessingRequestDuration).append("(ms)")
                .append("\n ").append("请求发送时长（请求头发送开始到请求体发送结束）：").append(requestSendingDuration).append("(ms)")
                .append("\n ").append("服务器处理时长（请求体发送结束到响应开始时间）：").append(serverProcessingDuration).append("(ms)")
                .append("\n ").append("响应应答时间（响应接收时长,响应头开始到响应体结束）：").append(responseReceivingDuration).append("(ms)")
                .append("\n ").append("响应体解析时间（响应体应答结束到调用结束时间）：").append(responseBodyParsingDuration).append("(ms)")
                .append("\n ").append("请求结束状态：").append(msg);

        Logger2.debug(TAG, ">>>>Message generalization<<<<" + timingLogBuilder
                .toString());
    }

    public final void reportResponse() throws Exception {
        // Needs response to have been set by responseHeadersEnd; while it is null, the first
        // response call throws.
        Map<String, Object> extensMap = CommonParams.getInstance().getParams(context);

        long startReqTime = response.sentRequestAtMillis();
        long endReqTime = response.receivedResponseAtMillis();
        extensMap.put(startReqTimeKey, startReqTime);
        extensMap.put(endReqTimeKey, endReqTime);
        // Round trip is receive time minus send time as recorded on the response. Example: sent
        // 1500 and received 1620 give 120.
        extensMap.put(rttKey, endReqTime - startReqTime);
        extensMap.put(protocolKey, response.protocol().toString());
        extensMap.put(serverUrlKey, response.request().url());
        extensMap.put(statusCodeKey, response.code());
        putTimings(extensMap);

        ReportEvent event = new ReportEvent(NORMAL_EVENT_CODE, "", extensMap);
        Analytics.getInstance(context).onEvent(event);
    }

    /**
     * Writes the twelve durations under fixed keys, replacing any values already stored under
     * those keys.
     */
    public final void putTimings(Map<String, Object> map) throws Exception {
        map.put(callTotalTimeKey, callTotalTime);
        map.put(proxySelectTimeKey, proxySelectTime);
        map.put(queueWaitingDurationKey, queueWaitingDuration);
        map.put(dnsResolutionDurationKey, dnsResolutionDuration);
        map.put(tcpConnectionDurationKey, tcpConnectionDuration);
        map.put(tlsConnectionDurationKey, tlsConnectionDuration);
        map.put(totalConnectionDurationKey, totalConnectionDuration);
        map.put(clientProcessingRequestDurationKey, clientProcessingRequestDuration);
        map.put(requestSendingDurationKey, requestSendingDuration);
        map.put(serverProcessingDurationKey, serverProcessingDuration);
        map.put(responseReceivingDurationKey, responseReceivingDuration);
        map.put(responseBodyParsingDurationKey, responseBodyParsingDuration);
    }

    public Response response;


    /**
     * If the success path throws, the fallback calculation runs and is logged as "异常结束", but
     * nothing goes to the callback and the timestamps are not cleared.
     */
    public final void reportCallEnd() {
        try {
            calculateTimings();
            reportTimings(true);
            logTimings("正常结束");
            resetTimestamps();
        } catch (Exception e) {
            Logger2.error(TAG, e.toString());
            try {
                calculateFallbackTimings();
                logTimings("异常结束");
            } catch (Exception e1) {
                Logger2.error(TAG, e1.toString());
            }
        }
    }

    public final String TAG = "NetworkKitEvenListener";
    /**
     * Event codes passed to ReportEvent: the first by reportErrorEvent, the second by
     * reportResponse.
     */
    public static final String ERROR_EVENT_CODE = "885601010010";
    public static final String NORMAL_EVENT_CODE = "885601010009";


    /**
     * Map keys used by putTimings, reportResponse and reportErrorEvent.
     */
    public final String startReqTimeKey = "start_req_time";
    public final String endReqTimeKey = "end_req_time";
    public final String rttKey = "rtt";
    public final String serverUrlKey = "server_url";
    public final String statusCodeKey = "status_code";
    public final String protocolKey = "protocol";
    public final String exceptionMsgKey = "exception_msg";
    public final String callTotalTimeKey = "call_total_time";
    public final String proxySelectTimeKey = "proxy_select_time";
    public final String queueWaitingDurationKey = "queue_waiting_duration";
    public final String dnsResolutionDurationKey = "dns_resolution_duration";
    public final String tcpConnectionDurationKey = "tcp_connection_duration";
    public final String tlsConnectionDurationKey = "tls_connection_duration";
    public final String totalConnectionDurationKey = "total_connection_duration";
    public final String clientProcessingRequestDurationKey = "client_processing_request_duration";
    public final String requestSendingDurationKey = "request_sending_duration";
    public final String serverProcessingDurationKey = "server_processing_duration";
    public final String responseReceivingDurationKey = "response_receiving_duration";
    public final String responseBodyParsingDurationKey = "response_body_parsing_duration";
}
