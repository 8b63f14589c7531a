/*
 * Wraps the card-recognition, top-up, payment-query and saved-card RPCs used by the reload
 * screens, and each follows the same pattern. A public method checks its input and that the
 * hosting Activity is still alive, then hands an anonymous TNGKitRunner to
 * TNGKitAyncTask.asyncTask. Inside the runner, runRequest gets a facade proxy from RPCProxyHost,
 * fills a request with fresh mobile env info and calls the remote method. onRPCSuccess casts the
 * returned object, and handleResult maps its fields onto one outcome method of the caller's
 * callback, while onRPCFailure reports the fixed timeout text. The only shared state is the
 * Context and the two messages set in the constructor, and most flows also report requests and
 * responses to ReloadCimbEventTracker.
 */
package my.com.dorrevia.ewallet.ui.reloadcimb.Persenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.rpcintegration.RPCProxyHost;
import com.alipay.plus.android.tngkit.sdk.task.TNGKitAyncTask;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.result.CashierRpcResult;
import my.com.dorrevia.ewallet.alipay.reload.prototype.cashier.rpc.CashierRpcFacade;
import my.com.dorrevia.ewallet.alipay.reload.prototype.cashier.rpc.request.CashierMainRequest;
import my.com.dorrevia.ewallet.alipay.reload.prototype.cashier.rpc.request.CashierPayQueryRequest;
import my.com.dorrevia.ewallet.alipay.reload.prototype.cashier.rpc.request.CashierPayRequest;
import my.com.dorrevia.ewallet.alipay.reload.prototype.cashier.rpc.request.RecogniteCardBrandRequest;
import my.com.dorrevia.ewallet.alipay.reload.prototype.topup.rpc.TopupRpcFacade;
import my.com.dorrevia.ewallet.alipay.reload.service.rpc.CashierCardFacade;
import my.com.dorrevia.ewallet.alipay.reload.service.rpc.model.CardInfoDTO;
import my.com.dorrevia.ewallet.alipay.reload.service.rpc.request.CashierAddCardRequest;
import my.com.dorrevia.ewallet.alipay.reload.service.rpc.request.CashierCardListRequest;
import my.com.dorrevia.ewallet.alipay.reload.service.rpc.request.CashierDeleteCardRequest;
import my.com.dorrevia.ewallet.alipay.reload.service.rpc.request.CashierQueryCardRequest;
import my.com.dorrevia.ewallet.alipay.reload.service.rpc.result.CashierAddCardResult;
import my.com.dorrevia.ewallet.alipay.reload.service.rpc.result.CashierCardListResult;
import my.com.dorrevia.ewallet.alipay.reload.service.rpc.result.CashierDeleteCardResult;
import my.com.dorrevia.ewallet.alipay.reload.service.rpc.result.CashierQueryCardResult;
import my.com.dorrevia.ewallet.lib.common.utils.TngMoneyUtils;
import my.com.dorrevia.ewallet.router.TngEndeCodeUtils;
import my.com.dorrevia.ewallet.ui.newreload.reload.utils.ReloadNewFlowGrayscaleHelper;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.AddCardBean;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.CardList.Channels;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.CardList.RiskChallengeView;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.ChannelsListProcessor;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.QueryAddCardBean;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.QueryCardBean;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.QueryCardBin.CardBinInfo;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.RedirectContext;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.payQuery.Attributes;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.payQuery.PayAmount;
import my.com.dorrevia.ewallet.ui.reloadcimb.bean.payQuery.RedirectUrlInfo;
import my.com.dorrevia.ewallet.ui.reloadcimb.monitor.ReloadCimbEventTracker;
import my.com.dorrevia.ewallet.ui.reloadcimb.rpccallback.CardRecognizeCallBack;
import my.com.dorrevia.ewallet.ui.reloadcimb.rpccallback.CashierAddCardCallBack;
import my.com.dorrevia.ewallet.ui.reloadcimb.rpccallback.CashierDeleteCarCallBack;
import my.com.dorrevia.ewallet.ui.reloadcimb.rpccallback.CashierQueryCardCallBack;
import my.com.dorrevia.ewallet.ui.reloadcimb.rpccallback.CashierQueryCardListCallBack;
import my.com.dorrevia.ewallet.ui.reloadcimb.rpccallback.TopUpMainCallBack;
import my.com.dorrevia.ewallet.ui.reloadcimb.rpccallback.TopUpMainOriginalDataCallBack;
import my.com.dorrevia.ewallet.ui.reloadcimb.rpccallback.TopUpPayCallBack;
import my.com.dorrevia.ewallet.ui.reloadcimb.rpccallback.TopUpPayQueryCallBack;
import my.com.dorrevia.ewallet.ui.reloadcimb.rpccallback.TopUpPayQueryPPuCallBack;
import my.com.dorrevia.ewallet.utils.JsonUtils;
import my.com.dorrevia.ewallet.utils.RpcMobileEnvInfoUtils;

import org.json.JSONObject;

/**
 * Every RPC method casts the stored Context to Activity so it can call isFinishing, so the Context
 * passed to the constructor must be an Activity or those calls throw ClassCastException.
 */
public class ReloadRpcImplement {
    /**
     * Used both to read the default error string and, cast to Activity, to drop callbacks once the
     * screen is finishing.
     */
    private Context context;
    /**
     * Shown whenever the server gives no usable message or the response cannot be mapped to a
     * known outcome.
     */
    private String defaultErrorMessage;
    /**
     * Passed to onError on every onRPCFailure path, whatever IAPError actually arrived, so
     * network, server and parse failures all look like a timeout to the caller.
     */
    private String timeoutMessage;


    /**
     * Both messages are fixed here, once per instance; getString needs a non-null context, so a
     * null context fails at construction rather than at the later null checks.
     */
    public ReloadRpcImplement(Context context) {
        this.context = context;
        defaultErrorMessage = this.context.getString(R.string.mpaas_error);
        timeoutMessage = "Connection timed out. Please try again!";
    }

