/*
 * Runs a cashier payment as a sequence of background RPCs on one instance: consult fetches the
 * cashier order and picks its BALANCE channel, pay submits that channel with a password token,
 * queryResult polls until the payment leaves the processing state, and sendRiskEvent reports a
 * verification outcome. The consult step fills cashierOrderId, businessNo and channelIndex, and
 * pay, queryResult and sendRiskEvent read them, so a consult must complete on the same instance
 * first. Each call hands an anonymous TNGKitRunner to TNGKitAyncTask: execute builds and sends the
 * request, onRPCSuccess maps the server result onto the caller's callback, and onRPCFailure maps
 * the IAPError onto a failed result of the same type.
 */
package my.com.dorrevia.ewallet.ui.tpa;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.iap.android.common.rpcintegration.RPCProxyHost;
import com.alipay.plus.android.tngkit.sdk.TNGKitManager;
import com.alipay.plus.android.tngkit.sdk.task.TNGKitAyncTask;
import com.alipay.plus.android.tngkit.sdk.tpa.riskpay.pay.BaseOnlineRiskPayResult;
import com.alipay.plus.android.tngkit.sdk.tpa.riskpay.pay.IBaseOnlineRiskPayCallBack;
import com.alipay.plus.android.tngkit.sdk.tpa.riskpay.pay.IOnlineRiskPayConsultCallBack;
import com.alipay.plus.android.tngkit.sdk.tpa.riskpay.pay.IOnlineRiskPayResultCallBack;
import com.alipay.plus.android.tngkit.sdk.tpa.riskpay.pay.OnlineRiskPayConsultResult;
import com.alipay.plus.android.tngkit.sdk.tpa.riskpay.pay.OnlineRiskPayResult;
import com.alipay.plus.android.tngkit.sdk.tpa.riskpay.rpcmode.component.domain.model.result.CashierRpcResult;
import com.alipay.plus.android.tngkit.sdk.tpa.riskpay.rpcmode.component.domain.model.result.WalletBaseResult;
import com.alipay.plus.android.tngkit.sdk.tpa.riskpay.rpcmode.prototype.cashier.rpc.CashierRiskEventFacade;
import com.alipay.plus.android.tngkit.sdk.tpa.riskpay.rpcmode.prototype.cashier.rpc.CashierRpcFacade;
import com.alipay.plus.android.tngkit.sdk.tpa.riskpay.rpcmode.prototype.cashier.rpc.request.CashierMainRequest;
import com.alipay.plus.android.tngkit.sdk.tpa.riskpay.rpcmode.prototype.cashier.rpc.request.CashierPayQueryRequest;
import com.alipay.plus.android.tngkit.sdk.tpa.riskpay.rpcmode.prototype.cashier.rpc.request.CashierPayRequest;
import com.alipay.plus.android.tngkit.sdk.tpa.riskpay.rpcmode.prototype.cashier.rpc.request.CashierRiskEventRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 在线支付能力
 */
public class OnlineRiskPayComponent {

    private static final String TAG = OnlineRiskPayComponent.class.getSimpleName();

    /**
     * Order state taken from the most recent consult that returned attributes, and shared by pay,
     * queryResult and sendRiskEvent; each later consult with attributes overwrites it.
     */
    private String cashierOrderId;
    private String businessNo;
    /**
     * Index of the BALANCE channel from the last consult with attributes, or null when that
     * consult listed no BALANCE channel, in which case pay and sendRiskEvent refuse to send
     * anything.
     */
    private String channelIndex;

