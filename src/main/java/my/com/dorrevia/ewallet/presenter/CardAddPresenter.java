/*
 * Drives the card-adding flow for a CardAddMvp view through several server calls. submitCardAdd
 * runs a pre-check and lets a per-call CardAddResultGate deliver a single card-add result, racing
 * the listener against a two-second fallback posted on a shared main-thread Handler. submitCard
 * and linkCardRpc, the latter calling CardLinkMarketingFacade on a TNGKit async task, map status
 * codes onto specific view errors; code RC starts VIEngine identity verification, whose success is
 * passed to the view as onRiskVerified. queryCardStatus checks status afterwards. Callbacks return
 * early once the view is null, and many also once the activity is null or finishing.
 */
package my.com.dorrevia.ewallet.presenter;

import android.os.Handler;
import android.os.Looper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.rpcintegration.EnvironmentInfo;
import com.alipay.iap.android.common.rpcintegration.RPCProxyHost;
import com.alipay.mobile.verifyidentity.framework.engine.VIAction;
import com.alipay.mobile.verifyidentity.framework.engine.VIEngine;
import com.alipay.mobile.verifyidentity.framework.engine.VIResult;
import com.alipay.plus.android.tngkit.sdk.task.TNGKitAyncTask;

import java.util.HashMap;
import java.util.Map;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.ApiUrl;
import my.com.dorrevia.ewallet.api.BaseCardLinkRunner;
import my.com.dorrevia.ewallet.api.BaseDealWalletCardListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.cardlink.request.CardLinkRequest;
import my.com.dorrevia.ewallet.lib.commonbiz.cardlink.result.BaseCardLinkResult;
import my.com.dorrevia.ewallet.lib.commonbiz.cardlink.result.CardLinkResult;
import my.com.dorrevia.ewallet.lib.commonbiz.cardlink.rpc.CardLinkMarketingFacade;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.model.CardLinkBean;
import my.com.dorrevia.ewallet.mvp.CardAddMvp;
import my.com.dorrevia.ewallet.ui.card.monitor.CardAddEventTracker;
import my.com.dorrevia.ewallet.ui.tpa.TpaPaymentDefaultedActivity;
import my.com.dorrevia.ewallet.utils.JsonUtils;
import my.com.dorrevia.ewallet.utils.LogUtils;

import org.json.JSONException;

public class CardAddPresenter<V extends CardAddMvp> extends BasePresenter {

    /**
     * Held from construction and not reassigned in this class; the null checks, including the one
     * in CardAddResultGate.complete, only guard a null passed in.
     */
    private CardAddMvp view;