    /**
     * Sends the entered card number to recognizeCardBrand and turns the card-bin answer into one
     * of onRecognized, onRejected, onNoResult or onError, each followed by onComplete.
     */
    public void recognizeCardBrand(final String cardNo, final CardRecognizeCallBack cardRecognizeCallBack) {
        // A null number, null context or finishing Activity returns silently, so in those cases
        // the callback never gets onComplete and any loading state the caller shows must be
        // cleared elsewhere.
        if (cardNo == null) {
            return;
        }
        if (null == context) {
            return;
        }
        if (((Activity) context).isFinishing()) {
            return;
        }

        TNGKitAyncTask.TNGKitRunner tngKitRunner = new TNGKitAyncTask.TNGKitRunner() {
            @Override
            public Object execute() throws Exception {
                return runRequest();
            }

            @Override
            public void onRPCSuccess(Object o) {
                handleResult((CashierRpcResult) o);
            }

            @Override
            public void onRPCFailure(IAPError e) {
                // The Activity may have finished while the request was in flight; returning here
                // skips both the tracker report and the callback.
                if (null == context) {
                    return;
                }
                if (((Activity) context).isFinishing()) {
                    return;
                }

                // An empty brand is reported for every path that did not recognise a card, so
                // monitoring can tell failures from real brands.
                ReloadCimbEventTracker.ApiMonitoring.CardBinApi.reportResponse("");
                cardRecognizeCallBack.onError(timeoutMessage);
                cardRecognizeCallBack.onComplete();
            }

            // Runs inside the runner's execute, so the blocking facade call happens on whatever
            // thread TNGKitAyncTask uses for execute, not here in the calling method.
            public CashierRpcResult runRequest() throws Exception {
                CashierRpcResult cashierRpcResult = null;
                CashierRpcFacade cashierRpcFacade = RPCProxyHost.getInterfaceProxy(CashierRpcFacade.class);
                RecogniteCardBrandRequest recogniteCardBrandRequest = new RecogniteCardBrandRequest();
                recogniteCardBrandRequest.bankCardNo = cardNo;
                // A fresh env info is built for each request rather than cached, so every call
                // carries the current device state.
                recogniteCardBrandRequest.envInfo = RpcMobileEnvInfoUtils.buildMobileEnvInfo();
                cashierRpcResult = cashierRpcFacade.recognizeCardBrand(recogniteCardBrandRequest);
                return cashierRpcResult;

            }

            // The Activity checks sit inside the non-null branch, so a null result still reaches
            // onNoResult and onComplete even after the screen has started finishing.
            public void handleResult(CashierRpcResult result) {
                if (result != null) {
                    if (null == context) {
                        return;
                    }
                    if (((Activity) context).isFinishing()) {
                        return;
                    }
                    if (result.success) {
                        // A successful response without a cardBinInfo attribute counts as a
                        // rejection, not as an error.
                        Object obj = result.attributes.get("cardBinInfo");

                        if (null != obj) {

                            // The attribute is re-parsed from its toString() text, so that text
                            // must be JSON that JsonUtils can map onto CardBinInfo.
                            CardBinInfo cardBinInfo = JsonUtils.fromJson(obj.toString(), CardBinInfo.class);
                            String brand = cardBinInfo.getPayBrand();
                            String cardType = cardBinInfo.getCardType();
                            boolean canUse = cardBinInfo.isCanUse();
                            ReloadCimbEventTracker.ApiMonitoring.CardBinApi.reportResponse(brand);
                            // The third argument is the inverse of canUse: a bin with canUse=false
                            // is reported as true, meaning the card is recognised but not usable.
                            cardRecognizeCallBack.onRecognized(brand, cardType, !canUse);
                        } else {
                            ReloadCimbEventTracker.ApiMonitoring.CardBinApi.reportResponse("");
                            cardRecognizeCallBack.onRejected();
                        }
                    } else {
                        cardRecognizeCallBack.onRejected();
                        ReloadCimbEventTracker.ApiMonitoring.CardBinApi.reportResponse("");
                    }
                } else {
                    // Only a null result lands here; a non-null result with success=false goes to
                    // onRejected instead.
                    cardRecognizeCallBack.onNoResult();
                    ReloadCimbEventTracker.ApiMonitoring.CardBinApi.reportResponse("");
                }
                // Reached after every branch above except the early returns for a missing or
                // finishing Activity.
                cardRecognizeCallBack.onComplete();
            }
        };
        TNGKitAyncTask.asyncTask(tngKitRunner);

    }

    /**
     * Same as loadTopUpMainWithData with no raw-result listener.
     */
    public void loadTopUpMain(TopUpMainCallBack topUpMainCallBack) {
        loadTopUpMainWithData(topUpMainCallBack, null);
    }

    /**
     * Loads the top-up cashier page and sorts its payment channels into saved-card only, new-card
     * only, or both, delivering one matching callback with the cashier order id;
     * originalDataCallBack may be null.
     */
    public void loadTopUpMainWithData(final TopUpMainCallBack topUpMainCallBack, final TopUpMainOriginalDataCallBack originalDataCallBack) {
        if (null == context) {
            return;
        }
        if (((Activity) context).isFinishing()) {
            return;
        }
        TNGKitAyncTask.TNGKitRunner tngKitRunner = new TNGKitAyncTask.TNGKitRunner() {
            @Override
            public Object execute() throws Exception {
                return runRequest();
            }

            @Override
            public void onRPCSuccess(Object o) {
                handleResult((CashierRpcResult) o);
            }

            @Override
            public void onRPCFailure(IAPError e) {
                if (null == context) {
                    return;
                }
                if (((Activity) context).isFinishing()) {
                    return;
                }
                // A failed call never reaches originalDataCallBack, only the timeout error.
                topUpMainCallBack.onError(timeoutMessage);
            }

            // Builds the main request; productCode and bizType travel as a JSON string in
            // externalInfo rather than as typed fields.
            public CashierRpcResult runRequest() throws Exception {
                CashierRpcResult cashierRpcResult = null;
                TopupRpcFacade topupRpcFacade = RPCProxyHost.getInterfaceProxy(TopupRpcFacade.class);
                CashierMainRequest cashierMainRequest = new CashierMainRequest();
                JSONObject jsonObject = new JSONObject();
                // These two values are sent unchanged on every load and refresh call.
                jsonObject.put("productCode", "51053000100000000001");
                jsonObject.put("bizType", "topup");
                cashierMainRequest.externalInfo = jsonObject.toString();
                cashierMainRequest.envInfo = RpcMobileEnvInfoUtils.buildMobileEnvInfo();
                cashierRpcResult = topupRpcFacade.topupMain(cashierMainRequest);
                return cashierRpcResult;
            }

            // Branches on success first, then on whether a channels attribute exists, so an empty
            // attribute map on a successful response becomes an error.
            public void handleResult(CashierRpcResult result) {
                if (result != null) {
                    if (null == context) {
                        return;
                    }
                    if (((Activity) context).isFinishing()) {
                        return;
                    }
                    // The raw result is passed on before the success check, so the listener also
                    // sees failed responses, but only when the result is non-null and the Activity
                    // is alive.
                    if (null != originalDataCallBack) {
                        originalDataCallBack.onOriginalData(result);
                    }
                    if (result.success) {
                        Object obj = result.attributes.get("channels");
                        if (obj != null) {
                            // The TypeToken keeps the List<Channels> element type for Gson-style
                            // parsing; the raw cast assumes JsonUtils returns an ArrayList.
                            ArrayList<Channels> channels = (ArrayList) JsonUtils.fromJsonType(obj.toString(), new TypeToken<List<Channels>>() {
                            }.getType());
                            // Both filters run over the same parsed list; the choice below depends
                            // only on which of the two comes back empty.
                            ArrayList<Channels> newCardChannels = ChannelsListProcessor.filterNewCardChannels(channels);
                            ArrayList<Channels> savedCardChannels = ChannelsListProcessor.filterSavedCardChannels(channels);
                            String cashierOrderId = result.cashierOrderId;
                            // If the new-card filter finds none, the page shows saved cards only;
                            // for example, 0 new and 3 saved gives onSavedCardChannels(size, list,
                            // id) where size is the size of the sorted list.
                            if (newCardChannels.size() == 0) {
                                // The list handed on is the sorted full channel list, not the
                                // filtered saved list, so any channel both filters reject is still
                                // included.
                                savedCardChannels = ChannelsListProcessor.sortChannels(channels);
                                topUpMainCallBack.onSavedCardChannels(savedCardChannels.size(), savedCardChannels, cashierOrderId);

                            } else if (savedCardChannels.size() == 0) {
                                // Reached when there are new-card channels but no saved ones; this
                                // list is passed unsorted.
                                topUpMainCallBack.onNewCardChannels(newCardChannels, cashierOrderId);
                            } else {
                                // With both kinds present, for example 1 new and 2 saved, the
                                // caller gets the new-card list plus the sorted full list.
                                savedCardChannels = ChannelsListProcessor.sortChannels(channels);
                                topUpMainCallBack.onAllChannels(newCardChannels, savedCardChannels, cashierOrderId);
                            }
                        } else {
                            // A successful response without channels still uses the server
                            // message, falling back to the default text when it is empty.
                            topUpMainCallBack.onError(getErrorMessage(result.errorMessage));
                        }
                    } else {
                        topUpMainCallBack.onError(getErrorMessage(result.errorMessage));
                    }
                } else {
                    // Passing the default through getErrorMessage returns it unchanged.
                    topUpMainCallBack.onError(getErrorMessage(defaultErrorMessage));
                }
            }
        };
        TNGKitAyncTask.asyncTask(tngKitRunner);

    }

