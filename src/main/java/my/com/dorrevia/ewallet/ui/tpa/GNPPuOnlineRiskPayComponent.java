/*
 * Runs a cashier payment in three stages through PPuCashierComponent: consult, apply and query.
 * consult saves businessNo, channelIndex and cashierOrderId from its result. apply, query and
 * sendRiskEvent build their requests from those fields, so consult must have run on the same
 * instance first. apply answers a VERIFICATION risk result by running risk verification and
 * resubmitting. query polls the payment status until success, failure or a call limit, counting
 * calls in pollCount for the whole instance. Outcomes reach the caller through callback objects
 * that receive the activity.
 */
package my.com.dorrevia.ewallet.ui.tpa;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.iap.android.common.rpcintegration.RPCProxyHost;
import com.alipay.plus.android.tngkit.sdk.TNGKitManager;
import com.alipay.plus.android.tngkit.sdk.task.TNGKitAyncTask;
import com.alipay.plus.android.tngkit.sdk.tpa.riskpay.rpcmode.component.domain.model.result.WalletBaseResult;
import com.alipay.plus.android.tngkit.sdk.tpa.riskpay.rpcmode.prototype.cashier.rpc.CashierRiskEventFacade;
import com.alipay.plus.android.tngkit.sdk.tpa.riskpay.rpcmode.prototype.cashier.rpc.request.CashierMainRequest;
import com.alipay.plus.android.tngkit.sdk.tpa.riskpay.rpcmode.prototype.cashier.rpc.request.CashierPayQueryRequest;
import com.alipay.plus.android.tngkit.sdk.tpa.riskpay.rpcmode.prototype.cashier.rpc.request.CashierPayRequest;
import com.alipay.plus.android.tngkit.sdk.tpa.riskpay.rpcmode.prototype.cashier.rpc.request.CashierRiskEventRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.ui.paymentresults.CommonResultsDataProcessing;
import my.com.dorrevia.ewallet.ui.ppu.ppucashier.PPuCashierComponent;
import my.com.dorrevia.ewallet.ui.scanqr.callback.RiskResultConsultCallBack;
import my.com.dorrevia.ewallet.ui.tpa.bean.GNFailedBean;
import my.com.dorrevia.ewallet.ui.tpa.bean.TpaPayConsultBean;
import my.com.dorrevia.ewallet.ui.tpa.bean.TpaPayQueryResultBean;
import my.com.dorrevia.ewallet.ui.tpa.bean.TpaPayResultBean;
import my.com.dorrevia.ewallet.ui.tpa.callback.GNTpaApplyResultCallBack;
import my.com.dorrevia.ewallet.ui.tpa.callback.GNTpaConsultResultCallBack;
import my.com.dorrevia.ewallet.ui.tpa.callback.GNTpaQueryResultCallBack;
import my.com.dorrevia.ewallet.ui.tpa.callback.abstractTpaPayApplyResultCallBack;
import my.com.dorrevia.ewallet.ui.tpa.callback.abstractTpaPayConsultCallBack;
import my.com.dorrevia.ewallet.ui.tpa.callback.abstractTpaPayQueryResultCallBack;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.utils.RiskBehaviorUtils;

/**
 * Consults, applies and queries cashier payments with risk verification.
 */
public class GNPPuOnlineRiskPayComponent {

    /**
     * Log tag, also prefixed to the interruption debug message in apply.
     */
    private final static String TAG = "GNPPuOnlineRiskPayComponent";

    /**
     * Sends every consult, payment and query request for this instance.
     */
    private PPuCashierComponent cashierComponent;
    private String businessNo;
    private String channelIndex;
    private String cashierOrderId;
    /**
     * Limit on query calls for this instance. pollCount counts every call, including the recursive
     * ones, so with a limit of 15, calls 1 to 15 send a request and call 16 reports onPending
     * without one.
     */
    private int maxPollCount = 15;
    private int pollCount = 0;

    public GNPPuOnlineRiskPayComponent() {
        cashierComponent = new PPuCashierComponent();
    }