    /**
     * An empty orderId or a null callback is only logged and the method returns, so no callback
     * fires and no request is made in those cases.
     */
    public void consult(final String orderId, final IOnlineRiskPayConsultCallBack riskPayConsultCallBack) {
        if(TextUtils.isEmpty(orderId)) {
            LoggerWrapper.e(TAG, "orderId is null");
            return;
        }

        if(null == riskPayConsultCallBack) {
            LoggerWrapper.e(TAG, "riskPayConsultCallBack is null");
            return;
        }

        TNGKitAyncTask.asyncTask(new TNGKitAyncTask.TNGKitRunner() {

            @Override
            public Object execute() throws Exception {
                // The object returned here is what onRPCSuccess receives and casts back to
                // CashierRpcResult.
                return requestCashierMain();
            }

            @Override
            public void onRPCSuccess(Object result) {
                handleResult((CashierRpcResult)result);
            }

            @Override
            public void onRPCFailure(IAPError error) {
                // A transport or RPC failure reaches the caller through the same callback as a
                // server answer, with success false and no verification data.
                OnlineRiskPayConsultResult riskPayConsultResult = new OnlineRiskPayConsultResult();
                riskPayConsultResult.success = false;
                riskPayConsultResult.errorCode = error.errorCode;
                riskPayConsultResult.errorMessage = error.errorMessage;
                riskPayConsultCallBack.complete(riskPayConsultResult);
            }

            public CashierRpcResult requestCashierMain() throws Exception {
                CashierRpcFacade requestService = RPCProxyHost.getInterfaceProxy(CashierRpcFacade.class);
                CashierMainRequest cashierMainRequest = new CashierMainRequest();
                // The order id is concatenated into a small JSON string; for orderId ABC123 the
                // server receives {"bizNo":"ABC123"}.
                cashierMainRequest.externalInfo = "{\"bizNo\":\"" + orderId + "\"}";
                cashierMainRequest.envInfo = TNGKitManager.getMobileEnvInfo();
                CashierRpcResult cashierRpcResult = requestService.cashierMain(cashierMainRequest);
                return cashierRpcResult;
            }

            public void handleResult(CashierRpcResult result) {
                if (null != result) {
                    OnlineRiskPayConsultResult riskPayConsultResult = new OnlineRiskPayConsultResult();
                    // Status fields are copied before any attribute is read, so every completion
                    // path below reports the server's success, code and message.
                    riskPayConsultResult.success = result.success;
                    riskPayConsultResult.errorCode = result.errorCode;
                    riskPayConsultResult.errorMessage = result.errorMessage;
                    Map<String, Object> map = result.attributes;
                    // Without attributes or channels, the callback still gets the server's
                    // success, code and message, but no verification data. Without attributes the
                    // stored order fields stay unchanged.
                    if(null == map) {
                        riskPayConsultCallBack.complete(riskPayConsultResult);
                        return;
                    }

                    // cashierOrderId and businessNo are stored before the channels are read, and
                    // channelIndex is cleared, so only this consult's BALANCE channel sets it.
                    OnlineRiskPayComponent.this.cashierOrderId = result.cashierOrderId;
                    OnlineRiskPayComponent.this.businessNo = (String) map.get("business_no");
                    OnlineRiskPayComponent.this.channelIndex = null;
                    // The channels value is read as a list of fastjson JSONObjects, each
                    // describing one pay tool with its payToolType, channelIndex and optional
                    // riskChallengeView.
                    List<JSONObject> channels = (List)map.get("channels");
                    if(null == channels || channels.size()==0){
                        riskPayConsultCallBack.complete(riskPayConsultResult);
                        return;
                    }

                    // Only the first channel whose payToolType is BALANCE is used, and the break
                    // ends the scan there; for channels [CARD, BALANCE, BALANCE] channelIndex
                    // comes from the entry at index 1 and the last entry is never read.
                    for(int i = 0; i < channels.size(); i++) {
                        JSONObject channelJO = channels.get(i);
                        if(null != channelJO && TextUtils.equals(channelJO.getString("payToolType"), "BALANCE")) {
                            if(null != channelJO) {
                                // channelIndex is stored even when the channel has no
                                // riskChallengeView, so pay can still run while
                                // verificationMethod, businessNo and result stay unset in the
                                // consult result.
                                OnlineRiskPayComponent.this.channelIndex = (String) channelJO.get("channelIndex");
                                JSONObject riskChallengeViewJO = channelJO.getJSONObject("riskChallengeView");
                                if(null != riskChallengeViewJO) {
                                    String challengeResult = riskChallengeViewJO.getString("result");
                                    // verificationMethod and result come from the same
                                    // riskChallengeView object, and businessNo is the value stored
                                    // from the attributes map above, not read from the channel.
                                    riskPayConsultResult.verificationMethod = riskChallengeViewJO.getString("verificationMethod");
                                    riskPayConsultResult.businessNo = OnlineRiskPayComponent.this.businessNo;
                                    riskPayConsultResult.result = challengeResult;
                                }
                            }
                            break;
                        }
                    }

                    // Reached both when a BALANCE channel was found and when none was; in the
                    // second case the caller gets only the status fields and channelIndex stays
                    // null.
                    riskPayConsultCallBack.complete(riskPayConsultResult);
                }
            }
        });
    }