    /**
     * Delegates to loadTopUpMainWithData, so a refresh sends exactly the same request as a first
     * load.
     */
    public void refreshTopUpMain(final TopUpMainCallBack topUpMainCallBack) {
        loadTopUpMainWithData(topUpMainCallBack, null);
    }

    /**
     * Sends the same request and applies the same channel branching as loadTopUpMainWithData; any
     * change to one should be made to the other so load and refresh stay consistent.
     */
    public void refreshTopUpMainWithData(final TopUpMainCallBack topUpMainCallBack, final TopUpMainOriginalDataCallBack originalDataCallBack) {


        if (null == context) {
            return;
        }
        if (((Activity) context).isFinishing()) {
            return;
        }
        TNGKitAyncTask.TNGKitRunner tngKitRunner = new TNGKitAyncTask.TNGKitRunner() {
            @Override
            public Object execute() throws Exception {
                return runRequest();
            }

            @Override
            public void onRPCSuccess(Object o) {
                handleResult((CashierRpcResult) o);
            }

            @Override
            public void onRPCFailure(IAPError e) {
                if (null == context) {
                    return;
                }
                if (((Activity) context).isFinishing()) {
                    return;
                }
                // As in the load path, a failed call gets the fixed timeout text and never reaches
                // originalDataCallBack.
                topUpMainCallBack.onError(timeoutMessage);
            }

            public CashierRpcResult runRequest() throws Exception {
                CashierRpcResult cashierRpcResult = null;
                TopupRpcFacade topupRpcFacade = RPCProxyHost.getInterfaceProxy(TopupRpcFacade.class);
                CashierMainRequest cashierMainRequest = new CashierMainRequest();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("productCode", "51053000100000000001");
                jsonObject.put("bizType", "topup");
                cashierMainRequest.externalInfo = jsonObject.toString();
                cashierMainRequest.envInfo = RpcMobileEnvInfoUtils.buildMobileEnvInfo();
                cashierRpcResult = topupRpcFacade.topupMain(cashierMainRequest);
                return cashierRpcResult;
            }

            // Same order as the load path: the raw result goes to the listener first, then the
            // channel split decides the callback.
            public void handleResult(CashierRpcResult result) {
                if (result != null) {
                    if (null == context) {
                        return;
                    }
                    if (((Activity) context).isFinishing()) {
                        return;
                    }
                    if (null != originalDataCallBack) {
                        originalDataCallBack.onOriginalData(result);
                    }
                    if (result.success) {
                        Object obj = result.attributes.get("channels");
                        if (obj != null) {
                            ArrayList<Channels> channels = (ArrayList) JsonUtils.fromJsonType(obj.toString(), new TypeToken<List<Channels>>() {
                            }.getType());
                            ArrayList<Channels> newCardChannels = ChannelsListProcessor.filterNewCardChannels(channels);
                            ArrayList<Channels> savedCardChannels = ChannelsListProcessor.filterSavedCardChannels(channels);
                            String cashierOrderId = result.cashierOrderId;
                            // No new-card channels means saved cards only, passed as the sorted
                            // full list with its size.
                            if (newCardChannels.size() == 0) {
                                savedCardChannels = ChannelsListProcessor.sortChannels(channels);
                                topUpMainCallBack.onSavedCardChannels(savedCardChannels.size(), savedCardChannels, cashierOrderId);

                            } else if (savedCardChannels.size() == 0) {
                                topUpMainCallBack.onNewCardChannels(newCardChannels, cashierOrderId);
                            } else {
                                // Both kinds present: the new-card list plus the sorted full list.
                                savedCardChannels = ChannelsListProcessor.sortChannels(channels);
                                topUpMainCallBack.onAllChannels(newCardChannels, savedCardChannels, cashierOrderId);
                            }
                        } else {
                            topUpMainCallBack.onError(getErrorMessage(result.errorMessage));
                        }
                    } else {
                        topUpMainCallBack.onError(getErrorMessage(result.errorMessage));
                    }
                } else {
                    topUpMainCallBack.onError(getErrorMessage(defaultErrorMessage));
                }
            }
        };
        TNGKitAyncTask.asyncTask(tngKitRunner);

    }

    /**
     * Null and empty strings both fall back to the default; for example "" returns the mpaas error
     * text, and "Card expired" is returned unchanged.
     */
    public String getErrorMessage(String errorMessage) {
        if (TextUtils.isEmpty(errorMessage)) {
            return defaultErrorMessage;
        } else {
            return errorMessage;
        }
    }

    private Channels createNewCardChannel() {
        Channels channels = new Channels();
        channels.setPayToolType("NEW_CARD");
        channels.setDisable(false);
        return channels;
    }