    /**
     * Sends a cashier main consult for bizNo and routes the answer to onSuccess,
     * onVerificationRequired or onFailed.
     */
    public void consult(final BaseActivity baseActivity, String bizNo,
                        final GNTpaConsultResultCallBack callBack) {
        CashierMainRequest cashierMainRequest = new CashierMainRequest();
        // bizNo is placed straight into a JSON string; for example, bizNo B1 gives {"bizNo":"B1"}.
        cashierMainRequest.externalInfo = "{\"bizNo\":\"" + bizNo + "\"}";
        cashierMainRequest.envInfo = TNGKitManager.getMobileEnvInfo();
        cashierComponent.consultCashierMain(cashierMainRequest, new abstractTpaPayConsultCallBack() {
            @Override
            protected void onResult(TpaPayConsultBean tpaPayConsultBean) {
                // A null result or a missing or finishing activity returns without calling the
                // callback, so the caller gets no answer at all.
                if (tpaPayConsultBean == null) {
                    return;
                }
                if (baseActivity == null) {
                    return;
                }
                if (baseActivity.isFinishing()) {
                    return;
                }
                // These fields are stored before success is checked, so even a failed consult
                // overwrites the values that apply and sendRiskEvent later read.
                businessNo = tpaPayConsultBean.businessNo;
                channelIndex = tpaPayConsultBean.channelIndex;
                cashierOrderId = tpaPayConsultBean.cashierOrderId;
                // The error bean is built once here and used by both failure paths below.
                GNFailedBean error = new GNFailedBean();
                error.setErrorCode(tpaPayConsultBean.errorCode);
                error.setErrorTitle(tpaPayConsultBean.errorTitle);
                error.setErrorMessage(tpaPayConsultBean.errorMessage);
                if (!tpaPayConsultBean.success) {
                    callBack.onFailed(baseActivity, error);
                } else {
                    // An empty or ACCEPT risk result means the payment may go ahead, so onSuccess
                    // is called.
                    if (TextUtils.isEmpty(
                            tpaPayConsultBean.riskResult) || TextUtils.equals("ACCEPT",
                            tpaPayConsultBean.riskResult)) {
                        LogUtils.info(" \u8fdb\u5165\u652f\u4ed8\u7533\u8bf7");
                        callBack.onSuccess(baseActivity);
                    } else {
                        // Only VERIFICATION with the password method asks the caller to verify,
                        // passing businessNo. Any other risk result, including VERIFICATION with a
                        // different method, is reported as a failure.
                        if (TextUtils.equals(
                                "VERIFICATION", tpaPayConsultBean.riskResult) && TextUtils.equals(
                                "password",
                                tpaPayConsultBean.verifyMethod)) {
                            callBack.onVerificationRequired(baseActivity, tpaPayConsultBean.businessNo);
                        } else {
                            callBack.onFailed(baseActivity, error);
                        }
                    }
                }
            }

        });
    }

    /**
     * Uses the fixed token "999999" when the caller supplies none.
     */
    public void apply(final BaseActivity baseActivity, @NonNull GNTpaApplyResultCallBack callBack) {
        this.apply(baseActivity, "999999", callBack);
    }

    /**
     * The first submission always has finishedRiskChallenge set to false.
     */
    public void apply(final BaseActivity baseActivity, String verifyToken,
                      @NonNull GNTpaApplyResultCallBack callBack) {
        this.apply(baseActivity, verifyToken, false, callBack);
    }

