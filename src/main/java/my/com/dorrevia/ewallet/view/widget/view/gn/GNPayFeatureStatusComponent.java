/*
 * Tracks whether the GN retail pay feature is switched on, and switches it on or off through
 * remote calls. The on/off state lives in the opened flag, which is mirrored in secure storage
 * under "is_opened_gn". checkOpen asks the server on a background task. If the server and the
 * local flag both say open, the callback hears onOpened. Otherwise the check result and a verify
 * callback are handed to F2FPayFlow and the verify screen is started; when verification completes,
 * that callback runs switchOn, whose result becomes the new flag. switchOff sends nothing unless
 * setCallback has supplied a callback.
 */
package my.com.dorrevia.ewallet.view.widget.view.gn;

import android.os.SystemClock;
import androidx.annotation.Nullable;

import com.alipay.ap.mobileprod.biz.f2fpay.rpc.F2fpaySwitchFacade;
import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.rpcintegration.RPCProxyHost;
import com.alipay.iap.android.f2fpay.client.callback.IF2FPaySwitchOnVerifier;
import com.alipay.iap.android.f2fpay.common.F2FPayAsyncTask;
import com.alipay.iap.android.f2fpay.util.MonitorUtils;
import com.alipay.plus.android.tngkit.sdk.task.TNGKitAyncTask;
import com.sellania.mobile.component.common.facade.base.result.BaseServiceResult;
import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.request.BaseRpcRequest;
import com.sellania.mobile.component.f2fpay.service.request.F2fpaySwitchOnRequest;
import com.sellania.mobile.component.f2fpay.service.result.F2fpayCheckOpenResult;
import com.iap.ac.android.biz.IAPConnect;
import com.ta.utdid2.device.UTDevice;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.alipay.reload.prototype.gn.rpc.request.GNSwitchOffRequest;
import my.com.dorrevia.ewallet.api.F2FPayFlow;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.ui.tpa.gn.GnTpaPaymentVerifyActivity;
import my.com.dorrevia.ewallet.ui.tpa.monitors.GNTPAUserIdTracker;
import my.com.dorrevia.ewallet.utils.JsonUtils;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.utils.RpcMobileEnvInfoUtils;

public class GNPayFeatureStatusComponent {

    /**
     * bizType
     */
    public static final String BIZ_TYPE = "GNT_RETAIL_PAY";

    /**
     * Local on/off state, loaded in the constructor and changed only through setOpened, which also
     * persists it.
     */
    protected boolean opened;

    /**
     * Set when checkOpen starts, so that a check failure can report its elapsed time to the
     * monitor.
     */
    private long checkOpenStartTime;

    /**
     * Receives every status event; switchOff returns early when it is null.
     */
    protected GnICheckOpenComponentCallBack callback;

    /**
     * Latest check-open response. It is replaced on each check result, and reset to null when a
     * check or a switch-on fails.
     */
    protected F2fpayCheckOpenResult checkOpenResult;

    public boolean getOpened() {
        return opened;
    }


    public GNPayFeatureStatusComponent() {
        // Reads the stored flag, defaulting to false when nothing is stored, so a new instance
        // starts from the last persisted state.
        opened = TngSecurityStorage.getBooleanOrDefault(App.getInstance(), "is_opened_gn", false);
        LogUtils.debug("GN is opened -->" + opened);
    }




    protected void logMessage(final String message) {
        LogUtils.error(message);
    }

    public void setCallback(GnICheckOpenComponentCallBack callback) {
        this.callback = callback;
    }



