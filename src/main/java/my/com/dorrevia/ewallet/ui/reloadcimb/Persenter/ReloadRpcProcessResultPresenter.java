/*
 * Drives a card top-up payment through its RPC calls and turns the replies into view updates.
 * submitCardPayment builds a pay request from an AddCardBean and sends it in the background. A
 * successful reply that carries a cashier order id moves on to queryPayStatus. An unsuccessful
 * reply is checked for a risk challenge, which either rejects the payment or starts identity
 * verification. If that verification passes, the same payment is resubmitted and marked as having
 * finished the challenge. queryPayStatus asks for the payment status, and handleQueryStatus maps
 * it to a processing, redirect, fail or success screen; when the server asks, it polls again on a
 * worker pool after the delay the server gives. Every entry point and RPC callback first returns
 * quietly if the context is null or the activity is finishing.
 */
package my.com.dorrevia.ewallet.ui.reloadcimb.Persenter;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.rpcintegration.RPCProxyHost;
import com.alipay.mobile.verifyidentity.framework.engine.VIAction;
import com.alipay.mobile.verifyidentity.framework.engine.VIEngine;
import com.alipay.mobile.verifyidentity.framework.engine.VIResult;
import com.alipay.plus.android.tngkit.sdk.task.TNGKitAyncTask;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.result.CashierRpcResult;
import my.com.dorrevia.ewallet.alipay.reload.prototype.cashier.rpc.request.CashierPayQueryRequest;
import my.com.dorrevia.ewallet.alipay.reload.prototype.cashier.rpc.request.CashierPayRequest;
import my.com.dorrevia.ewallet.alipay.reload.prototype.topup.rpc.TopupRpcFacade;
import my.com.dorrevia.ewallet.lib.common.utils.TngMoneyUtils;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.router.TngEndeCodeUtils;
import my.com.dorrevia.ewallet.ui.newreload.reload.mvp.ReloadFPXMolpayMvpView;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.AddCardBean;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.CardList.RiskChallengeView;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.QueryCardBean;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.payQuery.Attributes;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.payQuery.Channels;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.payQuery.PayAmount;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.payQuery.RedirectUrlInfo;
import my.com.dorrevia.ewallet.utils.JsonUtils;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.utils.PrepareCheck;
import my.com.dorrevia.ewallet.utils.RpcMobileEnvInfoUtils;
import my.com.dorrevia.ewallet.utils.VIEngineWrap;

public class ReloadRpcProcessResultPresenter extends BasePresenter {

    /**
     * Must be an Activity. The entry points and their callbacks cast it to check isFinishing.
     */
    private Context context;
    /**
     * Read from resources once, in the constructor. It is the generic error text for most failure
     * paths.
     */
    private String mpaasErrorMessage;
    /**
     * Used only when the status query RPC itself fails. Pay failures use mpaasErrorMessage
     * instead.
     */
    private String timeoutMessage;
    private ReloadFPXMolpayMvpView view;
    /**
     * One instance is shared by every verification run. Each verification callback and the timer
     * clear its inProgress flag.
     */
    private VIEngineWrap.VIEngineObject verifyEngineObject = new VIEngineWrap.VIEngineObject();
    private int cpuCount = Runtime.getRuntime().availableProcessors();// 获取处理器数量
    private int keepAliveTime = 1;  //存活时间
    private TimeUnit timeUnit = TimeUnit.SECONDS;   // 时间单位
    private BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();// 任务队列
    /**
     * Runs only the delayed re-query tasks from scheduleQueryAgain. Pool sizes follow the
     * processor count; for example, 4 processors give 4 core threads and a maximum of 8.
     */
    private ExecutorService executor = new ThreadPoolExecutor(cpuCount, cpuCount * 2, keepAliveTime, timeUnit, workQueue, new ThreadPoolExecutor.DiscardOldestPolicy());
	
    public ReloadRpcProcessResultPresenter(Context context,ReloadFPXMolpayMvpView view) {
        this.context = context;
        this.view = view;
        mpaasErrorMessage = context.getString(R.string.mpaas_error);
        // Fixed English text, not a string resource. The next line lets idle core threads end
        // after the one-second keep-alive, so the pool holds no threads between polls.
        timeoutMessage = "Connection timed out. Please try again!";
        ((ThreadPoolExecutor) executor).allowCoreThreadTimeOut(true);
    }

