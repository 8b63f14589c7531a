/*
 * Checks whether face-to-face payment is open, reporting the local state at once and asking the
 * server through the F2fpay switch RPC when needed. checkOpen records a start time, notifies
 * listeners with the current mIsOpen, and stops early if a listener is set and the state is
 * already open. Otherwise an async task builds and sends the request. Its handlers update the
 * cached result, log durations to MonitorUtils and inform the listener.
 */
package my.com.dorrevia.ewallet.api;

import android.os.SystemClock;
import android.util.ArrayMap;

import com.alipay.ap.mobileprod.biz.f2fpay.rpc.F2fpaySwitchFacade;
import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.rpcintegration.RPCProxyHost;
import com.alipay.iap.android.common.task.async.IAPAsyncTask;
import com.alipay.iap.android.f2fpay.client.CheckOpenStrategy;
import com.alipay.iap.android.f2fpay.client.callback.IF2FPayOpenCallback;
import com.alipay.iap.android.f2fpay.components.IF2FPayInitializeComponent;
import com.alipay.iap.android.f2fpay.components.defaults.DefaultOpenComponent;
import com.alipay.iap.android.f2fpay.util.MonitorUtils;
import com.alipay.plus.android.tngkit.sdk.task.TNGKitAyncTask;
import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.request.BaseRpcRequest;
import com.sellania.mobile.component.f2fpay.service.result.F2fpayCheckOpenResult;
import com.iap.ac.android.gradient.m3.c;

import my.com.dorrevia.common.aliservice.verifier.UapWrapper;
import my.com.dorrevia.common.component.Hummingbird;
import my.com.dorrevia.common.internal.opmpaasexpress.processor.lbsprocessor.MobileEnvInfoProvider;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.user.model.IMemberInfoStorage;

public class TNGOpenComponent extends DefaultOpenComponent {

    /**
     * Taken from elapsedRealtime, so logged durations ignore wall-clock changes. A second
     * checkOpen before the reply arrives overwrites it.
     */
    private long checkOpenStartTime;

    /**
     * Optional listener; when it is null, checkOpen always sends the RPC, even if payment is
     * already open.
     */
    private ICheckOpenComponentCallBack checkOpenCallBack;

    private UapWrapper uapWrapper;

    public TNGOpenComponent(UapWrapper uapWrapper) {
        this.uapWrapper = uapWrapper;
    }

    private F2fpaySwitchFacade getSwitchFacade() {
        return RPCProxyHost.getInterfaceProxy(F2fpaySwitchFacade.class);
    }