    public void apply(
            final BaseActivity baseActivity,
            final String verifyToken,
            final boolean finishedRiskChallenge,
            @NonNull final GNTpaApplyResultCallBack callBack) {
        // The request is built from the fields that consult stored; if consult never ran, they are
        // still null.
        cashierComponent.submitPayment(buildPayRequest(verifyToken, finishedRiskChallenge),
                new abstractTpaPayApplyResultCallBack() {
                    @Override
                    protected void onResult(final TpaPayResultBean tpaPayResultBean) {
                        // Same rule as in consult: no result or no live activity means no
                        // callback.
                        if (tpaPayResultBean == null) {
                            return;
                        }
                        if (baseActivity == null) {
                            return;
                        }
                        if (baseActivity.isFinishing()) {
                            return;
                        }

                        // The success flag alone decides the outcome; riskResult is only read when
                        // success is false.
                        if (tpaPayResultBean.success) {
                            callBack.onSuccess(baseActivity);
                        } else {
                            // A VERIFICATION result starts risk verification. Once verified, the
                            // same token is submitted again with the challenge flag set. If
                            // verification is interrupted, it is logged and reported as a
                            // failure.
                            if (TextUtils.equals(
                                    "VERIFICATION",
                                    tpaPayResultBean.riskResult)) {
                                // risk behaviour verification, then retry with the challenge finished
                                new RiskBehaviorUtils(baseActivity).startVerification(
                                        tpaPayResultBean.verifyId,
                                        new RiskResultConsultCallBack() {
                                            // If the resubmission returns VERIFICATION again,
                                            // another verification starts, so this loop repeats
                                            // until success, failure or interruption.
                                            @Override public void onVerified() {
                                                apply(baseActivity,
                                                        verifyToken, true, callBack);
                                            }

                                            @Override public void onInterrupted() {
                                                LogUtils
                                                        .debug(TAG + "Risk interrupt");
                                                // The error fields come from the result that started
                                                // verification, not from any later response.
                                                GNFailedBean error = new GNFailedBean();
                                                error.setErrorMessage(tpaPayResultBean.errorMessage);
                                                error.setErrorTitle(tpaPayResultBean.errorTitle);
                                                error.setErrorCode(tpaPayResultBean.errorCode);
                                                callBack.onFailed(baseActivity, error);
                                            }
                                        });
                            } else {
                                // Any other failed result passes on the server's error code, title
                                // and message.
                                GNFailedBean error = new GNFailedBean();
                                error.setErrorMessage(tpaPayResultBean.errorMessage);
                                error.setErrorTitle(tpaPayResultBean.errorTitle);
                                error.setErrorCode(tpaPayResultBean.errorCode);
                                callBack.onFailed(baseActivity, error);
                            }
                        }
                    }
                });
    }

    /**
     * Builds the payment request from the fields stored by consult, plus the token and the
     * challenge flag.
     */
    private CashierPayRequest buildPayRequest( final String pwdVerifyToken,
                                               final boolean finishedPaymentRiskChallenge) {
        CashierPayRequest payRequest = new CashierPayRequest();
        // A one-element list holding the stored channelIndex; the same value is also set as the
        // single channelIndex field.
        List<String> channelIndexes = new ArrayList<>();
        channelIndexes.add(channelIndex);
        payRequest.channelIndex = channelIndex;
        payRequest.channelIndexes = channelIndexes;
        payRequest.cashierOrderId = cashierOrderId;
        payRequest.finishedPaymentRiskChallenge = finishedPaymentRiskChallenge;

        Map<String, String> ext = new HashMap<>();
        // pwd_verify_pass is always "true" here, while sendRiskEvent takes it from its caller.
        ext.put("pwd_verify_pass", String.valueOf(true));
        ext.put("pwd_verify_token", pwdVerifyToken);
        ext.put("business_no", businessNo);
        payRequest.extParams = ext;

        return payRequest;
    }

