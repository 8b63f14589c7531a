/*
 * Runs the same consult, pay and query cashier steps through a PPuCashierComponent and turns the
 * beans it returns into calls on activity-bound callbacks. consultPayment stores businessNo,
 * channelIndex and cashierOrderId, which buildPayRequest, queryPayment and sendRiskEvent read
 * later, so a consult must finish first on this instance. applyPayment calls itself again with the
 * challenge flag set after a risk verification passes, and queryPayment schedules itself again
 * while the server reports processing and asks for polling. A null bean is dropped, and consult
 * and apply results are also dropped when the activity is null or finishing.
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
import my.com.dorrevia.ewallet.ui.paymentresults.bean.BaseFailedBean;
import my.com.dorrevia.ewallet.ui.ppu.ppucashier.PPuCashierComponent;
import my.com.dorrevia.ewallet.ui.scanqr.callback.RiskResultConsultCallBack;
import my.com.dorrevia.ewallet.ui.tpa.bean.TpaPayConsultBean;
import my.com.dorrevia.ewallet.ui.tpa.bean.TpaPayQueryResultBean;
import my.com.dorrevia.ewallet.ui.tpa.bean.TpaPayResultBean;
import my.com.dorrevia.ewallet.ui.tpa.callback.TpaApplyResultCallBack;
import my.com.dorrevia.ewallet.ui.tpa.callback.TpaConsultResultCallBack;
import my.com.dorrevia.ewallet.ui.tpa.callback.TpaQueryResultCallBack;
import my.com.dorrevia.ewallet.ui.tpa.callback.abstractTpaPayApplyResultCallBack;
import my.com.dorrevia.ewallet.ui.tpa.callback.abstractTpaPayConsultCallBack;
import my.com.dorrevia.ewallet.ui.tpa.callback.abstractTpaPayQueryResultCallBack;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.utils.RiskBehaviorUtils;

/**
 * 在线支付能力
 */

public class PPuOnlineRiskPayComponent {

    private static final String TAG = PPuOnlineRiskPayComponent.class.getSimpleName();

    private String cashierOrderId;
    private String businessNo;
    private String channelIndex;
    /**
     * Caps the number of queryPayment calls on this instance; queryCount grows on every call, the
     * polling calls included, and no method here resets it.
     */
    private int maxQueryCount = 15;  //查询结果的最大次数
    private int queryCount = 0;
    /**
     * Every consult, pay and query request made by this instance goes through this single
     * component.
     */
    private PPuCashierComponent cashierComponent = new PPuCashierComponent();


    /**
     * 预先consult 支付
     */
    public void consultPayment(final BaseActivity activity, String orderInfo, final TpaConsultResultCallBack payConsultCallBack) {
        // consult请求
        CashierMainRequest request = new CashierMainRequest();
        // The order info is concatenated into a small JSON string; for orderInfo ABC123 the server
        // receives {"bizNo":"ABC123"}.
        request.externalInfo = "{\"bizNo\":\"" + orderInfo + "\"}";
        request.envInfo = TNGKitManager.getMobileEnvInfo();

        cashierComponent.consultCashierMain(request, new abstractTpaPayConsultCallBack() {
            @Override
            protected void onConsultResult(TpaPayConsultBean payConsultBean) {
                if (null == payConsultBean) {
                    return;
                }
                if (null == activity || activity.isFinishing()) {
                    return;
                }
                // The order fields are stored before success is checked, so even a failed consult
                // overwrites whatever an earlier consult stored.
                businessNo = payConsultBean.businessNo;
                channelIndex = payConsultBean.channelIndex;
                cashierOrderId = payConsultBean.cashierOrderId;

                // The failed bean is built on every path, but only the failure branches pass it
                // on.
                BaseFailedBean failedBean = CommonResultsDataProcessing.getFailedBeanWithMessages(payConsultBean.errorCode, payConsultBean.failedTitle, payConsultBean.failedDesc);

                if (!payConsultBean.success) {
                    payConsultCallBack.onConsultFailed(activity, failedBean);
                } else {
                    // An empty riskResult is treated like ACCEPT. A non-empty decision other than
                    // ACCEPT leads to password entry only for VERIFICATION together with the
                    // password method; any other pair, for example VERIFICATION with a different
                    // method, is reported as a consult failure.
                    if (!TextUtils.isEmpty(payConsultBean.riskResult) && !TextUtils.equals("ACCEPT", payConsultBean.riskResult)) {
                        if (TextUtils.equals("VERIFICATION", payConsultBean.riskResult) && TextUtils.equals("password", payConsultBean.verificationMethod)) {
                            // 密码风控
                            payConsultCallBack.onPasswordVerification(activity, payConsultBean.businessNo);

                        } else {
                            payConsultCallBack.onConsultFailed(activity, failedBean);
                        }
                    } else {
                        LogUtils.info(" 进入支付申请");

                        payConsultCallBack.onConsultAccepted(activity);
                    }
                }
            }
        });
    }