    /**
     * Submits a top-up payment built from the card form and resolves it into onSuccess with the
     * cashier order id, onReject, onVerification with a security id, or onError.
     */
    public void payTopUp(final AddCardBean addCardBean,
                         final boolean finishedPaymentRiskChallenge,
                         final TopUpPayCallBack topUpPayCallBack) {
        // A null bean, null context or finishing Activity returns without any callback or tracker
        // report.
        if (addCardBean == null) {
            return;
        }
        if (null == context) {
            return;
        }
        if (((Activity) context).isFinishing()) {
            return;
        }
        TNGKitAyncTask.TNGKitRunner tngKitRunner = new TNGKitAyncTask.TNGKitRunner() {
            @Override
            public Object execute() throws Exception {
                return runRequest();
            }

            @Override
            public void onRPCSuccess(Object o) {
                handleResult((CashierRpcResult) o);
            }

            @Override
            public void onRPCFailure(IAPError e) {
                if (null == context) {
                    return;
                }
                if (((Activity) context).isFinishing()) {
                    return;
                }
                // Failure is reported to the tracker with an empty result before the timeout
                // message goes to the caller.
                ReloadCimbEventTracker.ApiMonitoring.PayBinApi.reportResponse(addCardBean, "");
                topUpPayCallBack.onError(timeoutMessage);
            }

            // Copies the card, amount and order fields from the bean into the pay request, then
            // sends it through the top-up facade.
            public CashierRpcResult runRequest() throws Exception {
                CashierRpcResult cashierRpcResult = null;
                TopupRpcFacade topupRpcFacade = RPCProxyHost.getInterfaceProxy(TopupRpcFacade.class);
                CashierPayRequest cashierPayRequest = new CashierPayRequest();
                cashierPayRequest.channelIndex = addCardBean.getchannelIndex();
                cashierPayRequest.channelIndexes = addCardBean.getchannelIndexes();
                // The bean's amount goes through TngMoneyUtils.toCents, so the request carries the
                // converted value rather than the text the user typed.
                cashierPayRequest.amount = TngMoneyUtils.toCents(addCardBean.getAmount());
                cashierPayRequest.requestId = addCardBean.getRequestId();
                cashierPayRequest.bankCardNo = addCardBean.getBankCardNo();
                cashierPayRequest.expirationYear = addCardBean.getExpirationYear();
                cashierPayRequest.expirationMonth = addCardBean.getExpirationMonth();
                cashierPayRequest.securityCode = addCardBean.getSecurityCode();
                cashierPayRequest.saveCard = addCardBean.getSaveCard();
                cashierPayRequest.intentCurrencyCode = addCardBean.getIntentCurrencyCode();
                cashierPayRequest.cashierOrderId = addCardBean.getCashierOrderId();
                // saveTopupPayCard takes its value from the bean's isSetPayment flag, separate
                // from saveCard on the line above.
                cashierPayRequest.saveTopupPayCard = addCardBean.isSetPayment();
                cashierPayRequest.envInfo = RpcMobileEnvInfoUtils.buildMobileEnvInfo();
                // The env info may come back without an extendInfo map; one is created then,
                // otherwise the duplicate-card flag is added to the existing map, which must
                // accept put.
                if(cashierPayRequest.envInfo.extendInfo == null){
                    Map<String,String> map = new HashMap<>();
                    map.put("isDuplicateCard",addCardBean.getIsDuplicateCard());
                    cashierPayRequest.envInfo.extendInfo = map;
                }else{
                    cashierPayRequest.envInfo.extendInfo.put("isDuplicateCard",addCardBean.getIsDuplicateCard());
                }
                // The request is reported to the tracker inside runRequest, just before the facade
                // call.
                ReloadCimbEventTracker.ApiMonitoring.PayBinApi.reportRequest(addCardBean);

                // The caller's flag is passed through unchanged; this method does not track the
                // challenge state itself.
                cashierPayRequest.finishedPaymentRiskChallenge = finishedPaymentRiskChallenge;
                cashierRpcResult = topupRpcFacade.topupPay(cashierPayRequest);
                return cashierRpcResult;
            }

            // Unlike recognizeCardBrand, the Activity check runs before the null check, so nothing
            // at all happens for a finishing screen.
            public void handleResult(CashierRpcResult result) {

                if (null == context) {
                    return;
                }
                if (((Activity) context).isFinishing()) {
                    return;
                }

                if (result != null) {
                    if (result.success) {
                        String cashierOrderId = result.cashierOrderId;
                        // A success flag without a cashier order id is treated as a failure,
                        // because the caller needs that id for the next step.
                        if (!TextUtils.isEmpty(cashierOrderId)) {
                            topUpPayCallBack.onSuccess(cashierOrderId);
                            // String.valueOf(true) sends the text "true" as the tracked response.
                            ReloadCimbEventTracker.ApiMonitoring.PayBinApi.reportResponse(addCardBean, String.valueOf(result.success));
                        } else {
                            ReloadCimbEventTracker.ApiMonitoring.PayBinApi.reportResponse(addCardBean, "");
                            topUpPayCallBack.onError(defaultErrorMessage);
                        }

                    } else {
                        // Every unsuccessful result is reported once here with an empty value;
                        // REJECT and VERIFICATION below add a second report with their own label.
                        ReloadCimbEventTracker.ApiMonitoring.PayBinApi.reportResponse(addCardBean, "");
                        // A failed payment may carry a risk-challenge decision; without one, or if
                        // it cannot be parsed, the caller only gets the default error.
                        RiskChallengeView riskChallengeView = parseRiskChallengeView(result.attributes);
                        if (riskChallengeView != null) {
                            String riskResult = getRiskResult(riskChallengeView);
                            if (!TextUtils.isEmpty(riskResult)) {
                                // For example, a riskChallengeView whose result is "REJECT" calls
                                // onReject and records "REJECT".
                                if (TextUtils.equals(riskResult, "REJECT")) {
                                    topUpPayCallBack.onReject();
                                    ReloadCimbEventTracker.ApiMonitoring.PayBinApi.reportResponse(addCardBean, "REJECT");
                                } else if (TextUtils.equals(riskResult, "VERIFICATION")) {
                                    ReloadCimbEventTracker.ApiMonitoring.PayBinApi.reportResponse(addCardBean, "VERIFICATION");
                                    topUpPayCallBack.onVerification(riskChallengeView.getSecurityId());
                                } else {
                                    topUpPayCallBack.onError(defaultErrorMessage);
                                }
                            } else {
                                topUpPayCallBack.onError(defaultErrorMessage);
                            }
                        } else {
                            topUpPayCallBack.onError(defaultErrorMessage);
                        }
                    }
                } else {
                    ReloadCimbEventTracker.ApiMonitoring.PayBinApi.reportResponse(addCardBean, "");
                    topUpPayCallBack.onError(defaultErrorMessage);
                }

            }
        };

        TNGKitAyncTask.asyncTask(tngKitRunner);


    }

    /**
     * Returns "" for a null view so the caller's isEmpty test covers both a missing view and a
     * missing result.
     */
    private String getRiskResult(RiskChallengeView riskChallengeView) {
        if (riskChallengeView != null) {
            return riskChallengeView.getResult();
        }
        return "";
    }

    /**
     * Returns null when the map is null, lacks riskChallengeView, or its toString() text fails to
     * parse, because the exception is swallowed.
     */
    private RiskChallengeView parseRiskChallengeView(Map<String, Object> map) {
        RiskChallengeView riskChallengeView = null;
        if (map != null) {
            Object object = map.get("riskChallengeView");
            if (object != null) {
                try {
                    riskChallengeView = JsonUtils.fromJson(object.toString(), RiskChallengeView.class);
                } catch (Exception ex) {
                }
            }
        }
        return riskChallengeView;
    }