    /**
     * timeSec is the delay before the query is sent; recursive calls use the server's
     * nextQueryDelay instead.
     */
    public void query(final BaseActivity baseActivity, int timeSec,
                      final GNTpaQueryResultCallBack callBack) {
        // The counter is incremented before the check, so the limit is reached after maxPollCount
        // requests have been sent.
        pollCount += 1;
        if (pollCount > maxPollCount) {
            callBack.onPending(baseActivity);
        } else {
            CashierPayQueryRequest request = new CashierPayQueryRequest();
            request.cashierOrderId = cashierOrderId;
            cashierComponent.queryPaymentAfterDelay(timeSec, request,
                    new abstractTpaPayQueryResultCallBack() {
                        @Override protected void onResult(TpaPayQueryResultBean tpaPayQueryResultBean) {
                            // A null result ends polling with no callback.
                            if (tpaPayQueryResultBean == null) {
                                return;
                            }

                            // A "processing" status with pollingRequired calls query again, which
                            // increments pollCount; "processing" without polling reports pending
                            // straight away.
                            if (TextUtils.equals(tpaPayQueryResultBean.status, "processing")) {
                                if (tpaPayQueryResultBean.pollingRequired) {
                                    query(baseActivity,
                                            tpaPayQueryResultBean.nextQueryDelay, callBack);
                                } else {
                                    callBack.onPending(baseActivity);
                                }
                            } else if (TextUtils.equals(tpaPayQueryResultBean.status, "success")) {
                                callBack.onSuccess(baseActivity, tpaPayQueryResultBean);
                            } else {
                                // Any status other than "processing" or "success", including null,
                                // is reported as a failure.
                                GNFailedBean error = new GNFailedBean();
                                if (CommonResultsDataProcessing.cardReloadFailureCodes
                                        .contains(tpaPayQueryResultBean.errorCode)) {
                                    error.setErrorCode(tpaPayQueryResultBean.errorCode);
                                    error.setErrorTitle(tpaPayQueryResultBean.errorTitle);
                                    error.setErrorMessage(tpaPayQueryResultBean.errorMessage);
                                } else {
                                    error.setErrorCode(tpaPayQueryResultBean.errorCode);
                                    error.setErrorTitle(tpaPayQueryResultBean.errorTitle);
                                    error.setErrorMessage(tpaPayQueryResultBean.errorMessage);
                                }

                                callBack.onFailed(baseActivity, error);
                            }
                        }
                    });
        }
    }

    /**
     * Sends a risk event for the current order; nothing reaches the caller, and an empty token or
     * missing consult data only logs and returns.
     */
    public void sendRiskEvent(final String token, final String pwdVerifyPass) {
        if (TextUtils.isEmpty(token)) {
            // token is missing
            LoggerWrapper.e(TAG, "token is null");
            return;
        }
        // These values come from consult, so sending an event before a consult has stored them
        // stops here.
        if (TextUtils.isEmpty(businessNo) || TextUtils.isEmpty(channelIndex)) {
            // risk parameter is missing
            LoggerWrapper.e(TAG, "businessNo or channelIndex is null");
            return;
        }
        // requestRiskEvent is run through the kit's async task runner; its result goes to
        // onRiskResult and any RPC failure is dropped.
        TNGKitAyncTask.asyncTask(new TNGKitAyncTask.TNGKitRunner() {
            @Override public Object execute() throws Exception {
                return requestRiskEvent();
            }

            @Override public void onRPCSuccess(Object object) {
                // The object is the WalletBaseResult returned by execute through requestRiskEvent.
                WalletBaseResult result = (WalletBaseResult) object;
                onRiskResult(result);
            }

            @Override public void onRPCFailure(IAPError error) {
                // risk interface request failed, ignore
            }

            public void onRiskResult(WalletBaseResult result) {
            }

            // Fills the same channel, order and business fields as buildPayRequest, but
            // pwd_verify_pass comes from the method's argument.
            public WalletBaseResult requestRiskEvent() throws Exception {
                CashierRiskEventFacade cashierRiskEventFacade =
                        RPCProxyHost.getInterfaceProxy(CashierRiskEventFacade.class);
                CashierRiskEventRequest request = new CashierRiskEventRequest();
                List<String> channelIndexes = new ArrayList<>();
                channelIndexes.add(channelIndex);
                request.channelIndexes = channelIndexes;
                request.cashierOrderId = cashierOrderId;
                HashMap<String, String> ext = new HashMap<>();
                ext.put("pwd_verify_pass", pwdVerifyPass);
                ext.put("pwd_verify_token", token);
                ext.put("business_no", businessNo);
                request.extParams = ext;
                // The facade is a proxy obtained from RPCProxyHost, and sendEvent performs the
                // remote call.
                return cashierRiskEventFacade.sendEvent(request);
            }
        });
    }
}