    /**
     * Pays with a fixed token string and no completed risk challenge.
     */
    public void applyPayment(BaseActivity activity, @NonNull TpaApplyResultCallBack callback) {
        applyPayment(activity, "999999", callback);
    }

    /**
     * Pays with the caller's token before any risk challenge has been completed.
     */
    public void applyPayment(BaseActivity activity, String token, @NonNull TpaApplyResultCallBack callback) {

        applyPayment(activity, token, false, callback);
    }

    public void applyPayment(final BaseActivity activity, final String token, final boolean finishedPaymentRiskChallenge,
                             @NonNull final TpaApplyResultCallBack callback) {

        cashierComponent.submitPayment(buildPayRequest(token, finishedPaymentRiskChallenge), new abstractTpaPayApplyResultCallBack() {
            @Override
            protected void onApplyResult(TpaPayResultBean resultBean) {
                if (null == resultBean) {
                    return;
                }
                if (null == activity || activity.isFinishing()) {
                    return;
                }
                if (resultBean.success) {
                    callback.onApplySuccess(activity);
                } else {
                    // A failed apply whose riskResult is VERIFICATION starts verification with the
                    // returned verifyId; when it passes, the same token is resubmitted with
                    // finishedPaymentRiskChallenge true, and when it is interrupted only a debug
                    // line is logged and the callback receives nothing.
                    if (TextUtils.equals("VERIFICATION", resultBean.riskResult)) {
                        // risk interrupt
                        RiskBehaviorUtils riskResultConsultUtils = new RiskBehaviorUtils(activity);
                        riskResultConsultUtils.startRiskVerification(resultBean.verifyId, new RiskResultConsultCallBack() {
                            @Override
                            public void onRiskPass() {
                                // risk pass and repayment
                                applyPayment(activity, token, true, callback);
                            }

                            @Override
                            public void onRiskInterrupt() {
                                // risk interrupt
                                LogUtils.debug(TAG + "Risk interrupt");
                            }
                        });
                    } else {
                        // Any other failure is mapped through the shared error-code lookup, with
                        // the title and description taken from the bean.
                        BaseFailedBean failedBean = CommonResultsDataProcessing.getFailedBeanWithMessages(resultBean.errorCode, resultBean.failedTitle, resultBean.failedDesc);
                        callback.onApplyFailed(activity, failedBean);
                    }

                }

            }
        });

    }

    /**
     * Builds the pay request from the stored consult fields; channelIndex is set both as the
     * single field and as a one-element list, and pwd_verify_pass is always "true".
     */
    private CashierPayRequest buildPayRequest(String token, boolean finishedPaymentRiskChallenge) {
        CashierPayRequest payRequest = new CashierPayRequest();
        List<String> channels = new ArrayList<String>();
        channels.add(channelIndex);
        payRequest.channelIndex = channelIndex;
        payRequest.channelIndexes = channels;
        payRequest.cashierOrderId = cashierOrderId;
        payRequest.finishedPaymentRiskChallenge = finishedPaymentRiskChallenge;

        Map<String, String> extMap = new HashMap<String, String>();
        extMap.put("pwd_verify_pass", "true");
        extMap.put("pwd_verify_token", token);
        extMap.put("business_no", businessNo);
        payRequest.extParams = extMap;


        return payRequest;
    }


