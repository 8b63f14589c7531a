/*
 * Decides whether to ask a server if the device is jailbroken or rooted, sends that request over
 * one of two RPC paths, and reports the result to an optional callback. initJailBrokenDetectRPC
 * must run first, since it stores the context that both grayscale checks read for the device
 * UTDID. The path is chosen by c.getNewRpcBrokenDetectSwitchGrayScaleStatus(): true uses
 * JailBrokenDetectService with an RpcListener, and false runs JailBrokenDetectFacade inside an
 * IAPAsyncTask. Both paths store the result in the static deviceNotJailBroken flag and call back
 * only when the popup grayscale check passes.
 */
package my.com.dorrevia.ewallet.lib.commonbiz;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alipay.alipaysecuritysdk.apdid.face.APSecuritySdk;
import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.rpcintegration.RPCProxyHost;
import com.alipay.iap.android.common.task.async.IAPAsyncTask;
import com.alipay.plus.android.tngkit.sdk.task.TNGKitAyncTask;
import com.iap.ac.android.gradient.b1.c;
import com.iap.ac.android.gradient.c1.e;
import com.ta.utdid2.device.UTDevice;

import java.util.Map;

import my.com.dorrevia.common.internal.opmpaasexpress.processor.lbsprocessor.EnvInfoHelper;
import my.com.dorrevia.common.internal.rpccore.RpcApiException;
import my.com.dorrevia.common.internal.rpcexpress.RpcListener;
import my.com.dorrevia.ewallet.utils.JsonUtils;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.ewallet.lib.commonbiz.repeak.JailBrokenDetectFacade;
import my.com.dorrevia.ewallet.lib.commonbiz.repeak.request.JailBrokenDetectRequest;
import my.com.dorrevia.ewallet.lib.commonbiz.repeak.result.JailBrokenDetectResult;
import my.com.dorrevia.ewallet.newrpc.JailBrokenDetectService;
import my.com.dorrevia.ewallet.newrpc.JailBrokenResult;

import org.jetbrains.annotations.NotNull;

public class JailBrokenDetectRPCManager {
    public Context context;
    private String apdidToken;
    private String terminalIdKey = "TID";
    /**
     * Sent as the terminal type in both request paths.
     */
    private String terminalType = "APP";
    /**
     * Static, so it is shared by every instance; once a successful response sets it true, later
     * initJailBrokenDetectRPC calls return before sending any request.
     */
    private static boolean deviceNotJailBroken;
    JailBrokenDetectService jailBrokenDetectService = new JailBrokenDetectService();

    /**
     * Reads the value for key security_check_grayscale_users: empty gives false, "ON" gives true,
     * "OFF" gives false, and anything else is a substring test for this device's UTDID; for
     * example, "abc123,def456" with UTDID "def456" gives true.
     */
    private boolean isCheckGrayscaleUser() {
        boolean checkResult = false;

        String grayscaleConfig = c.getStringConfig("security_check_grayscale_users");
        if (TextUtils.isEmpty(grayscaleConfig)) {
            return false;
        }

        if (TextUtils.equals("ON", grayscaleConfig)) {
            return true;
        }

        if (TextUtils.equals("OFF", grayscaleConfig)) {
            return false;
        }

        // Needs the context set by initJailBrokenDetectRPC; with no UTDID the device cannot match
        // a listed value.
        String utdID = UTDevice.getUtdid(context);
        if (TextUtils.isEmpty(utdID)) {
            return false;
        }

        if (grayscaleConfig.contains(utdID)) {
            checkResult = true;
        }
        return checkResult;
    }

    /**
     * Same rules as isCheckGrayscaleUser but for key security_popu_grayscale_users; it only
     * decides whether the callback hears the result, not whether the request is sent.
     */
    private boolean isPopupGrayscaleUser() {
        boolean checkResult = false;

        String grayscaleConfig = c.getStringConfig("security_popu_grayscale_users");
        if (TextUtils.isEmpty(grayscaleConfig)) {
            return false;
        }

        if (TextUtils.equals("ON", grayscaleConfig)) {
            return true;
        }

        if (TextUtils.equals("OFF", grayscaleConfig)) {
            return false;
        }

        String utdID = UTDevice.getUtdid(context);
        if (TextUtils.isEmpty(utdID)) {
            return false;
        }

        if (grayscaleConfig.contains(utdID)) {
            checkResult = true;
        }
        return checkResult;
    }

