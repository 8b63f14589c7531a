/*
 * Drives a scanned-QR merchant payment from fetching the order to showing a result.
 * fetchOrderResult posts the order info, parses the reply into an OrderResult and passes it to
 * startCashier, which consults the cashier and, on a usable reply, runs a risk check before
 * submitting the payment. A submission reply that asks for verification triggers another risk
 * check and a resubmission flagged as having finished the challenge. A successful submission
 * starts status polling, which repeats after the server's delay until a final status arrives or
 * the poll cap is reached. The show helpers drop their result when the activity is null or
 * finishing.
 */
package my.com.dorrevia.ewallet.ui.scanqr.Persenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alipay.plus.android.tngkit.sdk.TNGKitManager;
import com.alipay.plus.android.tngkit.sdk.tpa.riskpay.rpcmode.prototype.cashier.rpc.request.CashierMainRequest;
import com.alipay.plus.android.tngkit.sdk.tpa.riskpay.rpcmode.prototype.cashier.rpc.request.CashierPayQueryRequest;
import com.alipay.plus.android.tngkit.sdk.tpa.riskpay.rpcmode.prototype.cashier.rpc.request.CashierPayRequest;

import java.util.ArrayList;
import java.util.List;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.ApiUrl;
import my.com.dorrevia.ewallet.api.SmeWalletListerner;
import my.com.dorrevia.ewallet.lib.common.utils.TngTimeUtils;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.router.TngEndeCodeUtils;
import my.com.dorrevia.ewallet.ui.paymentresults.CommonResultsDataProcessing;
import my.com.dorrevia.ewallet.ui.paymentresults.bean.BaseFailedBean;
import my.com.dorrevia.common.model.PaySuccessBean;
import my.com.dorrevia.ewallet.ui.ppu.ppucashier.PPuCashierComponent;
import my.com.dorrevia.ewallet.ui.scanqr.bean.OrderResult;
import my.com.dorrevia.ewallet.ui.scanqr.bean.SmePayConsultBean;
import my.com.dorrevia.ewallet.ui.scanqr.bean.SmePayQueryResultBean;
import my.com.dorrevia.ewallet.ui.scanqr.bean.SmePayResultBean;
import my.com.dorrevia.ewallet.ui.scanqr.bean.SmeViewModelFailedBean;
import my.com.dorrevia.ewallet.ui.scanqr.bean.SmeViewModelSucceedBean;
import my.com.dorrevia.ewallet.ui.scanqr.callback.AbstractSmeCashierConsultingCallBack;
import my.com.dorrevia.ewallet.ui.scanqr.callback.AbstractSmeCashierPayCallBack;
import my.com.dorrevia.ewallet.ui.scanqr.callback.AbstractSmeCashierPayQueryCallBack;
import my.com.dorrevia.ewallet.ui.scanqr.callback.RiskResultConsultCallBack;
import my.com.dorrevia.ewallet.ui.scanqr.callback.RiskResultSucceedCallBack;
import my.com.dorrevia.ewallet.ui.scanqr.callback.SmeCashierMvp;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.utils.RiskBehaviorUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the view and activity for one payment flow, plus a single cashier component that carries
 * the consult, submit and status-query RPCs.
 */
public class SmeCashierPresenter<V extends SmeCashierMvp> extends BasePresenter {
    private SmeCashierMvp view;
    private BaseActivity activity;
    /**
     * Created once in the constructor and used by every cashier step, so all three RPCs of a
     * payment go through the same component.
     */
    private PPuCashierComponent cashierComponent;

    /**
     * Counts status polls for the current payment and is reset each time polling starts.
     */
    private int queryCount = 0;
    /**
     * Cap on status polls per payment. With 15, queries 1 to 15 are sent, and the 16th call to
     * queryPayStatus reports a timeout instead of sending a request.
     */
    private int maxQueryCount = 15;


    public SmeCashierPresenter(BaseActivity activity, SmeCashierMvp view) {
        this.view = view;
        this.activity = activity;
        cashierComponent = new PPuCashierComponent();
    }