    /**
     * Polls the outcome of a top-up payment and maps the processingStatus attribute onto
     * onProcessing, onRedirect, onFail, onSuccess or onError; the caller decides whether to poll
     * again.
     */
    public void queryPayResult(final QueryCardBean queryCardBean, final TopUpPayQueryCallBack topUpPayQueryCallBack) {
        if (queryCardBean == null) {
            return;
        }
        if (null == context) {
            return;
        }
        if (((Activity) context).isFinishing()) {
            return;
        }
        TNGKitAyncTask.TNGKitRunner tngKitRunner = new TNGKitAyncTask.TNGKitRunner() {
            @Override
            public Object execute() throws Exception {
                return runRequest();
            }

            @Override
            public void onRPCSuccess(Object o) {
                handleResult((CashierRpcResult) o);
            }

            @Override
            public void onRPCFailure(IAPError e) {
                if (null == context) {
                    return;
                }
                if (((Activity) context).isFinishing()) {
                    return;
                }
                // A failed poll ends the tracked polling session with an empty status.
                ReloadCimbEventTracker.ApiMonitoring.QueryResultApi.reportPollingEnd("");
                topUpPayQueryCallBack.onError(timeoutMessage);
            }

            // Each poll sends only the order id and the 3-D verified flag from the bean.
            public CashierRpcResult runRequest() throws Exception {
                CashierRpcResult cashierRpcResult = null;
                TopupRpcFacade topupRpcFacade = RPCProxyHost.getInterfaceProxy(TopupRpcFacade.class);
                CashierPayQueryRequest cashierPayQueryRequest = new CashierPayQueryRequest();
                cashierPayQueryRequest.cashierOrderId = queryCardBean.getCashierOrderId();
                cashierPayQueryRequest.is3dVerified = queryCardBean.getIs3dVerified();
                cashierPayQueryRequest.envInfo = RpcMobileEnvInfoUtils.buildMobileEnvInfo();
                // The tick is recorded before the facade call, so failed polls are counted too.
                ReloadCimbEventTracker.ApiMonitoring.QueryResultApi.recordPollingTick();

                cashierRpcResult = topupRpcFacade.topupPayQuery(cashierPayQueryRequest);
                return cashierRpcResult;
            }

            // processingStatus comes from the attributes map, not from result.success, so a result
            // marked unsuccessful is still read.
            public void handleResult(CashierRpcResult result) {

                if (null == context) {
                    return;
                }
                if (((Activity) context).isFinishing()) {
                    return;
                }
                if (result != null) {

                    // Attributes is rebuilt from the raw map; a null map or a parse failure gives
                    // null, which ends up as the default error.
                    Attributes attributes = parseAttributes(result.attributes);
                    String processingStatus = attributes != null ? attributes.getProcessingStatus() : null;

                    if (!TextUtils.isEmpty(processingStatus)) {
                        // processing does not end the session unless the server says not to query
                        // again; with queryAgain=true the tracker keeps counting ticks.
                        if (TextUtils.equals(processingStatus, "processing")) {
                            topUpPayQueryCallBack.onProcessing(attributes.getQueryAgain(), attributes.getQueryAgainTime());
                            if (attributes.getQueryAgain() == false) {
                                ReloadCimbEventTracker.ApiMonitoring.QueryResultApi.reportPollingEnd(processingStatus);
                            }
                        } else if (TextUtils.equals(processingStatus, "redirect")) {
                            RedirectUrlInfo redirectUrlInfo = attributes.getRedirectUrlInfo();
                            if (redirectUrlInfo != null) {
                                String url = redirectUrlInfo.getUrl();
                                String param = redirectUrlInfo.getParams();
                                param = TngEndeCodeUtils.convertParams(param);
                                topUpPayQueryCallBack.onRedirect(url, param);
                                ReloadCimbEventTracker.ApiMonitoring.QueryResultApi.reportPollingEnd(processingStatus);
                            } else {
                                // Without redirect info, the server errorMessage is passed as it
                                // is, without the getErrorMessage fallback, so it may be null or
                                // empty.
                                topUpPayQueryCallBack.onError(result.errorMessage);
                                ReloadCimbEventTracker.ApiMonitoring.QueryResultApi.reportPollingEnd("");

                            }
                        } else if (TextUtils.equals(processingStatus, "fail")) {
                            // fail reports the first channel's brand and name with the server
                            // error title and message; with no channels, blanks and false are sent
                            // instead.
                            if (attributes.getChannels() != null && !attributes.getChannels().isEmpty()) {
                                // The fully qualified payQuery Channels class is needed because
                                // the imported Channels is the card-list type.
                                my.com.dorrevia.ewallet.ui.reloadcimb.bean.payQuery.Channels channels = (my.com.dorrevia.ewallet.ui.reloadcimb.bean.payQuery.Channels) attributes.getChannels().get(0);
                                if (channels != null) {
                                    topUpPayQueryCallBack.onFail(channels.getPayBrand(), channels.getName(), attributes.isBindCardResult(), attributes.getErrorTitle(), attributes.getErrorMessage());
                                    ReloadCimbEventTracker.ApiMonitoring.QueryResultApi.reportPollingEnd(processingStatus);

                                } else {
                                    // A null first entry is treated like an empty list: no brand
                                    // or name, bind result false, and an empty tracker status.
                                    topUpPayQueryCallBack.onFail("", "", false, attributes.getErrorTitle(), attributes.getErrorMessage());
                                    ReloadCimbEventTracker.ApiMonitoring.QueryResultApi.reportPollingEnd("");

                                }
                            } else {
                                topUpPayQueryCallBack.onFail("", "", false, attributes.getErrorTitle(), attributes.getErrorMessage());
                                ReloadCimbEventTracker.ApiMonitoring.QueryResultApi.reportPollingEnd("");

                            }

                        } else if (TextUtils.equals(processingStatus, "success")) {
                            // success reads the first channel's brand, name and pay amount, and
                            // adds the response traceId for the caller.
                            if (attributes.getChannels() != null) {
                                my.com.dorrevia.ewallet.ui.reloadcimb.bean.payQuery.Channels channels = (my.com.dorrevia.ewallet.ui.reloadcimb.bean.payQuery.Channels) attributes.getChannels().get(0);
                                PayAmount payAmount = channels.getPayAmount();
                                // The amount and currency are passed exactly as the server's
                                // PayAmount gives them.
                                topUpPayQueryCallBack.onSuccess(channels.getPayBrand(), channels.getName(), payAmount.getAmount(), payAmount.getCurrency(), attributes.isBindCardResult(), result.traceId);
                                ReloadCimbEventTracker.ApiMonitoring.QueryResultApi.reportPollingEnd(processingStatus);
                            } else {
                                topUpPayQueryCallBack.onError(defaultErrorMessage);
                                ReloadCimbEventTracker.ApiMonitoring.QueryResultApi.reportPollingEnd("");
                            }
                        } else {
                            // Any status other than the four known ones ends polling with the
                            // default error.
                            topUpPayQueryCallBack.onError(defaultErrorMessage);
                            ReloadCimbEventTracker.ApiMonitoring.QueryResultApi.reportPollingEnd("");
                        }

                    } else {
                        topUpPayQueryCallBack.onError(defaultErrorMessage);
                        ReloadCimbEventTracker.ApiMonitoring.QueryResultApi.reportPollingEnd("");
                    }
                } else {
                    topUpPayQueryCallBack.onError(defaultErrorMessage);
                    ReloadCimbEventTracker.ApiMonitoring.QueryResultApi.reportPollingEnd("");
                }
            }
        };
        TNGKitAyncTask.asyncTask(tngKitRunner);

    }