    /**
     * riskChallengeFinished is sent as finishedPaymentRiskChallenge. startVerification passes true
     * when it resubmits after a passing verification.
     */
    public void submitCardPayment(final AddCardBean addCardBean, final boolean riskChallengeFinished) {
        // A null bean or context, or a finishing activity, drops the call with no view update.
        if (addCardBean == null) {
            return;
        }
        if (context == null) {
            return;
        }
        if (((Activity) context).isFinishing()) {
            return;
        }
        TNGKitAyncTask.asyncTask(new TNGKitAyncTask.TNGKitRunner() {
            @Override
            public Object execute() throws Exception {
                TopupRpcFacade rpcFacade = RPCProxyHost.getInterfaceProxy(TopupRpcFacade.class);
                CashierPayRequest request = new CashierPayRequest();
                request.channelIndex = addCardBean.getchannelIndex();
                request.channelIndexes = addCardBean.getchannelIndexes();
                // The bean's amount is converted to cents by TngMoneyUtils before it is sent.
                request.amount = TngMoneyUtils.toCents(addCardBean.getAmount());
                request.requestId = addCardBean.getRequestId();
                request.intentCurrencyCode = addCardBean.getIntentCurrencyCode();
                request.finishedPaymentRiskChallenge = riskChallengeFinished;
                request.cashierOrderId = addCardBean.getCashierOrderId();
                request.envInfo = RpcMobileEnvInfoUtils.buildEnvInfo();
                // If buildEnvInfo left extendInfo null, a new map is made; otherwise the flag is
                // added to the existing map. Either way isDuplicateCard is always sent.
                if (request.envInfo.extendInfo == null) {
                    Map<String, String> extendInfo = new HashMap<>();
                    extendInfo.put("isDuplicateCard", addCardBean.getIsDuplicateCard());
                    request.envInfo.extendInfo = extendInfo;
                } else {
                    request.envInfo.extendInfo.put("isDuplicateCard", addCardBean.getIsDuplicateCard());
                }
                return rpcFacade.topupPay(request);
            }

            @Override
            public void onRPCSuccess(Object object) {
                final CashierRpcResult result = (CashierRpcResult) object;
                if (context == null) {
                    return;
                }
                if (((Activity) context).isFinishing()) {
                    return;
                }
                if (result == null) {
                    view.showPayError(mpaasErrorMessage);
                    return;
                }
                // A successful reply is not the final outcome. Its cashier order id is queried for
                // the payment status, and an empty id shows the generic error.
                if (result.success) {
                    String cashierOrderId = result.cashierOrderId;
                    if (!TextUtils.isEmpty(cashierOrderId)) {
                        QueryCardBean qcb = new QueryCardBean(cashierOrderId, "");
                        queryPayStatus(qcb);
                    }else {
                        view.showPayError(mpaasErrorMessage);
                    }
                }else {
                    // An unsuccessful reply may carry a risk challenge. handlePayResult decides
                    // whether it ends in rejection, verification or an error.
                    handlePayResult(result, addCardBean);
                }
            }

            @Override
            public void onRPCFailure(IAPError error) {
                if (context == null) {
                    return;
                }
                if (((Activity) context).isFinishing()) {
                    return;
                }
                // Progress is hidden here before the generic error is shown.
                view.hideProgress();
                view.showPayError(mpaasErrorMessage);
            }
        });
    }

    private void handlePayResult(CashierRpcResult result, final AddCardBean addCardBean){
        // A missing or unparseable challenge, or one with an empty result, shows the generic
        // error.
        RiskChallengeView riskChallengeView = parseRiskChallengeView(result.attributes);
        if (riskChallengeView == null) {
            view.showPayError(mpaasErrorMessage);
            return;
        }
        String riskResult = getRiskResult(riskChallengeView);
        if (TextUtils.isEmpty(riskResult)) {
            view.showPayError(mpaasErrorMessage);
            return;
        }
        // "REJECT" goes to onRiskRejected. "VERIFICATION" starts verification with the challenge's
        // security id. Any other value, such as "ACCEPT", shows the generic error.
        if (TextUtils.equals(riskResult, "REJECT")) {
            view.onRiskRejected();
        } else if (TextUtils.equals(riskResult, "VERIFICATION")) {
            startVerification(riskChallengeView.getSecurityId(), addCardBean);
        }else {
            view.showPayError(mpaasErrorMessage);
        }
    }