    /**
     * Sends the order info through the API manager. On success it builds an OrderResult from the
     * reply's orderResult object before entering the cashier flow. On a request error it shows the
     * system-error failure, using the server's tips as the message.
     */
    public void fetchOrderResult(String orderInfo) {
        ApiManager.getInstance().sendRequestPreferMpass(activity, ApiUrl.ds, orderInfo,
                new SmeWalletListerner(activity) {
                    @Override
                    protected void onSuccess(String result) {
                        // The reply can arrive after the screen was closed, so parsing and the
                        // cashier steps are skipped when the view or activity is gone or the
                        // activity is finishing.
                        if (view == null || activity == null || activity.isFinishing()) {
                            return;
                        }
                        // Stays or is set back to null if parsing fails, which turns a malformed
                        // response into the generic failure screen.
                        OrderResult bean = null;

                        try {
                            JSONObject obj = new JSONObject(result);
                            // getJSONObject throws when orderResult is missing, which fails the
                            // whole order, while the optString fields below fall back to empty
                            // strings.
                            JSONObject orderResultObj = obj.getJSONObject("orderResult");
                            bean = new OrderResult();
                            bean.setAcquirementId(orderResultObj.optString("acquirementId"));
                            bean.setCheckoutSignature(
                                    TngEndeCodeUtils.b(orderResultObj.optString("checkoutSignature")));
                            bean.setCheckoutTimeStamp(orderResultObj.optString("checkoutTimeStamp"));
                            bean.setMerchantOrderId(orderResultObj.optString("merchantOrderId"));

                            String extendInfo = orderResultObj.optString("extendInfo");
                            // The extendInfo value is itself a JSON string and is parsed a second
                            // time; an empty or malformed value throws here and fails the order.
                            JSONObject extendInfoObj = new JSONObject(extendInfo);
                            bean.setaPlusMerchantId(extendInfoObj.optString("aPlusMerchantId"));

                        } catch (JSONException e) {
                            e.printStackTrace();
                            bean = null;
                        }
                        if (bean == null) {
                            showPayFailed(null);
                            return;
                        }
                        // Only a bean whose parsing finished without a JSONException reaches the
                        // cashier.
                        startCashier(bean);
                    }

                    @Override
                    protected void onError(String tips, String code) {
                        if (view == null || activity == null || activity.isFinishing()) {
                            return;
                        }
                        // Loading is hidden here on the error path; on the success path it is
                        // dismissed only after the risk check passes.
                        view.hideLoading();
                        BaseFailedBean bean = CommonResultsDataProcessing.systemError;
                        bean.setPaymentErrorMessage(tips);
                        showPayFailed(bean);
                    }

                    // The listener's loading hooks are empty, so this request shows and hides no
                    // loading through the listener itself.
                    @Override
                    public void showLoading() {

                    }

                    @Override
                    public void hideLoading() {

                    }

                });
    }

    /**
     * Maps the parsed order onto the consult request. externalInfo is built by string
     * concatenation, so an acquirementId of A1 gives {"bizNo":"A1"}.
     */
    private CashierMainRequest buildCashierMainRequest(OrderResult orderResult) {
        CashierMainRequest cashierMainRequest = new CashierMainRequest();
        cashierMainRequest.sign = orderResult.getCheckoutSignature();
        cashierMainRequest.bizNo = orderResult.getAcquirementId();
        cashierMainRequest.merchantId = orderResult.getaPlusMerchantId();
        cashierMainRequest.timeStamp = orderResult.getCheckoutTimeStamp();
        // The environment info is read from the SDK manager each time a request is built.
        cashierMainRequest.envInfo = TNGKitManager.getMobileEnvInfo();
        cashierMainRequest.externalInfo = "{\"bizNo\":" + "\"" + orderResult.getAcquirementId() + "\"}";
        return cashierMainRequest;
    }

    /**
     * 开始收银台
     */
    public void startCashier(OrderResult orderResult) {
        LogUtils.debug("smp-->startCashier");
        // The consult reply must report success and carry a securityId; otherwise the failure
        // screen shows its code, title and message. With both present, only a passed risk check
        // leads to submission, using the consult's channelIndex and cashierOrderId, with false
        // marking this as the first submission.
        cashierComponent.consultCashierMain(buildCashierMainRequest(orderResult),
                new AbstractSmeCashierConsultingCallBack() {
                    @Override
                    protected void onConsultBean(@NonNull SmePayConsultBean bean) {
                        LogUtils.debug("smp-->startCashier complete");
                        // An empty securityId counts as a failure even when success is true,
                        // because the risk check below is keyed on it.
                        if (!bean.success || TextUtils.isEmpty(bean.securityId)) {
                            showPayFailed(CommonResultsDataProcessing.getFailedBeanWithMessages(bean.errorCode, bean.errorTitle,
                                    bean.errorMessage));
                            return;
                        }
                        LogUtils.debug("smp--> start Risk ");
                        //开始风控
                        startRiskCheck(bean.securityId, new RiskResultSucceedCallBack() {
                            @Override
                            public void onRiskPassed() {
                                //隐藏loading
                                activity.dismissLoading();
                                //开始支付
                                startCashierPay(false, bean.channelIndex, bean.cashierOrderId);

                            }
                        });
                    }
                });

    }