    /**
     * Same polling and branching as queryPayResult, but the callback also gets each channel's
     * isTopupPay flag and, on success, the attributes' isUseTopupPay flag.
     */
    public void queryPayResultPPu(final QueryCardBean queryCardBean, final TopUpPayQueryPPuCallBack topUpPayQueryCallBack) {
        if (queryCardBean == null) {
            return;
        }
        if (null == context) {
            return;
        }
        if (((Activity) context).isFinishing()) {
            return;
        }
        TNGKitAyncTask.TNGKitRunner tngKitRunner = new TNGKitAyncTask.TNGKitRunner() {
            @Override
            public Object execute() throws Exception {
                return runRequest();
            }

            @Override
            public void onRPCSuccess(Object o) {
                handleResult((CashierRpcResult) o);
            }

            @Override
            public void onRPCFailure(IAPError e) {
                if (null == context) {
                    return;
                }
                if (((Activity) context).isFinishing()) {
                    return;
                }
                // As in queryPayResult, a failed call ends the tracked polling session before the
                // timeout message is sent.
                ReloadCimbEventTracker.ApiMonitoring.QueryResultApi.reportPollingEnd("");
                topUpPayQueryCallBack.onError(timeoutMessage);
            }

            public CashierRpcResult runRequest() throws Exception {
                CashierRpcResult cashierRpcResult = null;
                TopupRpcFacade topupRpcFacade = RPCProxyHost.getInterfaceProxy(TopupRpcFacade.class);
                CashierPayQueryRequest cashierPayQueryRequest = new CashierPayQueryRequest();
                cashierPayQueryRequest.cashierOrderId = queryCardBean.getCashierOrderId();
                cashierPayQueryRequest.is3dVerified = queryCardBean.getIs3dVerified();
                cashierPayQueryRequest.envInfo = RpcMobileEnvInfoUtils.buildMobileEnvInfo();
                // The tick is counted before the request, as in queryPayResult.
                ReloadCimbEventTracker.ApiMonitoring.QueryResultApi.recordPollingTick();

                cashierRpcResult = topupRpcFacade.topupPayQuery(cashierPayQueryRequest);
                return cashierRpcResult;
            }

            public void handleResult(CashierRpcResult result) {

                if (null == context) {
                    return;
                }
                if (((Activity) context).isFinishing()) {
                    return;
                }
                if (result != null) {

                    // Same parse as queryPayResult: any parse failure leaves attributes null and
                    // leads to the default error.
                    Attributes attributes = parseAttributes(result.attributes);
                    String processingStatus = attributes != null ? attributes.getProcessingStatus() : null;

                    if (!TextUtils.isEmpty(processingStatus)) {
                        if (TextUtils.equals(processingStatus, "processing")) {
                            topUpPayQueryCallBack.onProcessing(attributes.getQueryAgain(), attributes.getQueryAgainTime());
                            // Polling is reported as ended only when the server says not to query
                            // again.
                            if (attributes.getQueryAgain() == false) {
                                ReloadCimbEventTracker.ApiMonitoring.QueryResultApi.reportPollingEnd(processingStatus);
                            }
                        } else if (TextUtils.equals(processingStatus, "redirect")) {
                            RedirectUrlInfo redirectUrlInfo = attributes.getRedirectUrlInfo();
                            if (redirectUrlInfo != null) {
                                String url = redirectUrlInfo.getUrl();
                                String param = redirectUrlInfo.getParams();
                                // The params are rewritten by TngEndeCodeUtils.convertParams
                                // before the redirect is handed on, as in queryPayResult.
                                param = TngEndeCodeUtils.convertParams(param);
                                topUpPayQueryCallBack.onRedirect(url, param);
                                ReloadCimbEventTracker.ApiMonitoring.QueryResultApi.reportPollingEnd(processingStatus);

                            } else {
                                topUpPayQueryCallBack.onError(result.errorMessage);
                                ReloadCimbEventTracker.ApiMonitoring.QueryResultApi.reportPollingEnd("");
                            }
                        } else if (TextUtils.equals(processingStatus, "fail")) {
                            if (attributes.getChannels() != null && !attributes.getChannels().isEmpty()) {
                                my.com.dorrevia.ewallet.ui.reloadcimb.bean.payQuery.Channels channels = (my.com.dorrevia.ewallet.ui.reloadcimb.bean.payQuery.Channels) attributes.getChannels().get(0);
                                if (channels != null) {
                                    // The extra last argument is the first channel's isTopupPay
                                    // flag.
                                    topUpPayQueryCallBack.onFail(channels.getPayBrand(), channels.getName(), attributes.isBindCardResult(), attributes.getErrorTitle(), attributes.getErrorMessage(), channels.isTopupPay());
                                    ReloadCimbEventTracker.ApiMonitoring.QueryResultApi.reportPollingEnd(processingStatus);
                                } else {
                                    // Without a usable channel, the topup-pay flag defaults to
                                    // false along with the blank brand and name.
                                    topUpPayQueryCallBack.onFail("", "", false, attributes.getErrorTitle(), attributes.getErrorMessage(), false);
                                    ReloadCimbEventTracker.ApiMonitoring.QueryResultApi.reportPollingEnd("");
                                }
                            } else {
                                topUpPayQueryCallBack.onFail("", "", false, attributes.getErrorTitle(), attributes.getErrorMessage(), false);
                                ReloadCimbEventTracker.ApiMonitoring.QueryResultApi.reportPollingEnd("");
                            }

                        } else if (TextUtils.equals(processingStatus, "success")) {
                            if (attributes.getChannels() != null) {
                                my.com.dorrevia.ewallet.ui.reloadcimb.bean.payQuery.Channels channels = (my.com.dorrevia.ewallet.ui.reloadcimb.bean.payQuery.Channels) attributes.getChannels().get(0);
                                PayAmount payAmount = channels.getPayAmount();
                                // Adds the channel's isTopupPay and the attributes' isUseTopupPay
                                // before traceId, compared with queryPayResult.
                                topUpPayQueryCallBack.onSuccess(channels.getPayBrand(), channels.getName(), payAmount.getAmount(), payAmount.getCurrency(), attributes.isBindCardResult(), channels.isTopupPay(), attributes.isUseTopupPay(), result.traceId);
                                ReloadCimbEventTracker.ApiMonitoring.QueryResultApi.reportPollingEnd(processingStatus);
                            } else {
                                topUpPayQueryCallBack.onError(defaultErrorMessage);
                                ReloadCimbEventTracker.ApiMonitoring.QueryResultApi.reportPollingEnd("");
                            }
                        } else {
                            topUpPayQueryCallBack.onError(defaultErrorMessage);
                            ReloadCimbEventTracker.ApiMonitoring.QueryResultApi.reportPollingEnd("");
                        }

                    } else {
                        topUpPayQueryCallBack.onError(defaultErrorMessage);
                        ReloadCimbEventTracker.ApiMonitoring.QueryResultApi.reportPollingEnd("");
                    }
                } else {
                    topUpPayQueryCallBack.onError(defaultErrorMessage);
                    ReloadCimbEventTracker.ApiMonitoring.QueryResultApi.reportPollingEnd("");
                }
            }
        };
        TNGKitAyncTask.asyncTask(tngKitRunner);

    }

    /**
     * Converts the raw attribute map into Attributes by serialising it to JSON and parsing that
     * back, so nested maps become typed beans; returns null on a null map or any exception.
     */
    private Attributes parseAttributes(Map<String, Object> originAttributes) {
        Attributes attributes = null;
        if (originAttributes != null) {
            try {
                String attributesMap = JsonUtils.toJson(originAttributes);
                attributes = JsonUtils.fromJson(attributesMap, Attributes.class);
            } catch (Exception ex) {
            }
        }
        return attributes;
    }

