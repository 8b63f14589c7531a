/*
 * Signs an operation and posts it as a form-encoded body to the gateway held in ONLINE_GATEWAY,
 * returning the HttpResponse. postRequest wraps the request data in square brackets when needed
 * and stamps it with the current time in milliseconds. It signs a raw ts/requestData/operationType
 * string through SecurityGuardLiteManager, then URL-encodes the same fields plus the signature and
 * hands them to HttpRequestUtils. App id, app key, content type and language travel as headers. A
 * signing failure only drops the signature; transport failures are logged and a newly created
 * HttpResponse is returned.
 */
package com.alipay.miniprogram.common.net;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alipay.miniprogram.common.MiniProgramEnv;
import com.alipay.miniprogram.common.model.net.response.HttpResponse;
import com.alipay.miniprogram.common.utils.CommonLogger;
import com.alipay.plus.security.lite.ISecurityGuardLiteManager;
import com.alipay.plus.security.lite.SecLiteException;
import com.alipay.plus.security.lite.SecurityGuardLiteManager;
import com.alipay.plus.security.lite.SecurityGuardLiteParamContext;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MiniProgramHttpTransportUtils {
    public static String ONLINE_GATEWAY = "https://imgs-ac.alipay.com/imgw.htm";
    private static final String TAG = "MiniProgramHttpTransportUtils";

    // request args
    private static final String APP_ID = "appid";
    private static final String APP_KEY = "appkey";
    private static final String HEADER_CONTENT_TYPE = "Content-Type";
    private static final String DEFAULT_CONTENT_TYPE = "application/x-www-form-urlencoded";
    private static final String HEADER_ACCEPT_LANGUAGE = "Accept-Language";
    private static final String OPERATION_TYPE = "operationType";
    private static final String REQUEST_DATA = "requestData";
    private static final String TS = "ts";
    private static final String SIGNV2 = "signV2";

    /**
     * These headers are already set when HttpRequestUtils adds its defaults, so its Content-Type
     * and Accept-Language fallbacks are skipped.
     */
    public static HttpResponse postRequest(String operationType, String requestData, String appId, String appKey, String workspaceId) {
        Map<String, String> headers = new HashMap<>();
        headers.put(APP_ID, appId);
        headers.put(APP_KEY, appKey);
        headers.put(HEADER_CONTENT_TYPE, DEFAULT_CONTENT_TYPE);
        headers.put(HEADER_ACCEPT_LANGUAGE, getLanguage());

        // For example, "{"a":1}" becomes "[{"a":1}]" while "[1,2]" is sent unchanged; a value that
        // starts with "[" but does not end with "]" is also wrapped.
        if (!requestData.startsWith("[") || !requestData.endsWith("]")) {
            requestData = String.format("[%s]", requestData);
        }
        String ts = String.valueOf(System.currentTimeMillis());
        String rawBody = formatRequestBody(operationType, requestData, ts);
        // The signature covers the unencoded raw body, not the encoded string that is sent, so
        // both must use the same ts and data. It may be null, and then signV2 is left out of the
        // encoded body.
        String signV2 = signBodyRequest4SecureLite(MiniProgramEnv.getApplication(), appKey, workspaceId, 4, rawBody);

        String encodedBody = formatForUrlEncode(operationType, requestData, ts, signV2);
        CommonLogger.d(TAG, "prepareRequestBody rawBody = " + rawBody + ", encodedBody = " + encodedBody);

        HttpResponse response = new HttpResponse();
        // Any exception, including IllegalStateException from reading the body, is logged and the
        // response created above is returned instead.
        try {
            response = HttpRequestUtils.performRequest(ONLINE_GATEWAY, encodedBody, headers);
        } catch (Exception e) {
            CommonLogger.e(TAG, "postRequest", e);
        }
        return response;
    }

    @NonNull
    private static String getLanguage() {
        return Locale.getDefault().toString();
    }

    // 格式化成urlencoded
    public static String formatForUrlEncode(@NonNull String operationType, @NonNull String requestData, @NonNull String ts, @Nullable String signV2) {
        // appendQueryParameter percent-encodes each value, and a null or empty signature adds no
        // signV2 field.
        Uri.Builder urlEncodeBuilder = new Uri.Builder();
        urlEncodeBuilder.appendQueryParameter(OPERATION_TYPE, operationType);
        urlEncodeBuilder.appendQueryParameter(REQUEST_DATA, requestData);
        urlEncodeBuilder.appendQueryParameter(TS, ts);
        if (!TextUtils.isEmpty(signV2)) {
            urlEncodeBuilder.appendQueryParameter(SIGNV2, signV2);
        }
        String str = urlEncodeBuilder.toString();
        // the uri's toString will add a "?" in the head, remove it
        return str.startsWith("?") ? str.substring(1) : str;
    }

    // 格式化成raw
    private static String formatRequestBody(@NonNull String operationType, @NonNull String requestData, @NonNull String ts) {
        // Fixed field order ts, requestData, operationType with raw values; for operationType
        // "op", data "[1]" and ts "100" this gives "ts=100&requestData=[1]&operationType=op".
        return String.format("%s=%s&%s=%s&%s=%s", TS, ts, REQUEST_DATA, requestData, OPERATION_TYPE, operationType);
    }

    /**
     * Returns null without a signature when appKey or rawBody is empty, when no manager exists for
     * the workspace or when signing throws; otherwise returns the manager's signature of the INPUT
     * parameter.
     */
    private static String signBodyRequest4SecureLite(@NonNull Context context,
                                                     @NonNull String appKey,
                                                     @NonNull String workspaceId,
                                                     int requestType,
                                                     @NonNull String rawBody) {
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(rawBody)) {
            CommonLogger.d(TAG, "the appkey is empty, will not do signing.");
            return null;
        }

        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("INPUT", rawBody);
        SecurityGuardLiteParamContext securityGuardLiteParamContext = new SecurityGuardLiteParamContext();
        securityGuardLiteParamContext.paramMap = paramMap;
        securityGuardLiteParamContext.requestType = requestType;
        securityGuardLiteParamContext.appKey = appKey;
        try {
            ISecurityGuardLiteManager sgMng = SecurityGuardLiteManager.getInstance(context, workspaceId);
            if (sgMng == null) {
                CommonLogger.d(TAG, "request data sign fail, sgMng is null");
                return null;
            }
            return sgMng.signRequest(securityGuardLiteParamContext, workspaceId);
        } catch (SecLiteException sgLiteEx) {
            CommonLogger.e(TAG, String.format("Cannot sign request! appKey = %s, authCode = %s, requestType = %d",
                    appKey, workspaceId, requestType), sgLiteEx);
        } catch (Throwable ignore) {
            CommonLogger.e(TAG, String.format("Cannot sign request! appKey = %s, authCode = %s, requestType = %d",
                    appKey, workspaceId, requestType), ignore);
        }

        return null;
    }
}