    /**
     * 支付结果查询
     */
    public void queryPayStatus(final QueryCardBean queryCardBean) {
        if (queryCardBean == null) {
            return;
        }
        if (context == null) {
            return;
        }
        if (((Activity) context).isFinishing()) {
            return;
        }
        TNGKitAyncTask.asyncTask(new TNGKitAyncTask.TNGKitRunner() {
            @Override
            public Object execute() throws Exception {
                TopupRpcFacade rpcFacade = RPCProxyHost.getInterfaceProxy(TopupRpcFacade.class);
                CashierPayQueryRequest request = new CashierPayQueryRequest();
                request.cashierOrderId = queryCardBean.getCashierOrderId();
                // The 3-D verification flag comes from the bean. After a pay reply the bean is
                // built with an empty second value.
                request.is3dVerified = queryCardBean.getIs3dVerified();
                request.envInfo = RpcMobileEnvInfoUtils.buildEnvInfo();
                return rpcFacade.topupPayQuery(request);
            }

            @Override
            public void onRPCSuccess(Object object) {
                final CashierRpcResult result = (CashierRpcResult) object;
                if (context == null) {
                    return;
                }
                if (((Activity) context).isFinishing()) {
                    return;
                }
                if (result == null) {
                    view.showQueryError(mpaasErrorMessage);
                    return;
                }
                Attributes attributes = parseAttributes(result.attributes);
                // If the attributes cannot be parsed, the query ends here with the generic error
                // shown to the view.
                if (attributes == null) {
                    view.showQueryError(mpaasErrorMessage);
                    return;
                }
                // An empty processingStatus is also treated as a query error.
                String status = attributes.getProcessingStatus();
                if (TextUtils.isEmpty(status)) {
                    view.showQueryError(mpaasErrorMessage);
                    return;
                }
                handleQueryStatus(result, attributes, status, queryCardBean);
            }

            @Override
            public void onRPCFailure(IAPError error) {
                if (context == null) {
                    return;
                }
                if (((Activity) context).isFinishing()) {
                    return;
                }
                // A failed query RPC shows the timeout text, not the generic error.
                view.showQueryError(timeoutMessage);
            }
        });
    }

    /**
     * Reads the "riskChallengeView" entry, turns it to text with toString and parses that as JSON.
     * A null map, a missing key or any parse exception returns null.
     */
    private RiskChallengeView parseRiskChallengeView(Map<String, Object> attributes) {
        if (attributes != null) {
            Object riskChallengeViewObj = attributes.get("riskChallengeView");
            if (riskChallengeViewObj != null) {
                try {
                    return JsonUtils.fromJson(riskChallengeViewObj.toString(), RiskChallengeView.class);
                } catch (Exception e) {
                }
            }
        }
        return null;
    }

    private void handleQueryStatus(CashierRpcResult result, Attributes attributes, String status, final QueryCardBean queryCardBean) {
        // "processing" with queryAgain set shows the processing state and schedules another query.
        // Without queryAgain it shows "Pending" and polling stops.
        if (TextUtils.equals(status, "processing")) {
            if (attributes.getQueryAgain()) {
                view.showQueryProcessing();
                scheduleQueryAgain(attributes.getQueryAgainTime(), queryCardBean);
            } else {
                view.showPending("Pending");
            }
        } else if (TextUtils.equals(status, "redirect")) {
            RedirectUrlInfo redirectUrlInfo = attributes.getRedirectUrlInfo();
            // Missing redirect info shows the server's errorMessage from the result, not the
            // generic text.
            if (redirectUrlInfo == null) {
                view.showQueryError(result.errorMessage);
                return;
            }
            String url = redirectUrlInfo.getUrl();
            String params = redirectUrlInfo.getParams();
            // The params are encoded with TngEndeCodeUtils before they reach the view, together
            // with the URL and the cashier order id.
            String encode = TngEndeCodeUtils.encode(params);
            view.openRedirectUrl(url, encode, queryCardBean.getCashierOrderId());
        } else if (TextUtils.equals(status, "fail")) {
            // With no channels, or a null first channel, the fail screen gets an empty brand and
            // name and false for the bind-card flag. Otherwise only the first channel is used.
            if (attributes.getChannels() == null || attributes.getChannels().isEmpty()) {
                view.showPayFailResult("", "", false, attributes.getErrorTitle(), attributes.getErrorMessage());
                return;
            }
            Channels channels = (Channels) attributes.getChannels().get(0);
            if (channels == null) {
                view.showPayFailResult("", "", false, attributes.getErrorTitle(), attributes.getErrorMessage());
                return;
            }
            view.showPayFailResult(channels.getPayBrand(), channels.getName(), attributes.isBindCardResult(), attributes.getErrorTitle(), attributes.getErrorMessage());
        } else if (TextUtils.equals(status, "success")) {
            // Success needs a first channel that has a pay amount. Otherwise the generic query
            // error is shown. The result's traceId goes to the view with the amount and currency.
            if (attributes.getChannels() == null || attributes.getChannels().isEmpty()) {
                view.showQueryError(mpaasErrorMessage);
                return;
            }
            Channels channels = (Channels) attributes.getChannels().get(0);
            PayAmount payAmount = channels == null ? null : channels.getPayAmount();
            if (payAmount == null) {
                view.showQueryError(mpaasErrorMessage);
                return;
            }
            view.showPaySuccessResult(channels.getPayBrand(), channels.getName(), payAmount.getAmount(), payAmount.getCurrency(), attributes.isBindCardResult(), channels.isTopupPay(), attributes.isUseTopupPay(), result.traceId);
        }else {
            // Any status outside the four handled ones shows the generic query error.
            view.showQueryError(mpaasErrorMessage);
        }
    }