    public void initJailBrokenDetectRPC(Context context, final IJailBrokenDetectRPCCallback callback) {
        this.context = context;
        if (!isCheckGrayscaleUser()) {
            return;
        }

        // A device already reported as not jailbroken is not checked again while this class stays
        // loaded.
        if (deviceNotJailBroken) {
            return;
        }

        final APSecuritySdk securitySdkInstance = APSecuritySdk.getInstance(context);
        if (securitySdkInstance == null) {
            return;
        }

        // The token is the device identity sent in both requests; without it nothing is sent and
        // the callback is never called.
        apdidToken = securitySdkInstance.getApdidToken();
        if (TextUtils.isEmpty(apdidToken)) {
            return;
        }
        if (c.getNewRpcBrokenDetectSwitchGrayScaleStatus()) {
            jailBrokenDetectService
                    .check(apdidToken, terminalType)
                    .enqueue(new RpcListener<JailBrokenResult>() {
                        @Override
                        public void onFailure(@NotNull RpcApiException rpcException) {
                            // Failures are only logged; the callback is not told.
                            LogUtil.logger.e(rpcException);
                        }

                        @Override
                        public void onFinish() {
                            LogUtil.logger.d("rpc onFinish");
                        }

                        @Override
                        public void onStart() {
                            LogUtil.logger.d("rpc onStart");
                        }

                        @Override
                        public void onSuccess(JailBrokenResult response) {
                            LogUtil.logger.d(JsonUtils.toJson(response));
                            // Only a response with success true updates the flag; a true
                            // checkStatusFlag leaves deviceNotJailBroken false, so the next call
                            // checks again.
                            if (response.success) {
                                deviceNotJailBroken = !response.checkStatusFlag;
                                if (isPopupGrayscaleUser()) {
                                    if (callback != null) {
                                        callback.onJailBrokenDetectResult(response);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onSpecialStatus(@NotNull RpcApiException rpcException) {

                        }
                    });

        } else {
            IAPAsyncTask.asyncTask(new TNGKitAyncTask.TNGKitRunner<JailBrokenDetectResult>() {
                @Override
                public void onRPCFailure(IAPError error) {
                    LogUtil.logger.e("rpc onFailure" + JsonUtils.toJson(error));
                }

                @Override
                public @Nullable
                JailBrokenDetectResult execute() {
                    // Runs inside IAPAsyncTask, and this request also carries mobile environment
                    // info, which the other path does not send.
                    JailBrokenDetectFacade jailBrokenDetectFacade = RPCProxyHost.getInterfaceProxy(JailBrokenDetectFacade.class);
                    JailBrokenDetectRequest jailBrokenDetectRequest = new JailBrokenDetectRequest();
                    jailBrokenDetectRequest.setTokenId(apdidToken);
                    jailBrokenDetectRequest.envInfo = EnvInfoHelper.getMobileEnvInfo();
                    jailBrokenDetectRequest.setTerminalType(terminalType);
                    return jailBrokenDetectFacade.jailBrokenDetect(jailBrokenDetectRequest);
                }

                @Override
                public void onRPCSuccess(JailBrokenDetectResult result) {
                    // A null result or one with success false is dropped without logging or
                    // callback.
                    if (result != null && result.success) {
                        deviceNotJailBroken = !result.getCheckStatusFlag();
                        // Only this path records a tracking event, with the flag passed as the
                        // string "true" or "false".
                        Map<String, String> params = e.getJailBroken(apdidToken, result.getCheckStatusFlag() + "", UTDevice.getUtdid(JailBrokenDetectRPCManager.this.context));
                        e.trackingSeedId(JailBrokenDetectRPCManager.this.context, "Security_Check", params);

                        if (isPopupGrayscaleUser()) {
                            if (callback != null) {
                                callback.onJailBrokenDetectResult(result);
                            }
                        }
                    }

                }
            });

        }
    }

    /**
     * Has one result overload per RPC path, since the two paths return different result types.
     */
    interface IJailBrokenDetectRPCCallback {
        void onJailBrokenDetectResult(JailBrokenDetectResult result);

        void onJailBrokenDetectResult(JailBrokenResult result);

        void onIAPError(IAPError error);
    }
}
