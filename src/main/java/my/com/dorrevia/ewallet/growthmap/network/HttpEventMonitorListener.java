/*
 * Times each phase of an OkHttp call and reports the timings as a behaviour event when the call
 * ends or fails. The factory creates one listener per call, with a random call id and the creation
 * time. As OkHttp invokes the phase callbacks, each start callback stores a clock reading and the
 * matching end callback turns it into a cost. Only calls whose request carries an AblRequestTag
 * are reported, and SSL connection failures are also forwarded to the SSL error monitor.
 */
package my.com.dorrevia.ewallet.growthmap.network;

import android.os.SystemClock;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.alipay.iap.android.common.log.MonitorWrapper;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;
import java.util.UUID;

import javax.net.ssl.SSLException;

import my.com.dorrevia.ewallet.api.net.ssl.SslErrorMonitor;
import my.com.dorrevia.ewallet.growthmap.ExceptionMonitor;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/***
 * Okhttp 统计打点类
 */
public final class HttpEventMonitorListener extends EventListener{
    /**
     * OkHttp asks the factory for a listener per call, so every call gets its own timing fields
     * and a fresh UUID that links its reported metrics.
     */
    public static final Factory FACTORY = new Factory() {
        @Override
        public EventListener create(@NonNull Call call) {
            String callId = UUID.randomUUID().toString();
            // elapsedRealtime is monotonic, so differences between readings are not disturbed by
            // wall-clock changes.
            return new HttpEventMonitorListener(callId, SystemClock.elapsedRealtime());
        }
    };

    private static final String PERFORMANCE_SECTION = "Performance";

    private final String callId;
    /**
     * Taken when the listener is created, before callStart, so consumeTime can cover slightly more
     * than realCallCostTime.
     */
    private final long startTime;

    /**
     * A cost stays 0 for any phase that never runs. A call that reuses a pooled connection, for
     * example, skips DNS and connect, so dnsCostTime and connectCostTime are reported as 0.
     */
    private long consumeTime;
    private long dnsStartTime;
    private long dnsCostTime;
    private long connectStartTime;
    private long connectCostTime;
    private long secureConnectStartTime;
    private long secureConnectCostTime;
    private long callStartTime;
    private long realCallCostTime;
    private long requestStartTime;
    private long requestCostTime;
    private long responseStartTime;
    private long responseCostTime;
    /**
     * Set only by callFailed, so reports for successful calls send null for it.
     */
    private String errorMessage;

    private HttpEventMonitorListener(String callId, long startTime) {
        this.callId = callId;
        this.startTime = startTime;
    }

    @Override
    public void callStart(Call call) {
        this.callStartTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        this.dnsStartTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        dnsCostTime = SystemClock.elapsedRealtime() - dnsStartTime;
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy)  {
        this.connectStartTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void secureConnectStart(Call call) {
        this.secureConnectStartTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void secureConnectEnd(Call call, @Nullable Handshake handshake) {
        secureConnectCostTime = SystemClock.elapsedRealtime() - secureConnectStartTime;
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol) {
        connectCostTime = SystemClock.elapsedRealtime() - connectStartTime;
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol, IOException e) {
        // Only SSL failures are forwarded here; other connect errors reach the report through
        // callFailed.
        if(SSLException.class.isInstance(e)){
            SslErrorMonitor.reportThrowable(e);
        }
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
    }

    @Override
    public void requestHeadersStart(Call call) {
        this.requestStartTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        // Measured from the start of the headers to the end of the body, so it includes header
        // writing. When no request body is written this callback does not run and the cost stays
        // 0.
        requestCostTime = SystemClock.elapsedRealtime() - requestStartTime;
    }

    @Override
    public void requestBodyStart(Call call) {
    }

    @Override
    public void responseHeadersStart(Call call) {
        responseStartTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        // Spans from the start of the response headers through the end of the body.
        responseCostTime = SystemClock.elapsedRealtime() - responseStartTime;
    }

    @Override
    public void responseBodyStart(Call call) {
    }

    @Override
    public void callEnd(Call call) {
        // Example: listener created at 1000 ms, callStart at 1005, call ends at 1250, giving
        // consumeTime 250 and realCallCostTime 245.
        long endTime = SystemClock.elapsedRealtime();
        consumeTime = endTime - startTime;
        realCallCostTime = endTime - callStartTime;
        try {
            Request req = call.request();
            if (req == null) {
                return;
            }
            // Requests without an AblRequestTag stop here without any report.
            AblRequestTag reqTag = req.tag(AblRequestTag.class);
            if (reqTag != null) {
                reportMetrics(reqTag, "success", req.url().toString());
            }
        } catch (Throwable e) {
            ExceptionMonitor.reportCaughtException(e, "monitor_ABL_API");
        }
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        long endTime = SystemClock.elapsedRealtime();
        consumeTime = endTime - startTime;
        realCallCostTime = endTime - callStartTime;
        try {
            // Stored in the field so that reportMetrics can read it; a null exception gives an
            // empty string.
            errorMessage = ioe == null ? "" : ioe.toString();
            Request req = call.request();
            if (req == null) {
                return;
            }
            AblRequestTag reqTag = req.tag(AblRequestTag.class);
            if (reqTag != null) {
                reportMetrics(reqTag, "fail", req.url().toString());
            }
        } catch (Throwable e) {
            ExceptionMonitor.reportCaughtException(e, "monitor_ABL_API");
        }
    }

    private void reportMetrics(@NonNull AblRequestTag tag, String state, String realUrl) {
        // Every value is sent as a string; the times are the millisecond differences computed by
        // the callbacks.
        ArrayMap<String, String> arrayMap = new ArrayMap<String, String>(16);
        arrayMap.put("serviceName", tag.getServiceName());
        arrayMap.put("requestType", tag.getRequestType());
        arrayMap.put("url", realUrl);
        arrayMap.put("callId", callId);
        arrayMap.put("status", state);
        arrayMap.put("errorMessage", errorMessage);
        arrayMap.put("consumeTime", String.valueOf(consumeTime));
        arrayMap.put("dnsCostTime", String.valueOf(dnsCostTime));
        arrayMap.put("connectCostTime", String.valueOf(connectCostTime));
        arrayMap.put("secureConnectCostTime", String.valueOf(secureConnectCostTime));
        arrayMap.put("realCallCostTime", String.valueOf(realCallCostTime));
        arrayMap.put("requestCostTime", String.valueOf(requestCostTime));
        arrayMap.put("responseCostTime", String.valueOf(responseCostTime));
        MonitorWrapper.behaviour("request_abl", PERFORMANCE_SECTION, arrayMap);
    }
}