    /**
     * Submits the channel chosen by consult; unlike the other checks, missing consult data is
     * reported to the callback with an invalid-parameter code instead of only being logged.
     */
    public void pay(final String token, final boolean finishedPaymentRiskChallenge, final IBaseOnlineRiskPayCallBack resultCallback) {
        if(TextUtils.isEmpty(token)) {
            LoggerWrapper.e(TAG, "token is null");
            return;
        }

        if(null == resultCallback) {
            LoggerWrapper.e(TAG, "resultCallback is null");
            return;
        }

        // TextUtils.isEmpty treats null and an empty string alike, so a consult that stored no
        // business_no or found no BALANCE channel stops here.
        if(TextUtils.isEmpty(businessNo) || TextUtils.isEmpty(channelIndex)){
            BaseOnlineRiskPayResult result = new BaseOnlineRiskPayResult();
            result.errorCode = "alipay.error.code.ERROR_CODE_INVALID_PARAMETE";
            result.errorMessage = "Please check businessNo or channelIndex";
            resultCallback.complete(result);
            return;
        }

        TNGKitAyncTask.asyncTask(new TNGKitAyncTask.TNGKitRunner() {

            @Override
            public Object execute() throws Exception {
                return requestCashierPay();
            }

            @Override
            public void onRPCSuccess(Object result) {
                handleResult((CashierRpcResult)result);
            }

            @Override
            public void onRPCFailure(IAPError error) {
                BaseOnlineRiskPayResult riskPayResult = new BaseOnlineRiskPayResult();
                riskPayResult.success = false;
                riskPayResult.errorCode = error.errorCode;
                riskPayResult.errorMessage = error.errorMessage;
                resultCallback.complete(riskPayResult);
            }

            public CashierRpcResult requestCashierPay() throws Exception {
                CashierRpcFacade requestService = RPCProxyHost.getInterfaceProxy(CashierRpcFacade.class);
                CashierPayRequest payRequest = new CashierPayRequest();
                // The request always carries exactly one channel index, the one the last consult
                // picked.
                List<String> channels = new ArrayList<String>();
                channels.add(channelIndex);
                payRequest.channelIndexes = channels;
                payRequest.cashierOrderId = cashierOrderId;
                // The challenge flag is passed through as given by the caller.
                payRequest.finishedPaymentRiskChallenge = finishedPaymentRiskChallenge;
                Map<String, String> extMap = new HashMap<String, String>();
                // pwd_verify_pass is always "true" in a pay request, whereas sendRiskEvent lets
                // its caller supply that value; the token and the stored businessNo travel with it
                // in extParams.
                extMap.put("pwd_verify_pass", "true");
                extMap.put("pwd_verify_token", token);
                extMap.put("business_no", businessNo);
                payRequest.extParams = extMap;
                CashierRpcResult cashierRpcResult = requestService.cashierPay(payRequest);
                return cashierRpcResult;
            }

            public void handleResult(CashierRpcResult result) {
                if (null != result) {
                    BaseOnlineRiskPayResult riskPayResult = new BaseOnlineRiskPayResult();
                    riskPayResult.success = result.success;
                    riskPayResult.errorCode = result.errorCode;
                    riskPayResult.errorMessage = result.errorMessage;
                    // The raw attributes map is handed on so the caller can read server fields
                    // that this class does not map itself.
                    riskPayResult.attributes = result.attributes;
                    resultCallback.complete(riskPayResult);
                }
            }
        });
    }