    /**
     * 轮询调用查询支付结果的接口
     */
    private void scheduleQueryAgain(final int queryAgainTime, final QueryCardBean queryCardBean) {
        // The sleep runs on a pool thread, not the UI thread, and then queryPayStatus runs again
        // with its own checks. Each "processing" reply with queryAgain schedules one more run, so
        // polling goes on until another status comes back or the activity is finishing.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The multiplication uses long, so large delays do not overflow an int. For
                // example, a queryAgainTime of 3 sleeps 3000 ms.
                SystemClock.sleep(queryAgainTime * 1000L);
                queryPayStatus(queryCardBean);
            }
        });
    }

    /**
     * A null challenge gives an empty string. The caller treats empty or null as an error.
     */
    private String getRiskResult(RiskChallengeView riskChallengeView) {
        if (riskChallengeView == null) {
            return "";
        } else {
            return riskChallengeView.getResult();
        }
    }

    /**
     * Converts the map to JSON and back to bind it to Attributes. A null map or any exception
     * returns null.
     */
    private Attributes parseAttributes(Map<String, Object> attributes) {
        if (attributes != null) {
            try {
                String json = JsonUtils.toJson(attributes);
                return JsonUtils.fromJson(json, Attributes.class);
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    private void startVerification(String securityId, final AddCardBean addCardBean) {
        // The challenge's security id is sent as verifyId, and verifyType as the string "1".
        Map<String, Object> domain = new HashMap<>();
        domain.put("verifyId", securityId);
        domain.put("verifyType", String.valueOf(1));
        // The wrapper runs verification with a timeout and shares verifyEngineObject. Its
        // inProgress flag is cleared by whichever callback fires.
        VIEngineWrap.startVerifyWithTimeout(context, domain, new VIEngine.VIListener() {
            @Override
            public void onVerifyResult(VIResult result) {
                view.hideProgress();
                LogUtils.error( "wq onVerifyResult" + verifyEngineObject.inProgress);
                verifyEngineObject.inProgress = false;
                int code = result.getResult();
                // Only code 1000 resubmits the same bean, this time with riskChallengeFinished
                // true. Other codes just leave progress hidden.
                if (code == 1000) {
                    submitCardPayment(addCardBean, true);
                }
            }

            @Override
            public void onVerifyAction(VIAction action) {
                LogUtils.error("wq onVerifyAction" + verifyEngineObject.inProgress);
                // An intermediate action clears the flag and hides progress but does not resubmit.
                verifyEngineObject.inProgress = false;
                view.hideProgress();
            }
        }, verifyEngineObject, new PrepareCheck.onTimerFinishListener() {
            @Override
            public void onTimerFinish(PrepareCheck.OnTimeClass onTimeClass) {
                LogUtils.error("wq onFinish" + verifyEngineObject.inProgress);
                // When the timer ends, only the flag is cleared. Progress and the view are left as
                // they are.
                verifyEngineObject.inProgress = false;
            }
        });
    }
}
