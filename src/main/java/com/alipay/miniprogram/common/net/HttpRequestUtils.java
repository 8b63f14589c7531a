/*
 * Sends a POST over HttpURLConnection and wraps the status code and body text in an HttpResponse.
 * performRequest opens the connection with timeouts and a default TLS context for https, then adds
 * caller headers, cookies held by the WebView CookieManager and an Accept-Language default. It
 * then writes the body, which connects. After the status is read, response cookies are saved back
 * into the CookieManager and the body is read whole from the input or error stream. Header helpers
 * add a value only when none is set yet, so caller headers take precedence over the defaults.
 */
package com.alipay.miniprogram.common.net;

import android.text.TextUtils;
import android.webkit.CookieManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alipay.miniprogram.common.model.net.response.HttpResponse;
import com.alipay.miniprogram.common.utils.CommonLogger;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class HttpRequestUtils {

    public static final String TAG = "HttpRequestUtils";
    public static final int DEFAULT_TIMEOUT_MS = 30 * 1000;

    public static final String HEADER_CONTENT_TYPE = "Content-Type";
    public static final String DEFAULT_CONTENT_TYPE = "application/x-www-form-urlencoded";

    // the protocol used by the http request
    private static final String PROTOCOL_HTTPS = "https";

    /**
     * Connection, I/O and TLS setup errors propagate to the caller; a failure while reading the
     * body surfaces as IllegalStateException from readBytes.
     */
    public static HttpResponse performRequest(String url, String requestContent, Map<String, String> headers) throws Exception {
        URL mURL = new URL(url);
        HttpURLConnection connection = openConnection(mURL);
        addHeaders(connection, headers);
        addHeaderCookie(connection, mURL);
        addHeaderAcceptLanguage(connection);

        setConnectionRequestType(connection, requestContent);

        HttpResponse httpResponse = new HttpResponse();
        int responseCode = -1;
        // If reading the status throws, it is read once more and a second failure propagates.
        // HttpURLConnection returns -1 when the reply is not valid HTTP, and then no cookies or
        // body are processed.
        try {
            responseCode = connection.getResponseCode();
            httpResponse.setResponseCode(responseCode);
        } catch (IOException e) {
            CommonLogger.d(TAG, e.getMessage());
            responseCode = connection.getResponseCode();
            httpResponse.setResponseCode(responseCode);
        }

        if (responseCode == -1) {
            return httpResponse;
        }

        setCookie(connection);

        if (hasResponseBody(responseCode)) {
            byte[] content = getContent(connection);
            if (content != null) {
                // Decoded with the platform default charset.
                String response = new String(content);
                httpResponse.setResponseData(response);
                CommonLogger.d(TAG, httpResponse.getResponseData());
            }
        }
        return httpResponse;
    }

    /**
     * Skips a name already set on the connection; values become text through String.valueOf, so a
     * null value is sent as "null".
     */
    private static void addHeaders(@NonNull HttpURLConnection connect, @Nullable Map<String, ?> inHeaders) {
        if (inHeaders == null) {
            return;
        }
        for (Map.Entry<String, ?> entry : inHeaders.entrySet()) {
            String name = entry.getKey();
            if (TextUtils.isEmpty(connect.getRequestProperty(name))) {
                connect.addRequestProperty(name, String.valueOf(entry.getValue()));
            }
        }
    }

    /**
     * Looks cookies up by the full URL string, the same kind of key setCookie stores them under,
     * so cookies saved from an earlier response to that URL are sent back.
     */
    private static void addHeaderCookie(@NonNull HttpURLConnection connect, URL mURL) {
        if (CookieManager.getInstance() == null) {
            CommonLogger.e(TAG, "cookieManager is null!");
            return;
        }
        String cookieString = CookieManager.getInstance().getCookie(mURL.toString());
        if (!TextUtils.isEmpty(cookieString)) {
            connect.addRequestProperty("Cookie", cookieString);
        }
    }
    /**
     * add header Accept-Language
     * @param connection
     */
    private static void addHeaderAcceptLanguage(@NonNull HttpURLConnection connection) {
        // Runs after addHeaders, so an Accept-Language supplied by the caller is kept; the default
        // locale text, such as en_US, is used only otherwise.
        String key = "Accept-Language";
        if (TextUtils.isEmpty(connection.getRequestProperty(key))) {
            connection.addRequestProperty(key, getLanguage());
        }
    }

    private static String getLanguage() {
        return Locale.getDefault().toString();
    }
    /**
     * For https the opened connection is cast to HttpsURLConnection, and its socket factory comes
     * from a TLS context initialised with the default key managers, trust managers and random
     * source.
     */
    private static HttpURLConnection openConnection(@NonNull URL url) throws IOException, NoSuchAlgorithmException, KeyManagementException {
        HttpURLConnection connect = createConnection(url);
        // connect and read timeout, default is 30s
        connect.setConnectTimeout(DEFAULT_TIMEOUT_MS);
        connect.setReadTimeout(DEFAULT_TIMEOUT_MS);
        connect.setUseCaches(false);
        connect.setDefaultUseCaches(false);
        connect.setDoInput(true);
        String protocol = url.getProtocol();
        if (PROTOCOL_HTTPS.equals(protocol)) { /* https */
            CommonLogger.d(TAG, "Https protocol, will set SSLContext.");
            SSLContext sslContext = SSLContext.getInstance("TLS"); /* TLS */
            sslContext.init(null, null, null);
            ((HttpsURLConnection) connect).setSSLSocketFactory(sslContext.getSocketFactory());
            CommonLogger.d(TAG, "Https protocol, set SSLContext & SSLSocketFactory successfully.");
        }
        return connect;
    }
    private static HttpURLConnection createConnection(URL mUrl) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) mUrl.openConnection();
        // Copies the JVM-wide redirect setting onto this connection.
        connection.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects());
        return connection;
    }
    /**
     * Every request is a POST whose body is the content encoded as UTF-8.
     */
    private static void setConnectionRequestType(@NonNull HttpURLConnection connect, @Nullable String inRequestContent) throws IOException {
        connect.setRequestMethod("POST");
        addBody(connect, inRequestContent.getBytes("UTF-8"));
    }

    /**
     * True for 200 and above except 204 and 304. For example, 404 yields true and its body is read
     * from the error stream, while any 1xx code yields false.
     */
    private static boolean hasResponseBody(int responseCode) {
        return responseCode >= HttpURLConnection.HTTP_OK &&
                responseCode != HttpURLConnection.HTTP_NO_CONTENT &&
                responseCode != HttpURLConnection.HTTP_NOT_MODIFIED;
    }
    /**
     * Merges Set-Cookie and Set-Cookie2 values, stores each under the connection's URL string and
     * flushes so the CookieManager persists them.
     */
    private static void setCookie(@NonNull HttpURLConnection connect) {
        if (CookieManager.getInstance() == null) {
            CommonLogger.e(TAG, "cookieManager is null!");
            return;
        }
        Map<String, List<String>> headerFields = connect.getHeaderFields();
        List<String> setCookieValues = headerFields.get("Set-Cookie");
        List<String> setCookieValues2 = headerFields.get("Set-Cookie2");
        String domain = connect.getURL().toString();
        List<String> targetSetCookieValues = new ArrayList<String>();
        if (setCookieValues != null) {
            targetSetCookieValues.addAll(setCookieValues);
        }
        if (setCookieValues2 != null) {
            targetSetCookieValues.addAll(setCookieValues2);
        }
        for (String cookie : targetSetCookieValues) {
            CookieManager.getInstance().setCookie(domain, cookie);
        }
        CookieManager.getInstance().flush();
    }
    @Nullable
    private static byte[] getContent(@NonNull HttpURLConnection connect) throws IOException {
        InputStream inputStream;
        // getInputStream throws for error statuses, so the error stream is used instead; that
        // stream can be null, which makes the result null and leaves the response data unset.
        try {
            inputStream = connect.getInputStream();
        } catch (IOException e) { /* error stream */
            inputStream = connect.getErrorStream();
        }

        return readBytes(inputStream);
    }
    @Nullable
    private static byte[] readBytes(@Nullable InputStream inputStream) {
        return readBytes(inputStream, true);
    }
    @Nullable
    private static byte[] readBytes(@Nullable InputStream inputStream, boolean isClose) {

        if (inputStream == null) {
            return null;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            /* read from input stream */
            byte[] blockBuf = new byte[1024];
            int read = -1;

            while ((read = inputStream.read(blockBuf)) != -1) {
                baos.write(blockBuf, 0, read);
            }
        } catch (Exception e) {
            CommonLogger.e(TAG, "readBytes exception", e);
            if (isClose) {
                close(inputStream);
            }
            throw new IllegalStateException("readBytes exception", e);
        }

        byte[] result = baos.toByteArray();
        /* close stream */
        if (isClose) {
            close(inputStream);
        }

        return result;
    }

    private static void close(@Nullable Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                CommonLogger.w(TAG, "Take it easy, just cannot close stream.", e);
            }
        }
    }

    /**
     * Fixed-length streaming mode must be set before connect and lets the body be sent without
     * buffering. Content-Type defaults to form encoding only when none was given; connecting here
     * readies the output stream for the write.
     */
    private static void addBody(@NonNull HttpURLConnection connect, @NonNull byte[] content) throws IOException {
        connect.setFixedLengthStreamingMode(content.length);
        connect.setDoOutput(true);
        if (TextUtils.isEmpty(connect.getRequestProperty(HEADER_CONTENT_TYPE))) {
            connect.addRequestProperty(HEADER_CONTENT_TYPE, DEFAULT_CONTENT_TYPE);
        }
        connect.connect();
        DataOutputStream outputStream = new DataOutputStream(connect.getOutputStream());
        outputStream.write(content);
        outputStream.close();
    }
}