    /**
     * Deletes a saved card by its channel index and reports onSuccess or onError; a null index,
     * null context or finishing Activity returns silently.
     */
    public void deleteCard(final String channelIndex, final CashierDeleteCarCallBack cashierDeleteCarCallBack) {
        if (channelIndex == null) {
            return;
        }
        if (null == context) {
            return;
        }
        if (((Activity) context).isFinishing()) {
            return;
        }

        TNGKitAyncTask.TNGKitRunner tngKitRunner = new TNGKitAyncTask.TNGKitRunner() {
            @Override
            public Object execute() throws Exception {
                return runRequest();
            }

            @Override
            public void onRPCSuccess(Object o) {
                handleResult((CashierDeleteCardResult) o);
            }

            @Override
            public void onRPCFailure(IAPError e) {
                if (null == context) {
                    return;
                }
                if (((Activity) context).isFinishing()) {
                    return;
                }
                // The tracker gets the same fixed first argument and the channel index on every
                // report, and an empty status for failures.
                ReloadCimbEventTracker.ApiMonitoring.DeleteAutoReloadCardApi.reportResponse("A+", channelIndex, "");
                cashierDeleteCarCallBack.onError(timeoutMessage);
            }

            public CashierDeleteCardResult runRequest() throws Exception {
                CashierDeleteCardResult cashierDeleteCardResult = null;
                CashierCardFacade cashierCardFacade = RPCProxyHost.getInterfaceProxy(CashierCardFacade.class);
                CashierDeleteCardRequest cashierDeleteCardRequest = new CashierDeleteCardRequest();
                cashierDeleteCardRequest.channelIndex = channelIndex;
                // A fresh request id is generated for every delete call, so a retry is sent as a
                // new request.
                cashierDeleteCardRequest.requestId = ReloadRandomvalue.generate();
                cashierDeleteCardRequest.envInfo = RpcMobileEnvInfoUtils.buildMobileEnvInfo();
                // The request is logged just before the facade call, inside the runner.
                ReloadCimbEventTracker.ApiMonitoring.DeleteAutoReloadCardApi.reportRequest("A+", channelIndex);

                cashierDeleteCardResult = cashierCardFacade.deleteCard(cashierDeleteCardRequest);
                return cashierDeleteCardResult;
            }

            // Activity checks run only for a non-null result, so the null branch still calls back
            // after the screen is finishing.
            public void handleResult(CashierDeleteCardResult cashierDeleteCardResult) {
                if (cashierDeleteCardResult != null) {
                    if (null == context) {
                        return;
                    }
                    if (((Activity) context).isFinishing()) {
                        return;
                    }

                    // Only the result's success flag is checked; the server message is used on
                    // failure, with the default text when empty.
                    if (cashierDeleteCardResult.success) {
                        cashierDeleteCarCallBack.onSuccess();
                        ReloadCimbEventTracker.ApiMonitoring.DeleteAutoReloadCardApi.reportResponse("A+", channelIndex, "success");
                    } else {
                        cashierDeleteCarCallBack.onError(getErrorMessage(cashierDeleteCardResult.errorMessage));
                        ReloadCimbEventTracker.ApiMonitoring.DeleteAutoReloadCardApi.reportResponse("A+", channelIndex, "");
                    }
                } else {
                    cashierDeleteCarCallBack.onError(getErrorMessage(defaultErrorMessage));
                    ReloadCimbEventTracker.ApiMonitoring.DeleteAutoReloadCardApi.reportResponse("A+", channelIndex, "");
                }
            }
        };
        TNGKitAyncTask.asyncTask(tngKitRunner);


    }

    /**
     * Sends a caller-built add-card request, adding fresh env info and the duplicate-card flag,
     * and reports onSuccess with the returned request id or onError.
     */
    public void addCard(final CashierAddCardRequest cashierAddCardRequest,final String isDuplicateCard,
                        final CashierAddCardCallBack cashierAddCardCallBack) {
        if (cashierAddCardRequest == null) {
            return;
        }
        if (null == context) {
            return;
        }
        if (((Activity) context).isFinishing()) {
            return;
        }
        TNGKitAyncTask.TNGKitRunner tngKitRunner = new TNGKitAyncTask.TNGKitRunner() {
            @Override
            public Object execute() throws Exception {
                return runRequest();
            }

            @Override
            public void onRPCSuccess(Object o) {
                handleResult((CashierAddCardResult) o);
            }

            @Override
            public void onRPCFailure(IAPError e) {
                if (null == context) {
                    return;
                }
                if (((Activity) context).isFinishing()) {
                    return;
                }
                // Like the other flows, any RPC failure is reported as the fixed timeout message.
                cashierAddCardCallBack.onError(timeoutMessage);
            }

            public CashierAddCardResult runRequest() throws Exception {
                CashierAddCardResult cashierAddCardResult = null;
                CashierCardFacade cashierCardFacade = RPCProxyHost.getInterfaceProxy(CashierCardFacade.class);
                // This overwrites envInfo on the caller's own request object, so reusing that
                // object gets a fresh env info each call.
                cashierAddCardRequest.envInfo = RpcMobileEnvInfoUtils.buildMobileEnvInfo();
                // Same extendInfo handling as payTopUp: create the map when it is missing,
                // otherwise add the flag to the one returned.
                if(cashierAddCardRequest.envInfo.extendInfo == null){
                    Map<String,String> map = new HashMap<>();
                    map.put("isDuplicateCard",isDuplicateCard);
                    cashierAddCardRequest.envInfo.extendInfo = map;
                }else{
                    cashierAddCardRequest.envInfo.extendInfo.put("isDuplicateCard",isDuplicateCard);
                }
                cashierAddCardResult = cashierCardFacade.addCard(cashierAddCardRequest);
                return cashierAddCardResult;
            }

            // A null result reaches onError even while the Activity is finishing, because the
            // Activity checks sit inside the non-null branch.
            public void handleResult(CashierAddCardResult cashierAddCardResult) {
                if (cashierAddCardResult != null) {
                    if (null == context) {
                        return;
                    }
                    if (((Activity) context).isFinishing()) {
                        return;
                    }
                    // The request id from the result is what the caller later passes to queryCard
                    // in a QueryAddCardBean.
                    if (cashierAddCardResult.success) {
                        cashierAddCardCallBack.onSuccess(cashierAddCardResult.requestId);
                    } else {
                        // The server errorMessage is ignored here; every failure shows the default
                        // text.
                        cashierAddCardCallBack.onError(defaultErrorMessage);
                    }
                } else {
                    cashierAddCardCallBack.onError(defaultErrorMessage);
                }
            }
        };

        TNGKitAyncTask.asyncTask(tngKitRunner);

    }

    /**
     * Polls the outcome of an add-card request and maps processingStatus onto onCard,
     * onProcessing, onRedirect, onFail or onError.
     */
    public void queryCard(final QueryAddCardBean queryAddCardBean, final CashierQueryCardCallBack cashierQueryCardCallBack) {
        if (queryAddCardBean == null) {
            return;
        }
        if (null == context) {
            return;
        }
        if (((Activity) context).isFinishing()) {
            return;
        }
        TNGKitAyncTask.TNGKitRunner tngKitRunner = new TNGKitAyncTask.TNGKitRunner() {
            @Override
            public Object execute() throws Exception {
                return runRequest();
            }

            @Override
            public void onRPCSuccess(Object o) {
                handleResult((CashierQueryCardResult) o);
            }

            @Override
            public void onRPCFailure(IAPError e) {
                if (null == context) {
                    return;
                }
                if (((Activity) context).isFinishing()) {
                    return;
                }
                cashierQueryCardCallBack.onError(timeoutMessage);
            }

            public CashierQueryCardResult runRequest() throws Exception {
                CashierQueryCardResult cashierQueryCardResult = null;
                CashierCardFacade cashierCardFacade = RPCProxyHost.getInterfaceProxy(CashierCardFacade.class);
                CashierQueryCardRequest cashierQueryCardRequest = new CashierQueryCardRequest();
                // Only the request id and the 3-D verified flag from the bean are sent.
                cashierQueryCardRequest.is3dVerified = queryAddCardBean.getIs3dVerified();
                cashierQueryCardRequest.requestId = queryAddCardBean.getRequestId();
                cashierQueryCardRequest.envInfo = RpcMobileEnvInfoUtils.buildMobileEnvInfo();

                cashierQueryCardResult = cashierCardFacade.queryCard(cashierQueryCardRequest);
                return cashierQueryCardResult;
            }

            // Unlike the other handlers this never reads a success flag; processingStatus alone
            // decides the outcome.
            public void handleResult(CashierQueryCardResult cashierQueryCardResult) {
                if (cashierQueryCardResult != null) {
                    if (null == context) {
                        return;
                    }
                    if (((Activity) context).isFinishing()) {
                        return;
                    }

                    // TextUtils.equals accepts null, so a missing status simply falls through to
                    // the default error.
                    String processingStatus = cashierQueryCardResult.processingStatus;
                    if (TextUtils.equals(processingStatus, "success")) {

                        // A success without channel data still completes, with empty card number
                        // and brand.
                        if (null != cashierQueryCardResult.channel) {
                            CardInfoDTO cardInfoDTO = cashierQueryCardResult.channel;
                            cashierQueryCardCallBack.onCard(cardInfoDTO.cardNo, cardInfoDTO.payBrand);
                        } else {
                            cashierQueryCardCallBack.onCard("", "");
                        }
                    } else if (TextUtils.equals(processingStatus, "processing")) {
                        int queryAgainTime;
                        try {
                            // queryAgainTime arrives as a string; for example "3" gives 3, while a
                            // null or non-numeric value such as "abc" reports the default error
                            // and skips onProcessing.
                            queryAgainTime = Integer.parseInt(cashierQueryCardResult.queryAgainTime);
                        } catch (NumberFormatException ex) {
                            cashierQueryCardCallBack.onError(defaultErrorMessage);
                            return;
                        }
                        cashierQueryCardCallBack.onProcessing(cashierQueryCardResult.queryAgain, queryAgainTime);
                    } else if (TextUtils.equals(processingStatus, "redirect")) {
                        // redirectContext is a JSON string parsed into RedirectContext; its param
                        // is rewritten by TngEndeCodeUtils.convertParams like the payment
                        // redirect.
                        RedirectContext redirectContext = JsonUtils.fromJson(cashierQueryCardResult.redirectContext, RedirectContext.class);
                        String targetUrl = redirectContext.getTargetUrl();
                        String param = redirectContext.getParam();
                        param = TngEndeCodeUtils.convertParams(param);
                        cashierQueryCardCallBack.onRedirect(targetUrl, param);
                    } else if (TextUtils.equals(processingStatus, "fail")) {
                        // A fail status passes the server title and message as they are, without
                        // the default fallback.
                        cashierQueryCardCallBack.onFail(cashierQueryCardResult.errorTitle, cashierQueryCardResult.errorMessage);
                    } else {
                        cashierQueryCardCallBack.onError(defaultErrorMessage);
                    }

                } else {
                    cashierQueryCardCallBack.onError(defaultErrorMessage);
                }
            }
        };

        TNGKitAyncTask.asyncTask(tngKitRunner);
    }