    /**
     * rpc
     */
    public void checkOpen() {
        // Taken before any work so the monitor's duration also covers the background request.
        checkOpenStartTime = SystemClock.elapsedRealtime();
        GNTPAUserIdTracker.Events.reportCheckOpenRequest(opened);
        /**
         * 发送请求loading
         */
        if (callback != null) {
            callback.onCheckOpenStart(opened);
        }

        // Reaches the verify screen through F2FPayFlow. When verification completes it receives a
        // ready switch-on request and forwards it to switchOn; on cancel it relays to the
        // component callback.
        final IF2FPaySwitchOnVerifier.Callback verifyCallback = new IF2FPaySwitchOnVerifier.Callback() {

            @Override
            public void onVerifyCallback(final F2fpaySwitchOnRequest switchOnRequest) {

                switchOn(switchOnRequest);
            }

            @Override
            public void onVerifyCanceled() {
                callback.onVerifyCanceled();
            }

        };


        // requestCheckOpen runs on the background task, and its returned object is passed to
        // onRPCSuccess, which casts it to F2fpayCheckOpenResult.
        TNGKitAyncTask.asyncTask(new TNGKitAyncTask.TNGKitRunner() {
            @Override
            public Object execute() throws Exception {
                return requestCheckOpen();
            }

            @Override
            public void onRPCSuccess(Object result) {
                handleCheckOpenResult((F2fpayCheckOpenResult) result);
            }


            /**
             * rpc check open
             */
            public F2fpayCheckOpenResult requestCheckOpen() throws Exception {

                BaseRpcRequest baseRpcRequest = new BaseRpcRequest();
                // The bizType extra scopes the check to GNT_RETAIL_PAY; switchOn and switchOff tag
                // their requests the same way.
                baseRpcRequest.extParams.put("bizType", BIZ_TYPE);
                LogUtils.error("baseRpcRequest-->" + JsonUtils.toJson(baseRpcRequest));
                F2fpayCheckOpenResult result = getSwitchFacade().a(baseRpcRequest);
                return result;
            }

            /**
             * 成功后处理RPC返回结果
             * @param rpcResult
             */
            public void handleCheckOpenResult(F2fpayCheckOpenResult rpcResult) {

                checkOpenResult = rpcResult;
                if (rpcResult != null) {
                    // Success and openFlag are concatenated, so a successful check of a closed
                    // feature is reported as "truefalse".
                    GNTPAUserIdTracker.Events.reportCheckOpenResponse(rpcResult.success + "" + rpcResult.openFlag);
                } else {
                    // A null result is routed through onRPCFailure with a null error, so the
                    // monitor gets an empty message and the callback gets
                    // onCheckOpenFailed(opened, null).
                    onRPCFailure(null);
                    return;
                }

                if (rpcResult.success) {

                    LogUtils.debug("lzl-->checkOpen-->" + rpcResult.openFlag + opened);
                    /**
                     * 已开通
                     */
                    if (rpcResult.openFlag && GNPayFeatureStatusComponent.this.opened) {

                        if (callback != null) {
                            callback.onOpened();
                        }
                    }

                    /**
                     * 尚未开通
                     */
                    else {

                        // The open environment is set before the activity starts, so the verify
                        // screen can reach both the result and verifyCallback.
                        F2FPayFlow.setOpenEnv(new F2FPayFlow.OpenEnv(checkOpenResult, verifyCallback));

                        GnTpaPaymentVerifyActivity.start(App.getInstance().getApplicationContext(), "verifyPin");
                    }
                }

                /**
                 * 接口调用失败
                 */
                else {

                    logMessage(rpcResult.errorMessage);

                    if (callback != null) {
                        callback.onCheckOpenFailed(opened, new IAPError(rpcResult.errorCode, rpcResult.errorMessage));
                    }

                    // On a failed check the failure callback fires first, and the verify flow is
                    // still started, with null in place of the check result.
                    F2FPayFlow.setOpenEnv(new F2FPayFlow.OpenEnv(null, verifyCallback));

                    GnTpaPaymentVerifyActivity.start(App.getInstance().getApplicationContext(), "verifyPin");
                }


            }

            @Override
            public void onRPCFailure(IAPError error) {
                // Duration is measured from checkOpenStartTime to now; the message carries the
                // error text, or nothing when the error is null.
                MonitorUtils.checkOpen("ERROR_RPC_RESULT_FAILED",
                        "check open RPC request failed : " + (error == null ? "" : error.errorMessage), SystemClock.elapsedRealtime() - checkOpenStartTime, false);

                if (error != null) {
                    GNTPAUserIdTracker.Events.reportCheckOpenResponse(error.errorCode + "" + error.errorMessage);
                }

                logMessage(error == null ? "" : error.errorMessage);
                checkOpenResult = null;

                /**
                 * 接口调用失败
                 */
                if (callback != null) {
                    callback.onCheckOpenFailed(opened, error);
                }
            }
        });
    }


