// Stand-in for the verify-identity (VI) SDK helpers (not in the tree).
package com.alipay.mobile.verifyidentity.framework.engine;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobileiclib.common.service.facade.solution.dto.MICRpcResponse;

/** Environment data for the server and the OTP resend of a running step. */
public final class VIEngineUtils {

    private VIEngineUtils() {
    }

    public static String getEnvData(Context context) {
        return VIEngine.getEnvDataWithOption(context, 0, null);
    }

    /** The face-capability data of the device: its type, OS version and whether it has a front camera. */
    public static String getDrabelioFaceData(Context context) {
        JSONObject data = new JSONObject(true);
        data.put("deviceType", "android");
        data.put("osVersion", Build.VERSION.RELEASE);
        data.put("deviceModel", Build.MODEL);
        boolean frontCamera = context != null
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
        data.put("frontCamera", frontCamera);
        return data.toJSONString();
    }

    /** Asks the server to send the step's OTP again. */
    public static void resendOtp(Activity activity, String nextStep, String verifyId, ResponseCallback callback) {
        JSONObject request = new JSONObject();
        request.put("verifyId", verifyId);
        request.put("module", nextStep);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            MICRpcResponse response = VIEngine.call(VIEngine.OP_RESEND, request);
            main.post(() -> {
                if (response.isSuccess()) {
                    callback.verifyRequestSuccess(response);
                } else {
                    callback.verifyRequestFail();
                }
            });
        }, "vi-resend").start();
    }
}
