// Stand-in for the Hummer e-KYC SDK (proprietary, not in the tree); only the members the app uses.
package com.ap.drabelio.hummer.h5;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;

/**
 * Runs an H5 e-KYC action of the SDK. The SDK's engine (document scan, face liveness) can't be had,
 * so every action ends at once with a failed result naming the action; the page sees the same shape
 * as an SDK failure.
 */
public class DrabelioBaseH5Handler {
    public void identify(JSONObject params, Activity activity, IH5HandlerCallback callback) {
        if (callback == null) {
            return;
        }
        JSONObject result = new JSONObject();
        result.put("success", false);
        result.put("action", params == null ? null : params.getString("action"));
        result.put("errorCode", "ENGINE_UNAVAILABLE");
        result.put("errorMessage", getClass().getSimpleName() + ": the e-KYC engine is not available");
        callback.onResult(result);
    }
}