    /**
     * Sends the verified switch-on request on a background task. A returned result's success flag
     * is stored and picks onStatusChanged(true) or onSwitchOnFailed. An error stores false and
     * clears checkOpenResult.
     */
    private void switchOn(final F2fpaySwitchOnRequest switchOnRequest) {


        LogUtils.error("callSwitchOnRequest-->1");
        GNTPAUserIdTracker.Events.reportSwitchOnRequest();

        F2FPayAsyncTask.asyncTask(new F2FPayAsyncTask.F2FPayRunner() {

            @Override
            @Nullable
            public Object execute() throws Exception {
                return requestSwitchOn();
            }

            @Override
            public void onSuccess(Object result) {
                handleSwitchOnResult((BaseServiceResult) result);
            }

            @Nullable
            public BaseServiceResult requestSwitchOn() throws Exception {
                /**
                 * 请求参数
                 */
                switchOnRequest.extParams.put("bizType", BIZ_TYPE);
                // Environment info is attached just before sending; bizType was added to the same
                // request object on the line above.
                switchOnRequest.envInfo = RpcMobileEnvInfoUtils.buildMobileEnvInfo();
                LogUtils.error("callSwitchOnRequest-->2" + switchOnRequest.toString());
                return getSwitchFacade().a(switchOnRequest);

            }

            public void handleSwitchOnResult(BaseServiceResult rpcResult) {
                super.onSuccess(rpcResult);


                // The stored flag follows the server's answer, so a switch-on that returns success
                // false also persists false.
                setOpened(rpcResult.success);

                GNTPAUserIdTracker.Events.reportSwitchOnResponse(rpcResult.success, rpcResult.errorCode, rpcResult.errorMessage);

                /**
                 * 接口调用成功
                 */
                if (rpcResult.success) {


                    callback.onStatusChanged(true, GnICheckOpenComponentCallBack.GNStatusChangeCausedBy.GNSwitchOn);


                } else {


                    callback.onSwitchOnFailed(rpcResult.errorMessage);
                }
            }

            @Override
            public void onFailure(IAPError error) {
                super.onFailure(error);

                GNTPAUserIdTracker.Events.reportSwitchOnResponse(false, error.errorCode, error.errorMessage);

                // An error also clears any earlier check result, so a later flow has to run
                // checkOpen again to get a fresh one.
                setOpened(false);


                checkOpenResult = null;

                /**
                 * 接口调用失败
                 */
                if (callback != null) {

                    callback.onSwitchOnFailed(error.errorMessage);
                }
            }
        });
    }


    /**
     * Sends a switch-off request for this device on a background task. It returns immediately,
     * without reporting anything, when no callback is set.
     */
    public void switchOff() {


        if (callback == null) {
            return;
        }

        GNTPAUserIdTracker.Events.reportSwitchOffRequest();
        F2FPayAsyncTask.asyncTask(new F2FPayAsyncTask.F2FPayRunner() {

            @Nullable
            @Override
            public Object execute() throws Exception {

                return requestSwitchOff();
            }

            @Override
            public void onSuccess(Object result) {
                handleSwitchOffResult((BaseServiceResult) result);
            }

            @Nullable
            public BaseServiceResult requestSwitchOff() throws Exception {
                GNSwitchOffRequest gnSwitchOffRequest = new GNSwitchOffRequest();
                gnSwitchOffRequest.extParams.put("bizType", BIZ_TYPE);
                // The request carries the UTDevice device id of this install.
                gnSwitchOffRequest.tid = UTDevice.getUtdid(App.getInstance().getApplicationContext());
                gnSwitchOffRequest.envInfo = RpcMobileEnvInfoUtils.buildMobileEnvInfo();
                LogUtils.debug(gnSwitchOffRequest.tid + "\n" + gnSwitchOffRequest.userId + "\n" + gnSwitchOffRequest.extParams.toString());

                return getSwitchFacade().a(gnSwitchOffRequest);
            }

            public void handleSwitchOffResult(BaseServiceResult rpcResult) {
                super.onSuccess(rpcResult);

                GNTPAUserIdTracker.Events.reportSwitchOffResponse(rpcResult.success, rpcResult.errorCode, rpcResult.errorMessage);

                // Any returned result writes false, even one whose success is false; only the
                // onFailure path leaves the flag as it was.
                setOpened(false);

                LogUtils.debug("result.errorMessage-->" + rpcResult.success + " --->" + rpcResult.errorMessage + " --->" + rpcResult.errorCode + " --->" + rpcResult.extendInfo.toString());

                /**
                 * 接口调用成功
                 */
                if (rpcResult.success) {


                    callback.onStatusChanged(false, GnICheckOpenComponentCallBack.GNStatusChangeCausedBy.GNSwitchOff);

                    //clear up AC SDK.
                    IAPConnect.clear();

                } else {

                    /**
                     * 接口调用失败
                     */

                    callback.onSwitchOffFailed(rpcResult.errorMessage);
                }
            }

            @Override
            public void onFailure(IAPError error) {
                super.onFailure(error);

                GNTPAUserIdTracker.Events.reportSwitchOffResponse(false, error.errorCode, error.errorMessage);
                LogUtils.error(error.toString());
                callback.onSwitchOffFailed(error.errorMessage);
            }
        });
    }

    /**
     * Writes memory and storage together, so the next constructed instance reads the same state.
     */
    protected void setOpened(boolean opened) {
        this.opened = opened;

        TngSecurityStorage.putBoolean(App.getInstance(), "is_opened_gn", this.opened);
    }

    private F2fpaySwitchFacade getSwitchFacade() {
        // A proxy is looked up on every call rather than cached.
        F2fpaySwitchFacade f2fpaySwitchFacade = RPCProxyHost.getInterfaceProxy(F2fpaySwitchFacade.class);
        return f2fpaySwitchFacade;
    }
}