    /**
     * 开始风控
     */
    private void startRiskCheck(String securityId, RiskResultSucceedCallBack succeedCallBack) {
        // Runs the risk check for the given securityId. A pass is forwarded to the caller's
        // continuation and a failure goes straight to the view, so callers supply only what to do
        // on success.
        new RiskBehaviorUtils(activity).checkRisk(securityId, new RiskResultConsultCallBack() {
            @Override
            public void onRiskPassed() {
                //调用支付
                succeedCallBack.onRiskPassed();
            }

            @Override
            public void onRiskFailed() {
                //提示风控错误
                view.showRiskFailed();
            }
        });
    }

    /**
     * The chosen channel is sent twice: as channelIndex and as a one-element channelIndexes list.
     */
    private CashierPayRequest buildCashierPayRequest(boolean finishedPaymentRiskChallenge, String channelIndex,
                                                     String cashierOrderId) {
        CashierPayRequest cashierPayRequest = new CashierPayRequest();
        List<String> mCashierChannelIndex = new ArrayList<>();
        mCashierChannelIndex.add(channelIndex);
        cashierPayRequest.channelIndex = channelIndex;
        cashierPayRequest.channelIndexes = mCashierChannelIndex;
        cashierPayRequest.cashierOrderId = cashierOrderId;
        cashierPayRequest.finishedPaymentRiskChallenge = finishedPaymentRiskChallenge;

        return cashierPayRequest;
    }

    /**
     * Submits the payment and branches on the reply. Success starts polling. A VERIFICATION
     * riskResult reruns the risk check with the reply's securityId and then resubmits with true.
     * Any other failure shows the failure screen.
     */
    private void startCashierPay(boolean finishedPaymentRiskChallenge, String channelIndex, String cashierOrderId) {
        LogUtils.debug("smp-->startCashierPay" +
                "  finishedPaymentRiskChallenge-->" + finishedPaymentRiskChallenge +
                "-->channelIndex-->" + channelIndex +
                "-->cashierOrderId-->" + cashierOrderId
        );
        cashierComponent.submitPayment(buildCashierPayRequest(finishedPaymentRiskChallenge, channelIndex, cashierOrderId),
                new AbstractSmeCashierPayCallBack() {

                    @Override
                    protected void onPayBean(@NonNull SmePayResultBean bean) {
                        LogUtils.debug("smp-->cashierPay complete -->" + bean.riskResult);
                        if (bean.success) {
                            // Polling uses the cashierOrderId passed into this call, not a value
                            // from the reply.
                            startPayQuery(cashierOrderId);
                        } else {
                            // TextUtils.equals is null-safe, so a failed reply without
                            // riskChallengeView, whose riskResult is then unset, takes the failure
                            // branch.
                            if (TextUtils.equals("VERIFICATION", bean.riskResult)) {
                                startRiskCheck(bean.securityId, new RiskResultSucceedCallBack() {
                                    @Override
                                    public void onRiskPassed() {
                                        //隐藏loading
                                        activity.dismissLoading();
                                        //风控成功后再次开始收银台支付
                                        startCashierPay(true, channelIndex, cashierOrderId);
                                    }
                                });
                            } else { //支付失败
                                showPayFailed(CommonResultsDataProcessing.getFailedBeanWithMessages(bean.errorCode,
                                        bean.errorTitle, bean.errorMessage));

                            }


                        }
                    }

                }
        );
    }

    /**
     * Resets the shared counter so each payment gets the full poll budget, then sends the first
     * query with a delay of 0.
     */
    private void startPayQuery(String cashierOrderId) {
        queryCount = 0;
        queryPayStatus(cashierOrderId, 0);
    }