    /**
     * Lists cards for auto reload; users in the grayscale group get only credit and debit cards,
     * others get an unfiltered list.
     */
    public void queryAutoReloadCardList(CashierQueryCardListCallBack cashierQueryCardListCallBack) {
        String validCardType = "";
        // Unlike the other public methods this does no Activity check itself; queryCardList does
        // it before sending.
        if (ReloadNewFlowGrayscaleHelper.isUserInGrayscale(context)) {
            //灰度中的用户 只查询信用卡，借记卡
            validCardType = "CREDIT,DEBIT";
        } else {
            //非灰度用户 不过滤卡类型
            validCardType = "";
        }
        queryCardList("autoReload", validCardType, cashierQueryCardListCallBack);
    }

    /**
     * Reload always asks for every card type, whatever the grayscale state.
     */
    public void queryReloadCardList(CashierQueryCardListCallBack cashierQueryCardListCallBack) {
        queryCardList("reload", "", cashierQueryCardListCallBack);

    }

    /**
     * Fetches saved cards for the given source and card-type filter, then reports whether the list
     * holds no new-card channels, only new-card channels, or a mix.
     */
    public void queryCardList(final String fromType, final String validCardType, final CashierQueryCardListCallBack cashierQueryCardListCallBack) {
        if (null == context) {
            return;
        }
        if (((Activity) context).isFinishing()) {
            return;
        }
        TNGKitAyncTask.TNGKitRunner tngKitRunner = new TNGKitAyncTask.TNGKitRunner() {
            @Override
            public Object execute() throws Exception {
                return runRequest();
            }

            @Override
            public void onRPCSuccess(Object o) {
                handleResult((CashierCardListResult) o);
            }

            @Override
            public void onRPCFailure(IAPError e) {
                if (null == context) {
                    return;
                }
                if (((Activity) context).isFinishing()) {
                    return;
                }
                // All RPC failures are reported as the fixed timeout message.
                cashierQueryCardListCallBack.onError(timeoutMessage);
            }

            public CashierCardListResult runRequest() throws Exception {
                CashierCardListResult cashierCardListResult = null;
                CashierCardFacade cashierCardFacade = RPCProxyHost.getInterfaceProxy(CashierCardFacade.class);
                CashierCardListRequest cashierCardListRequest = new CashierCardListRequest();
                cashierCardListRequest.envInfo = RpcMobileEnvInfoUtils.buildMobileEnvInfo();
                // fromType and validCardType go to the server as given; an empty validCardType is
                // sent as "" rather than left out.
                cashierCardListRequest.fromType = fromType;
                cashierCardListRequest.validCardType = validCardType;
                cashierCardListResult = cashierCardFacade.cardList(cashierCardListRequest);
                return cashierCardListResult;
            }

            // The server message is used for an unsuccessful result or missing channels, and the
            // default text for a parse failure or a null result.
            public void handleResult(CashierCardListResult cashierCardListResult) {
                if (cashierCardListResult != null) {
                    if (null == context) {
                        return;
                    }
                    if (((Activity) context).isFinishing()) {
                        return;
                    }

                    if (cashierCardListResult.success) {
                        // The channels object is turned back into text with toString() and parsed,
                        // so that text must be a JSON array for the parse to succeed.
                        Object obj = cashierCardListResult.getChannels();
                        if (obj != null) {
                            ArrayList<Channels> channels = null;
                            // Unlike the top-up page, a parse failure here is caught and reported
                            // as the default error instead of escaping the handler.
                            try {
                                channels = (ArrayList) JsonUtils.fromJsonType(obj.toString(), new TypeToken<List<Channels>>() {
                                }.getType());
                            } catch (Exception ex) {
                                cashierQueryCardListCallBack.onError(getErrorMessage(defaultErrorMessage));
                                return;
                            }

                            // A null parse result, for example from an empty or null JSON text, is
                            // treated like a parse failure.
                            if (channels == null) {
                                cashierQueryCardListCallBack.onError(getErrorMessage(defaultErrorMessage));
                                return;
                            }

                            // Only the new-card filter is used here; the saved side is the whole
                            // sorted list.
                            ArrayList<Channels> newCardChannels = ChannelsListProcessor.filterNewCardChannels(channels);
                            // No new-card channels: the caller gets the count and the sorted full
                            // list, for example 4 saved cards gives onNoNewCards(4, list).
                            if (newCardChannels.size() == 0) {
                                channels = ChannelsListProcessor.sortChannels(channels);
                                cashierQueryCardListCallBack.onNoNewCards(channels.size(), channels);
                            } else if (channels.size() == newCardChannels.size() ? newCardChannels.containsAll(channels) : false) {
                                channels = ChannelsListProcessor.sortChannels(channels);
                                cashierQueryCardListCallBack.onSameCards(newCardChannels, channels);
                            } else {
                                channels = ChannelsListProcessor.sortChannels(channels);
                                cashierQueryCardListCallBack.onMixedCards(newCardChannels, channels);
                            }
                        } else {
                            cashierQueryCardListCallBack.onError(getErrorMessage(cashierCardListResult.errorMessage));
                        }
                    } else {
                        cashierQueryCardListCallBack.onError(getErrorMessage(cashierCardListResult.errorMessage));
                    }
                } else {
                    cashierQueryCardListCallBack.onError(getErrorMessage(defaultErrorMessage));
                }
            }
        };
        TNGKitAyncTask.asyncTask(tngKitRunner);
    }
}