    /**
     * The first call uses the caller's queryDelay and later calls use the server's pollingDelay.
     * With maxQueryCount at 15, the sixteenth call on this instance reports processing without
     * sending any request.
     */
    public void queryPayment(final BaseActivity activity, int queryDelay, final TpaQueryResultCallBack callback) {
        queryCount++;
        if (queryCount > maxQueryCount) {
            callback.onQueryProcessing(activity);
            return;
        }

        CashierPayQueryRequest queryRequest = new CashierPayQueryRequest();
        queryRequest.cashierOrderId = cashierOrderId;
        cashierComponent.queryPaymentAfterDelay(queryDelay, queryRequest, new abstractTpaPayQueryResultCallBack() {
            @Override
            protected void onQueryResult(TpaPayQueryResultBean queryResultBean) {
                if (null == queryResultBean) {
                    return;
                }
                // A processing status without needPolling is reported as processing at once,
                // without using up the remaining query count.
                if (TextUtils.equals(queryResultBean.processingStatus, "processing")) {
                    // processing
                    if (queryResultBean.needPolling) {

                        queryPayment(activity, queryResultBean.pollingDelay, callback);
                    } else {
                        callback.onQueryProcessing(activity);
                    }
                } else if (TextUtils.equals(queryResultBean.processingStatus, "success")) {
                    // success
                    callback.onQuerySuccess(activity, queryResultBean);

                } else {
                    // failed
                    BaseFailedBean failedBean;
                    // Error codes listed in cardReloadFailureCodes all share the single
                    // cardReloadFailureError lookup, while the title and description still come
                    // from the bean.
                    if (CommonResultsDataProcessing.cardReloadFailureCodes.contains(queryResultBean.errorCode)) {
                        failedBean = CommonResultsDataProcessing.getFailedBeanWithMessages(CommonResultsDataProcessing.cardReloadFailureError, queryResultBean.failedTitle, queryResultBean.failedDesc);
                    } else {
                        failedBean = CommonResultsDataProcessing.getFailedBeanWithMessages(queryResultBean.errorCode, queryResultBean.failedTitle, queryResultBean.failedDesc);
                    }
                    callback.onQueryFailed(activity, failedBean);

                }

            }
        });

    }


    /**
     * Sends a risk event for the consulted order with flag as pwd_verify_pass; a missing token or
     * missing consult data is only logged, and because no callback is taken, the caller never
     * learns the outcome.
     */
    public void sendRiskEvent(final String token, final String flag) {
        if (TextUtils.isEmpty(token)) {
            LoggerWrapper.e(TAG, "token is null");
            return;
        }

        if (TextUtils.isEmpty(businessNo) || TextUtils.isEmpty(channelIndex)) {
            LoggerWrapper.e(TAG, "businessNo or channelIndex is null");
            return;
        }

        TNGKitAyncTask.asyncTask(new TNGKitAyncTask.TNGKitRunner() {

            @Override
            public Object execute() throws Exception {
                return requestRiskEvent();
            }

            @Override
            public void onRPCSuccess(Object result) {
                handleResult((WalletBaseResult) result);
            }

            @Override
            public void onRPCFailure(IAPError error) {

            }

            public WalletBaseResult requestRiskEvent() throws Exception {
                CashierRiskEventFacade requestService = RPCProxyHost.getInterfaceProxy(CashierRiskEventFacade.class);
                CashierRiskEventRequest eventRequest = new CashierRiskEventRequest();
                List<String> channels = new ArrayList<String>();
                // The event carries the same single channel and cashier order that buildPayRequest
                // uses.
                channels.add(channelIndex);
                eventRequest.channelIndexes = channels;
                eventRequest.cashierOrderId = cashierOrderId;
                Map<String, String> extMap = new HashMap<String, String>();
                extMap.put("pwd_verify_pass", flag);
                extMap.put("pwd_verify_token", token);
                extMap.put("business_no", businessNo);
                eventRequest.extParams = extMap;
                WalletBaseResult result = requestService.sendEvent(eventRequest);
                return result;
            }

            public void handleResult(WalletBaseResult result) {
            }
        });
    }
}