    /**
     * Static, so one main-looper Handler is shared by every presenter instance; only the pre-check
     * timeout uses it, and its posted runnables are never removed here.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public CardAddPresenter(V view) {
        this.view = view;
    }

    /**
     * Outcome rules: a pre-check success, a plain error, or a status error other than A4, T2, T1
     * and 31 all report the card as added with an empty message; those four codes report it as not
     * added with the server message; no answer within 2000 ms also reports it as added.
     */
    public void submitCardAdd(final AppCompatActivity activity, String params, final String cardId) {

        // One timestamp ties the start, success and failure tracking entries of this pre-check
        // together.
        final String timestamp = String.valueOf(System.currentTimeMillis());
        // A fresh gate per call, so overlapping submissions do not close each other's result.
        final CardAddResultGate gate = new CardAddResultGate();
        String api = ApiUrl.CARD_ADD_PRE_CHECK;
        CardAddEventTracker.TngCardAddPage.logPreCheckStart(timestamp, params);
        ApiManager.getInstance().sendRequestPreferMpass(activity, api, params, new BaseDealWalletCardListerner(activity) {

            // Loading hooks are left empty, so the pre-check shows no spinner of its own.
            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {
            }

            @Override
            protected void handleData(String response) throws JSONException {
                // Returning here, before the gate is touched, leaves the gate open; if the
                // activity is finishing, the timeout later reports the card as added anyway.
                if (CardAddPresenter.this.view == null || null == this.activity || this.activity.isFinishing()) {
                    return;
                }
                // Tracking happens before the gate check, so a response arriving after the timeout
                // is still logged as a success.
                CardAddEventTracker.TngCardAddPage.logPreCheckSuccess(timestamp);
                if (!gate.isActive()) {
                    return;
                }
                gate.complete(cardId, true, "");
            }

            @Override
            protected void handleError(String errorMsg, String errorCode) throws JSONException {
                if (CardAddPresenter.this.view == null || null == this.activity || this.activity.isFinishing()) {
                    return;
                }
                // Plain errors carry no code that is used here, so they are logged as ErrorUnknown
                // and still complete as added.
                CardAddEventTracker.TngCardAddPage.logPreCheckFailure(timestamp, "ErrorUnknown");
                if (!gate.isActive()) {
                    return;
                }
                gate.complete(cardId, true, "");
            }

            @Override
            protected void handleStatusError(String errorCode, String errorMsg, String response, String returnUrl) throws JSONException {
                if (CardAddPresenter.this.view == null || null == this.activity || this.activity.isFinishing()) {
                    return;
                }
                CardAddEventTracker.TngCardAddPage.logPreCheckFailure(timestamp, errorCode);
                if (!gate.isActive()) {
                    return;
                }
                // Example: errorCode T2 completes with isAdded false and errorMsg, while 05 or a
                // null code completes with true and an empty message.
                if (!TextUtils.equals("A4", errorCode) &&
                        !TextUtils.equals("T2", errorCode) &&
                        !TextUtils.equals("T1", errorCode) &&
                        !TextUtils.equals("31", errorCode)) {
                    gate.complete(cardId, true, "");
                } else {
                    gate.complete(cardId, false, errorMsg);
                }
            }
        });

        // Fall back to a successful result if no response arrives within two seconds
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fallback checks only the gate, not the view or activity state; complete then
                // drops the call only if the view is null.
                if (!gate.isActive()) {
                    return;
                }
                CardAddEventTracker.TngCardAddPage.logPreCheckTimeout();
                gate.complete(cardId, true, "");
            }
        }, 2000);

    }

    /**
     * Sends the card details; success parses a CardLinkBean for onCardLinkLoaded, while status
     * errors are logged and routed to a view error by code, with RC starting identity verification
     * and RJ opening a reject screen.
     */
    public void submitCard(final AppCompatActivity activity, String api, String params) {

        ApiManager.getInstance().sendRequestPreferMpass(activity, api, params, new BaseDealWalletCardListerner(activity) {

            @Override
            public void showLoading() {
                if (CardAddPresenter.this.view == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.showLoadingView();
                    }
                });
            }

            @Override
            public void hideLoading() {
                if (CardAddPresenter.this.view == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.hideLoadingView();
                    }
                });
            }

            @Override
            protected void handleData(String response) {
                if (CardAddPresenter.this.view == null || null == this.activity || this.activity.isFinishing()) {
                    return;
                }
                view.hideLoadingView();
                CardLinkBean linkResultDate = JsonUtils.fromJson(response, CardLinkBean.class);
                CardAddPresenter.this.view.onCardLinkLoaded(linkResultDate);
            }

            @Override
            protected void handleError(String errorMsg, String errorCode) {
                // Unlike the other callbacks this one checks only the view, so it still reaches
                // the view while the activity is finishing.
                if (CardAddPresenter.this.view == null) {
                    return;
                }
                view.hideLoadingView();
                view.showNetworkError(errorMsg);
            }

            @Override
            protected void handleStatusError(String errorCode, String errorMsg, String response, String returnUrl) {
                if (CardAddPresenter.this.view == null || null == this.activity || this.activity.isFinishing()) {
                    return;
                }
                view.hideLoadingView();
                // Every status error is tracked first: RC as risk control, any other code by its
                // value.
                if (TextUtils.equals("RC", errorCode)) {
                    CardAddEventTracker.TngCardAddPage.logRiskControl();
                } else {
                    CardAddEventTracker.TngCardAddPage.logErrorCode(errorCode);
                }
                // Code to view mapping: T1 timeout and 31 balance limit also pass returnUrl; 28,
                // 61, 67 and AB are card info errors; T2, 99 and A0 are rejections; RC and RJ have
                // their own branches; anything else is a general error.
                if (TextUtils.equals("T1", errorCode)) {
                    view.showCheckTimeoutError(errorMsg, returnUrl);
                } else if (TextUtils.equals("31", errorCode)) {
                    view.showBalanceLimitError(errorMsg, returnUrl);
                } else if (TextUtils.equals("28", errorCode)
                        || TextUtils.equals("61",
                        errorCode)
                        || TextUtils.equals("67", errorCode)
                        || TextUtils.equals("AB", errorCode)) {
                    view.showCardInfoError(errorMsg);
                } else if (TextUtils.equals("T2", errorCode)
                        || TextUtils.equals("99", errorCode)
                        || TextUtils.equals("A0", errorCode)) {
                    view.showCardRejectedError(errorMsg);
                } else if (TextUtils.equals("RC", errorCode)) {
                    CardAddEventTracker.TngCardAddPage.logRiskVerifyStart();
                    // The RC response body carries the verification ids; if it parses to null,
                    // nothing further happens beyond the loading view already hidden above.
                    CardLinkBean linkResultDate = JsonUtils.fromJson(response, CardLinkBean.class);
                    if (null != linkResultDate) {
                        final String securityId = linkResultDate.getSecurityId();
                        Map<String, Object> map = new HashMap<>();
                        map.put("verifyId", securityId);
                        map.put("verifyType", String.valueOf(1));
                        // Same verification request as startRiskVerify, but eventLinkId is read
                        // from the parsed bean when the result arrives.
                        VIEngine.startVerify(this.activity, 8008, map, null, new VIEngine.VIListener() {
                            @Override
                            public void onVerifyResult(VIResult result) {
                                // Only a result code of 1000 counts as verified; any other
                                // non-null result logs its code, and a null result is ignored.
                                if (null != result && result.getResult() == 1000) {
                                    CardAddEventTracker.TngCardAddPage.logRiskVerifySuccess();
                                    view.onRiskVerified(securityId, linkResultDate.getEventLinkId());
                                } else if (null != result) {
                                    //验证失败
                                    CardAddEventTracker.TngCardAddPage.logErrorCode(result.getCode());
                                }
                            }

                            @Override
                            public void onVerifyAction(VIAction action) {
                            }
                        }, null);
                    }
                } else if (TextUtils.equals("RJ", errorCode)) {
                    // RJ leaves the view untouched and opens TpaPaymentDefaultedActivity with the
                    // SECURITY_RISK_REJECT reason.
                    TpaPaymentDefaultedActivity.start(this.activity, "SECURITY_RISK_REJECT");
                } else {
                    view.showGeneralError(errorMsg);
                }
            }
        });
    }

    /**
     * Links a card over RPC: the request is built from the arguments, the loading view is shown,
     * and the facade call runs on a TNGKit async task whose outcome is handled by the runner's
     * overridden callbacks below.
     */
    public void linkCardRpc(final AppCompatActivity activity, final String productCode, final String cardId, final String cardHolderName, final EnvironmentInfo environmentInfo, final String securityId, final String eventLinkId) {
        final CardLinkRequest request = new CardLinkRequest();
        request.programCode = productCode;
        request.cardId = cardId;
        request.name = cardHolderName;
        request.envInfo = environmentInfo;
        request.securityId = securityId;
        request.eventLinkId = eventLinkId;
        // Shown directly on the calling thread, without the runOnUiThread hop the listener-based
        // methods use.
        this.view.showLoadingView();
        TNGKitAyncTask.asyncTask(new BaseCardLinkRunner(activity) {

            @Override
            protected void onLinkFailure(BaseCardLinkResult result) {
                handleResult((CardLinkResult) result);
            }

            @Override
            protected void onLinkSuccess(BaseCardLinkResult result) {
                handleLinkSuccess((CardLinkResult) result);
            }

            @Override
            @Nullable
            public Object execute() throws Exception {
                // execute runs the facade call and returns its CardLinkResult, or null when no
                // proxy is available.
                return showExternalLoginDialog();
            }

            @Nullable
            public CardLinkResult showExternalLoginDialog() {
                // RPCProxyHost supplies the facade proxy; a null proxy ends the call with a null
                // result instead of an exception.
                CardLinkMarketingFacade cardLinkMarketingFacade = RPCProxyHost.getInterfaceProxy(CardLinkMarketingFacade.class);
                if (cardLinkMarketingFacade == null) {
                    return null;
                }
                return cardLinkMarketingFacade.linkCard(request);
            }

            // Failure handling: the loading view is always hidden, but a view error follows only
            // when extendInfo is present and both statusCode and message are non-empty.
            protected void handleResult(CardLinkResult cardLinkResult) {
                view.hideLoadingView();
                if (cardLinkResult.extendInfo != null) {
                    String statusCode = cardLinkResult.extendInfo.get("statusCode");
                    String message = cardLinkResult.extendInfo.get("message");
                    // returnUrl is read from the type entry of extendInfo and passed only to the
                    // T1 and 31 errors.
                    String returnUrl = cardLinkResult.extendInfo.get("type");

                    // The code mapping matches submitCard's handleStatusError, except that RC uses
                    // the securityId and eventLinkId carried by this result.
                    if (!TextUtils.isEmpty(statusCode) && !TextUtils.isEmpty(message)) {
                        if (TextUtils.equals("RC", statusCode)) {
                            CardAddEventTracker.TngCardAddPage.logRiskControl();
                        } else {
                            CardAddEventTracker.TngCardAddPage.logErrorCode(statusCode);
                        }
                        if (TextUtils.equals("T1", statusCode)) {
                            view.showCheckTimeoutError(message, returnUrl);
                        } else if (TextUtils.equals("31", statusCode)) {
                            view.showBalanceLimitError(message, returnUrl);
                        } else if (TextUtils.equals("28", statusCode)
                                || TextUtils.equals("61",
                                statusCode)
                                || TextUtils.equals("67", statusCode)
                                || TextUtils.equals("AB", statusCode)) {
                            view.showCardInfoError(message);
                        } else if (TextUtils.equals("T2", statusCode)
                                || TextUtils.equals("99", statusCode)
                                || TextUtils.equals("A0", statusCode)) {
                            view.showCardRejectedError(message);
                        } else if (TextUtils.equals("RC", statusCode)) {
                            CardAddEventTracker.TngCardAddPage.logRiskVerifyStart();
                            CardAddPresenter.this.startRiskVerify(cardLinkResult.securityId, cardLinkResult.eventLinkId, activity);
                        } else if (TextUtils.equals("RJ", statusCode)) {
                            TpaPaymentDefaultedActivity.start(activity, "SECURITY_RISK_REJECT");
                        } else {
                            view.showGeneralError(message);
                        }
                    }
                }
            }

            // A null result only hides loading and reports nothing to the view.
            protected void handleLinkSuccess(CardLinkResult cardLinkResult) {
                view.hideLoadingView();
                if (null != cardLinkResult) {
                    view.onCardLinked(cardLinkResult);
                }
            }

            // Any RPC failure shows the same fixed timeout message, whatever the IAPError holds.
            @Override
            public void onRPCFailure(IAPError iapError) {
                LogUtils.info(iapError.toString());
                view.hideLoadingView();
                view.showNetworkError("Connection timed out. Please try again!");
            }
        });
    }

    /**
     * Starts VIEngine verification for securityId and reports onRiskVerified with both ids when
     * the result code is 1000; other non-null results are logged by their code.
     */
    private void startRiskVerify(final String securityId, final String eventLinkId, final AppCompatActivity activity) {
        Map<String, Object> map = new HashMap<>();
        map.put("verifyId", securityId);
        // verifyType is passed as the string form of 1, as in submitCard.
        map.put("verifyType", String.valueOf(1));
        VIEngine.startVerify(activity, 8008, map, null, new VIEngine.VIListener() {
            @Override
            public void onVerifyResult(VIResult result) {
                if (null != result && result.getResult() == 1000) {
                    CardAddEventTracker.TngCardAddPage.logRiskVerifySuccess();
                    view.onRiskVerified(securityId, eventLinkId);
                } else if (null != result) {
                    //验证失败
                    CardAddEventTracker.TngCardAddPage.logErrorCode(result.getCode());
                }
            }

            @Override
            public void onVerifyAction(VIAction action) {

            }
        }, null);
    }

    /**
     * Queries card status; success reports onCardStatusChecked, and errors hide loading and show
     * their message when it is non-empty.
     */
    public void queryCardStatus(final AppCompatActivity activity, String api, String params) {
        ApiManager.getInstance().sendRequestPreferMpass(activity, api, params, new BaseDealWalletCardListerner(activity) {

            @Override
            public void showLoading() {
                if (CardAddPresenter.this.view == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.showLoadingView();
                    }
                });
            }

            @Override
            public void hideLoading() {
                if (CardAddPresenter.this.view == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.hideLoadingView();
                    }
                });
            }

            @Override
            protected void handleData(String response) {
                if (CardAddPresenter.this.view == null || null == this.activity || this.activity.isFinishing()) {
                    return;
                }
                // Unlike the error callbacks, success does not call hideLoadingView itself.
                view.onCardStatusChecked();
            }

            @Override
            protected void handleError(String errorMsg, String errorCode) {
                if (CardAddPresenter.this.view == null || null == this.activity || this.activity.isFinishing()) {
                    return;
                }
                view.hideLoadingView();
                // An empty or null message hides loading without showing any error.
                if (!TextUtils.isEmpty(errorMsg))
                    view.showCardStatusError(errorMsg);
            }

            @Override
            protected void handleStatusError(String errorCode, String errorMsg, String response, String returnUrl) {
                if (CardAddPresenter.this.view == null || null == this.activity || this.activity.isFinishing()) {
                    return;
                }
                view.hideLoadingView();
                if (!TextUtils.isEmpty(errorMsg))
                    view.showCardStatusError(errorMsg);
            }
        });
    }

    // Passes on only the first card-add result; later ones are ignored
    class CardAddResultGate {
        /**
         * True until the first complete call; nothing sets it back.
         */
        boolean active;

        CardAddResultGate() {
            this.active = true;
        }

        /**
         * Closes the gate before the null-view check, so even a dropped result stops the other
         * paths from reporting.
         */
        void complete(String cardId, boolean isAdded, String errorMsg) {
            this.active = false;
            if (CardAddPresenter.this.view == null) {
                return;
            }
            CardAddPresenter.this.view.onCardAddResult(cardId, isAdded, errorMsg);
        }

        /**
         * Callers check this before complete; complete itself does not check it.
         */
        boolean isActive() {
            return this.active;
        }
    }

}