    /**
     * Polls the payment status for the stored cashierOrderId; it needs a prior consult that
     * returned attributes, and an empty id or null callback is only logged.
     */
    public void queryResult(final IOnlineRiskPayResultCallBack resultCallBack) {
        if(TextUtils.isEmpty(cashierOrderId)) {
            LoggerWrapper.e(TAG, "cashierOrderId is null");
            return;
        }

        if(null == resultCallBack) {
            LoggerWrapper.e(TAG, "riskPayResultCallBack is null");
            return;
        }

        TNGKitAyncTask.asyncTask(new TNGKitAyncTask.TNGKitRunner() {

            @Override
            public Object execute() throws Exception {
                return requestCashierPayQuery();
            }

            @Override
            public void onRPCSuccess(Object result) {
                handleResult((CashierRpcResult)result);
            }

            @Override
            public void onRPCFailure(IAPError error) {
                OnlineRiskPayResult riskPayResult = new OnlineRiskPayResult();
                riskPayResult.success = false;
                riskPayResult.errorCode = error.errorCode;
                riskPayResult.errorMessage = error.errorMessage;
                resultCallBack.complete(riskPayResult);
            }

            public CashierRpcResult requestCashierPayQuery() throws Exception{
                // Returns the first response whose processingStatus is anything other than
                // processing, a missing status included, while a null response or null attributes
                // counts as still pending and leads to another attempt.
                CashierRpcResult cashierRpcResult;

                // At most 15 queries are made, each followed by a 1-second pause, so polling
                // spans about 15 seconds.
                for (int i = 0; i < 15; i++) {
                    CashierRpcFacade requestService = RPCProxyHost.getInterfaceProxy(CashierRpcFacade.class);
                    CashierPayQueryRequest queryRequest = new CashierPayQueryRequest();
                    queryRequest.cashierOrderId = cashierOrderId;
                    cashierRpcResult = requestService.cashierPayQuery(queryRequest);
                    if (cashierRpcResult != null) {
                        Map<String, Object> map = cashierRpcResult.attributes;
                        if (map != null) {
                            String processingStatus = (String) map.get("processingStatus");
                            // TextUtils.equals is null-safe, so a null processingStatus ends
                            // polling and returns that response as final.
                            if (!TextUtils.equals("processing", processingStatus)) {
                                return cashierRpcResult;
                            }
                        }
                    }
                    // Example: processing on attempts one and two and success on attempt three
                    // returns after two pauses, about two seconds.
                    Thread.sleep(1000);
                }

                // After 15 pending answers a fresh result carrying only this error code is
                // returned; success, message and attributes are not set here, so handleResult
                // passes on just the code.
                CashierRpcResult timeoutResult = new CashierRpcResult();
                timeoutResult.errorCode = "AE15001858018002";
                return timeoutResult;
            }

            public void handleResult(CashierRpcResult cashierRpcResult) {
                if (null != cashierRpcResult) {
                    // Builds the final result for the caller from a server answer or from the
                    // timeout result built above.
                    OnlineRiskPayResult riskPayResult = new OnlineRiskPayResult();
                    riskPayResult.success = cashierRpcResult.success;
                    riskPayResult.errorCode = cashierRpcResult.errorCode;
                    riskPayResult.errorMessage = cashierRpcResult.errorMessage;
                    Map<String, Object> map = cashierRpcResult.attributes;
                    if(null != map) {
                        riskPayResult.attributes = map;
                        // merchantName and processingStatus are cast straight to String from the
                        // attributes map.
                        String merchantName = (String) map.get("merchantName");
                        String processingStatus = (String) map.get("processingStatus");
                        riskPayResult.merchantName = merchantName;
                        riskPayResult.processingStatus = processingStatus;
                        // totalAmount is expected as a fastjson JSONObject; amount, currency and
                        // currencyCode are copied as strings, and all three stay unset when
                        // totalAmount is absent.
                        JSONObject totalAmount = (JSONObject) map.get("totalAmount");
                        if(null != totalAmount) {
                            String amount = totalAmount.getString("amount");
                            String currency = totalAmount.getString("currency");
                            String currencyCode = totalAmount.getString("currencyCode");
                            riskPayResult.amount = amount;
                            riskPayResult.currency = currency;
                            riskPayResult.currencyCode = currencyCode;
                        }
                    }

                    // cashierOrderId comes from this instance rather than the response, so the
                    // timeout result carries it too.
                    riskPayResult.cashierOrderId = cashierOrderId;
                    riskPayResult.errorMessage = cashierRpcResult.errorMessage;
                    resultCallBack.complete(riskPayResult);
                }
            }
        });
    }

    /**
     * Sends a risk event for the consulted order with flag as pwd_verify_pass; a missing token or
     * missing consult data is only logged, and no callback is taken, so the outcome never reaches
     * the caller.
     */
    public void sendRiskEvent(final String token, final String flag){
        if(TextUtils.isEmpty(token)) {
            LoggerWrapper.e(TAG, "token is null");
            return;
        }

        if(TextUtils.isEmpty(businessNo) || TextUtils.isEmpty(channelIndex)){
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
                handleResult((WalletBaseResult)result);
            }

            @Override
            public void onRPCFailure(IAPError error) {

            }

            public WalletBaseResult requestRiskEvent() throws Exception {
                CashierRiskEventFacade requestService = RPCProxyHost.getInterfaceProxy(CashierRiskEventFacade.class);
                CashierRiskEventRequest eventRequest = new CashierRiskEventRequest();
                List<String> channels = new ArrayList<String>();
                // The event names the same single channel and cashier order that pay would use.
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