    /**
     * Counts the attempt before sending, so queryCount equals the number of queries sent so far.
     * The delay goes to the component, which runs the query after it; later delays come from the
     * server's queryAgainTime.
     */
    private void queryPayStatus(String cashierOrderId, int delay) {
        queryCount++;
        if (queryCount > maxQueryCount) {
            showQueryTimeout();
            return;
        }
        CashierPayQueryRequest payQueryRequest = new CashierPayQueryRequest();
        payQueryRequest.cashierOrderId = cashierOrderId;
        cashierComponent.queryPaymentAfterDelay(delay, payQueryRequest,
                new AbstractSmeCashierPayQueryCallBack() {
                    @Override
                    protected void onPayQueryBean(@NonNull SmePayQueryResultBean queryResultBean) {
                        // A processing status polls again only when the server sets queryAgain,
                        // and otherwise reports a timeout. A success status shows the receipt. Any
                        // other status, including one never set, ends as a failure.
                        if (TextUtils.equals(queryResultBean.processingStatus, "processing")) {
                            if (queryResultBean.queryAgain) {
                                queryPayStatus(cashierOrderId, queryResultBean.queryAgainTime);
                            } else {
                                showQueryTimeout();
                            }
                        } else if (TextUtils.equals(queryResultBean.processingStatus, "success")) {
                            showPaySuccess(queryResultBean);
                        } else {
                            BaseFailedBean failedBean = null;
                            // Codes in cardReloadFailureCodes fill the cardReloadFailureError
                            // template with the server's title and message. All other codes are
                            // mapped by getFailedBeanWithMessages.
                            if (CommonResultsDataProcessing.cardReloadFailureCodes.contains(queryResultBean.errorCode)) {
                                failedBean = CommonResultsDataProcessing.applyErrorText(
                                        CommonResultsDataProcessing.cardReloadFailureError,
                                        queryResultBean.errorTitle,
                                        queryResultBean.errorMessage
                                );
                            } else {
                                failedBean = CommonResultsDataProcessing.getFailedBeanWithMessages(
                                        queryResultBean.errorCode,
                                        queryResultBean.errorTitle,
                                        queryResultBean.errorMessage
                                );
                            }
                            showPayFailed(failedBean);
                        }
                    }
                }
        );
    }

    /**
     * Reports the timeout only while the activity is alive and not finishing.
     */
    private void showQueryTimeout() {
        if (activity == null) return;
        if (activity.isFinishing()) return;
        view.onQueryTimeout();
    }

    /**
     * Builds the success model from the query bean: the amount and currency, three labelled
     * receipt rows, display flags and the reference numbers.
     */
    private void showPaySuccess(SmePayQueryResultBean payQueryResultBean) {
        if (activity == null) return;
        if (activity.isFinishing()) return;
        SmeViewModelSucceedBean paySuccessBean = new SmeViewModelSucceedBean();
        paySuccessBean.setAmount(payQueryResultBean.amount);
        paySuccessBean.setCurrency(payQueryResultBean.currency);

        ArrayList<PaySuccessBean> list = new ArrayList<>();
        list.add(new PaySuccessBean("Receiver", payQueryResultBean.merchantName));
        list.add(new PaySuccessBean("Date / Time",
                TngTimeUtils.formatMillisString(payQueryResultBean.paidTime, "dd/MM/yyyy HH:mm:ss")));
        list.add(new PaySuccessBean("eWallet Reference No.", payQueryResultBean.ewalletNo));

        paySuccessBean.setBlueBtu(payQueryResultBean.blueBtu);
        // The banner flag is always the opposite of blueBtu, so the banner shows exactly when the
        // top-up flag is false.
        paySuccessBean.setDisplayPPuBanner(!payQueryResultBean.blueBtu);
        paySuccessBean.setDisplayTips(payQueryResultBean.displayTips);
        paySuccessBean.setPayMethod(payQueryResultBean.payMethod);
        paySuccessBean.setPaySuccessBeans(list);
        paySuccessBean.requestId = payQueryResultBean.requestId;
        paySuccessBean.setEwalletNo(payQueryResultBean.ewalletNo);

        view.showSucceed(paySuccessBean);
    }


    /**
     * Public so that fetchOrderResult's callbacks and the cashier steps can all end here. A null
     * bean falls back to systemError. An EXPIRED error sets the reset flag, BALANCE sets the set
     * flag, and every other error sets neither.
     */
    public void showPayFailed(BaseFailedBean failedBean) {
        if (activity == null) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        if (failedBean == null) {
            failedBean = CommonResultsDataProcessing.systemError;
        }

        SmeViewModelFailedBean failedBeans = new SmeViewModelFailedBean(failedBean);

        switch (failedBean.getErrorEnum()) {
            case EXPIRED:
                failedBeans.setResetPPu(true);
                break;
            case BALANCE:
                failedBeans.setSetPPu(true);
                break;
            default:
                break;
        }
        view.showFailed(failedBeans);
    }
}