    @Override
    public void checkOpen() {
        MonitorUtils.checkOpenState(mIsOpen);
        checkOpenStartTime = SystemClock.elapsedRealtime();
        // Under FORCE_CHECK the open callbacks are not told the current state up front; any other
        // strategy reports mIsOpen as a CheckOpen change.
        if (CheckOpenStrategy.FORCE_CHECK != getClientContext().getCheckOpenStrategy()) {
            mOpenCallbacks.callback(callback -> callback.onSwitchStatusChanged(mIsOpen, IF2FPayOpenCallback.StatusChangeCausedBy.CheckOpen));
        }
        c.a_2.onCheckOpenStatus(mIsOpen);
        if (checkOpenCallBack != null) {
            checkOpenCallBack.checkOpenStart(mIsOpen);
        }
        // Example: with a listener set and mIsOpen true, checkOpenSuccess fires and no RPC is
        // made. With the listener null and mIsOpen true, the RPC still runs.
        if (checkOpenCallBack != null && mIsOpen) {
            checkOpenCallBack.checkOpenSuccess();
        } else {
            IAPAsyncTask.asyncTask(new TNGKitAyncTask.TNGKitRunner<F2fpayCheckOpenResult>() {
                @Override
                public F2fpayCheckOpenResult execute() throws Exception {
                    // Every request carries the mobile environment info; extParams is created only
                    // when isBScanCOpen() returns true.
                    BaseRpcRequest baseRpcRequest = new BaseRpcRequest();
                    baseRpcRequest.envInfo = MobileEnvInfoProvider.getMobileEnvInfo();
                    if (com.iap.ac.android.gradient.b1.f.r.isBScanCOpen()) {
                        baseRpcRequest.extParams = new ArrayMap<>();
                        IMemberInfoStorage iMemberInfoStorage = Hummingbird.INSTANCE.provide(IMemberInfoStorage.class);
                        // metaInfo is added only when the cached member check reports face
                        // enabled, while sceneType ENABLE_QR_PAY is added either way.
                        if (iMemberInfoStorage.getMemberCheckAbleFromCache().isFaceEnable()) {
                            String metaInfo = uapWrapper.getEnvData(getContext(), 4, null);
                            baseRpcRequest.extParams.put("metaInfo", metaInfo);
                        }
                        baseRpcRequest.extParams.put("sceneType", "ENABLE_QR_PAY");
                    }
                    return getSwitchFacade().checkOpen(baseRpcRequest);
                }

                @Override
                public void onRPCSuccess(F2fpayCheckOpenResult result) {
                    // The result is cached before the null check, so a null reply also replaces
                    // the cache but triggers nothing else.
                    mCachedCheckResult = result;
                    if (result != null) {
                        LogUtil.logger.i(result.success + "+++" + result.openFlag);
                        c.a_2.onCheckOpenResult("" + result.success + result.openFlag);
                        if (result.success) {
                            // Success needs both the server openFlag and the local mIsOpen; a
                            // missing listener skips only this notification.
                            if (checkOpenCallBack != null && result.openFlag && mIsOpen) {
                                checkOpenCallBack.checkOpenSuccess();
                            }
                            if (result.openFlag && mIsOpen) {
                                MonitorUtils.checkOpen("SUCCESS_OPEN_CHECK_SUCCESS_RPC_RESULT_OPEN", "check open success and status is open",
                                        SystemClock.elapsedRealtime() - checkOpenStartTime, true);
                            } else {
                                MonitorUtils.checkOpen("SUCCESS_OPEN_CHECK_SUCCESS_RPC_RESULT_CLOSE", "check open success and status is close",
                                        SystemClock.elapsedRealtime() - checkOpenStartTime, true);
                                // clear the OTP info, refresh the payment code and switch the status on
                                ((IF2FPayInitializeComponent) getComponent(IF2FPayInitializeComponent.class)).clearOtpInfo();
                                // Server closed or local closed both land here: OTP data is
                                // cleared, the payment code is refreshed with 0 and the switch is
                                // turned on, and no listener callback follows.
                                mPayClient.refreshPaymentCode(0 );
                                switchOn();
                            }
                        } else {
                            MonitorUtils.checkOpen("ERROR_RPC_RESULT_SUCCESS_ZERO", "check open RPC result.success is zero: " + result.errorMessage,
                                    SystemClock.elapsedRealtime() - checkOpenStartTime, false);
                            onCheckOpenFailed(result.errorMessage);
                            if (checkOpenCallBack != null) {
                                checkOpenCallBack.checkOpenFailed(mIsOpen, new IAPError(result.errorCode, result.errorMessage));
                            }
                        }

                    }
                }

                @Override
                public void onRPCFailure(IAPError error) {
                    LogUtil.logger.e(error.toString() + mIsOpen);
                    MonitorUtils.checkOpen("ERROR_RPC_RESULT_FAILED", "check open RPC request failed : " + (error == null ? "" : error.errorMessage),
                            SystemClock.elapsedRealtime() - checkOpenStartTime, false);
                    if (error != null) {
                        c.a_2.onCheckOpenResult(error.errorMessage);
                    }
                    onCheckOpenFailed(error.errorMessage);
                    // A transport failure leaves no cached result.
                    mCachedCheckResult = null;
                    if (checkOpenCallBack != null) {
                        checkOpenCallBack.checkOpenFailed(mIsOpen, error);
                    }
                }
            });
        }
    }


    public void setCheckOpenComponentCallBack(ICheckOpenComponentCallBack callBack) {
        this.checkOpenCallBack = callBack;
    }

    /**
     * Per run, checkOpenStart comes first, then checkOpenSuccess or checkOpenFailed; success may
     * come synchronously, and a closed reply produces neither.
     */
    public interface ICheckOpenComponentCallBack {

        void checkOpenStart(boolean isOpen);

        void checkOpenSuccess();

        void checkOpenFailed(boolean isOpen, IAPError error);

    }

    @Override
    public void setF2FOpen(boolean isOpen) {
        super.setF2FOpen(isOpen);
    }
}
