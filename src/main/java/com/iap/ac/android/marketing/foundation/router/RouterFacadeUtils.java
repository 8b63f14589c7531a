/*
 * Builds the JSON failure results that RouterFacade passes to RouterCallback.onFailed, and reports
 * routing errors under the ROUTER_ERROR event through LogliteUtils. Both result builders also call
 * monitorError, so building a result always sends a report. isActivityDisabled is the activity
 * check the router runs before launching anything.
 */
package com.iap.ac.android.marketing.foundation.router;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.iap.ac.android.common.log.ACLog;
import com.iap.ac.android.marketing.foundation.loglite.LogliteUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RouterFacadeUtils {
    /**
     * Codes in use: 40001 for an unparsable url, 40002 for invalid parameters, and 40004 for
     * failures reported back by the scene navigator.
     */
    public static final String ERROR_CODE_INTERNAL_ERROR = "40004";
    public static final String ERROR_CODE_INVALID_PARAM = "40002";
    private static final String ERROR_CODE_INVALID_URL = "40001";

    private static final String ERROR_MESSAGE_INVALID_PARAM = "Invalid parameter";
    private static final String ERROR_MESSAGE_INVALID_URL = "Invalid url";

    private static final String EVENT_NAME_ROUTE_ERROR = "ROUTER_ERROR";

    private static final String KEY_RESULT_CODE = "errorCode";
    private static final String KEY_RESULT_MESSAGE = "errorMessage";

    /**
     * Returns {"success": false, "error": "40002", "errorMessage": "Invalid parameter"}.
     * detailMessage goes only into the report, as "Invalid parameter, <detail>". If a put fails,
     * the partly filled object is still returned.
     */
    public static JSONObject getInvalidParamError(String detailMessage) {
        JSONObject result = new JSONObject();
        try {
            result.put("success", false);
            result.put("error", ERROR_CODE_INVALID_PARAM);
            result.put("errorMessage", ERROR_MESSAGE_INVALID_PARAM);
            monitorError(ERROR_CODE_INVALID_PARAM, ERROR_MESSAGE_INVALID_PARAM + ", " + detailMessage);
        } catch (JSONException e) {
            ACLog.e("IAPPromo", "RouterFacadeUtils#getInvalidParamError JSONException");
            monitorJSONError(e);
        }
        return result;
    }

    /**
     * Same shape as getInvalidParamError, but with code 40001 and "Invalid url"; the exception
     * message passed in is only reported, not returned.
     */
    public static JSONObject getParseUrlError(String detailMessage) {
        JSONObject result = new JSONObject();
        try {
            result.put("success", false);
            result.put("error", ERROR_CODE_INVALID_URL);
            result.put("errorMessage", ERROR_MESSAGE_INVALID_URL);
            monitorError(ERROR_CODE_INVALID_URL, ERROR_MESSAGE_INVALID_URL + ", " + detailMessage);
        } catch (JSONException e) {
            ACLog.e("IAPPromo", "RouterFacadeUtils#getParseUrlError JSONException");
            monitorJSONError(e);
        }
        return result;
    }

    /**
     * Checks for null, then finishing, then destroyed, and logs which one made the activity
     * unusable; any of them returns true.
     */
    public static boolean isActivityDisabled(@Nullable Activity activity) {
        if (activity == null) {
            ACLog.e("IAPPromo", "RouterFacadeUtils#isActivityDisabled, " + "activity is null");
            return true;
        }

        if (activity.isFinishing()) {
            ACLog.e("IAPPromo", "RouterFacadeUtils#isActivityDisabled, " + "activity is finishing");
            return true;
        }

        if (activity.isDestroyed()) {
            ACLog.e("IAPPromo", "RouterFacadeUtils#isActivityDisabled, " + "activity is destroyed");
            return true;
        }
        return false;
    }

    /**
     * The report map uses the keys errorCode and errorMessage, while the result objects put the
     * code under "error".
     */
    public static void monitorError(String resultCode, String resultMessage) {
        ACLog.d("IAPPromo", "RouterFacadeUtils#monitorError: " + "resultCode: " + resultCode + ", resultMessage: " + resultMessage);
        Map<String, String> params = new HashMap<>();
        params.put(KEY_RESULT_CODE, resultCode);
        params.put(KEY_RESULT_MESSAGE, resultMessage);
        LogliteUtils.reportError(EVENT_NAME_ROUTE_ERROR, "", params);
    }

    /**
     * Reports only a message built from the exception, with no result code.
     */
    public static void monitorJSONError(JSONException e) {
        ACLog.d("IAPPromo", "RouterFacadeUtils#monitorJSONError");
        String errorDetailMessage = "convert result to JSON error: " + e;
        LogliteUtils.reportError(EVENT_NAME_ROUTE_ERROR, errorDetailMessage);
    }
}
