/*
 * Sends SSL problems to the monitoring behaviour log. Exceptions go out as op_ssl_exception with
 * their class name and message, and WebView SSL errors as webview_ssl_exception with their primary
 * error code and URL. Both methods catch every Throwable, so a failed report never reaches the
 * caller.
 */
package my.com.dorrevia.ewallet.api.net.ssl;

import android.net.http.SslError;

import com.alipay.iap.android.common.log.MonitorWrapper;

import java.util.HashMap;

/**
 * Ssl监控收集
 */
public class SslErrorMonitor {
    private static final String TAG = "ErrorMonitor";

    /**
     * 上报非预期异常
     */
    public static void reportThrowable(final Throwable ex) {
        // A null exception is ignored and nothing is reported.
        if (ex == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        try {
            params.put("type", ex.getClass().getSimpleName());
            params.put("message", ex.getMessage());
            MonitorWrapper.behaviour("op_ssl_exception", TAG, params);
        } catch (Throwable e1) {
        }
    }

    /**
     * 上报WebView SSL错误
     */
    public static void reportSslError(SslError sslError) {
        HashMap<String, String> params = new HashMap<String, String>();
        try {
            params.put("error_code", String.valueOf(sslError.getPrimaryError()));
            // String.valueOf turns a null URL into the text "null" rather than failing.
            params.put("url", String.valueOf(sslError.getUrl()));
            MonitorWrapper.behaviour("webview_ssl_exception", TAG, params);
        } catch (Throwable e1) {
        }
    }
}
