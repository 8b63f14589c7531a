/*
 * Runs a balance payment with risk checks as four cashier RPCs, each issued inside a
 * TNGKitAyncTask runner whose outcome is reported to a caller callback. riskViewConsulting must
 * come first: its handler stores cashierOrderId, businessNo and channelIndex in instance fields,
 * and riskPayWithToken, riskPayResult and pinPayVerifyEvent read those fields and refuse to start
 * while the ones they need are empty. The expected order is consult, pay with the password token,
 * then poll for the final status; a later consult replaces the stored state, so one instance
 * serves one order at a time.
 */
package com.alipay.plus.android.tngkit.sdk.tpa.riskpay;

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

public class OnlineRiskPayComponent {

    private static final String TAG = "OnlineRiskPayComponent";
    /**
     * These three fields are written only by the consult handler and read by the later steps;
     * businessNo comes from the "business_no" attribute and channelIndex from the first BALANCE
     * channel.
     */
    private String businessNo;
    private String channelIndex;
    private String cashierOrderId;

    /**
     * 余额支付-消费风控查询接口
     */
    public void riskViewConsulting(final String orderId,
                                   final IOnlineRiskPayConsultCallBack callback) {
        // Bad input is only logged: the method returns without calling back, so the caller gets no
        // answer at all.
        if (TextUtils.isEmpty(orderId)) {
            LoggerWrapper.e(TAG, "orderId is null");
            return;
        }
        if (callback == null) {
            LoggerWrapper.e(TAG, "riskPayConsultCallBack is null");
            return;
        }
        TNGKitAyncTask.asyncTask(new TNGKitAyncTask.TNGKitRunner() {

            @Override
            public Object execute() throws Exception {
                return requestConsult();
            }

            @Override
            public void onRPCSuccess(Object rpcResult) {
                // The runner's result is cast to CashierRpcResult, which is what requestConsult
                // returns.
                handleConsultResult((CashierRpcResult) rpcResult);
            }

            public CashierRpcResult requestConsult() throws Exception {
                CashierRpcFacade rpcFacade = RPCProxyHost.getInterfaceProxy(
                        CashierRpcFacade.class);
                CashierMainRequest request = new CashierMainRequest();
                // orderId is spliced into the JSON text unescaped, so it must not contain quotes
                // or backslashes; orderId 123 gives {"bizNo":"123"}.
                String extInfo = "{\"bizNo\":\"" + orderId + "\"}";
                request.externalInfo = extInfo;
                request.envInfo = TNGKitManager.getMobileEnvInfo();
                return rpcFacade.cashierMain(request);
            }

            public void handleConsultResult(CashierRpcResult result) {
                // A null RPC result ends the flow without calling back.
                if (result == null) {
                    return;
                }
                OnlineRiskPayConsultResult onlineRiskPayConsultResult =
                        new OnlineRiskPayConsultResult();
                // Copied before attributes are examined, so every callback below carries the RPC's
                // success flag and error fields.
                onlineRiskPayConsultResult.success = result.success;
                onlineRiskPayConsultResult.errorCode = result.errorCode;
                onlineRiskPayConsultResult.errorMessage = result.errorMessage;
                Map<String, Object> attributesMap = result.attributes;
                // Returning here leaves any fields stored by an earlier consult untouched.
                if (attributesMap == null) {
                    callback.complete(onlineRiskPayConsultResult);
                    return;
                }
                // These fields are saved for the later pay and event calls before looking for a
                // BALANCE channel. If no BALANCE channel exists, channelIndex stays empty, so the
                // pay step later fails its parameter check.
                cashierOrderId = result.cashierOrderId;
                businessNo = (String) attributesMap.get("business_no");
                // Cleared so an index from an earlier consult is not reused when this result has
                // no BALANCE channel.
                channelIndex = null;
                // The cast is unchecked; elements are expected to be fastjson JSONObjects with
                // payToolType, channelIndex and an optional riskChallengeView.
                List<JSONObject> list = (List<JSONObject>) attributesMap.get("channels");
                if (list == null || list.size() == 0) {
                    callback.complete(onlineRiskPayConsultResult);
                    return;
                }

                // only the first BALANCE channel is used
                for (int i = 0; i < list.size(); i++) {
                    JSONObject itemJsonObject = list.get(i);
                    if (itemJsonObject != null) {
                        String paytoolTypeJson = itemJsonObject.getString("payToolType");
                        // Exact, case-sensitive match; an item without payToolType never matches.
                        if (TextUtils.equals(paytoolTypeJson, "BALANCE")) {
                            if (itemJsonObject != null) {
                                // A BALANCE item without channelIndex leaves it null, which the
                                // pay step's parameter check then rejects.
                                channelIndex = (String) itemJsonObject.get("channelIndex");
                                JSONObject riskChallengeViewJson =
                                        itemJsonObject.getJSONObject("riskChallengeView");
                                // Without a riskChallengeView only channelIndex is taken, so the
                                // pay step can proceed while the consult result carries no
                                // verificationMethod, businessNo or challenge result.
                                if (riskChallengeViewJson != null) {
                                    String challengeResult = riskChallengeViewJson.getString("result");
                                    String verificationMethod =
                                            riskChallengeViewJson.getString("verificationMethod");
                                    onlineRiskPayConsultResult.verificationMethod =
                                            verificationMethod;
                                    onlineRiskPayConsultResult.businessNo = businessNo;
                                    onlineRiskPayConsultResult.result = challengeResult;
                                }

                            }
                            break;
                        }
                    }
                }
                // Reached whether or not a BALANCE channel was found; the consult result itself
                // does not show which.
                callback.complete(onlineRiskPayConsultResult);
            }

            @Override
            public void onRPCFailure(IAPError error) {
                // Failures still call back, with success false and the error's code and message.
                OnlineRiskPayConsultResult result = new OnlineRiskPayConsultResult();
                result.success = false;
                result.errorCode = error.errorCode;
                result.errorMessage = error.errorMessage;
                callback.complete(result);
            }
        });
    }

    /**
     * 余额支付-消费風控支付接口(发起支付提交)
     *
     * @param cloudReturn    true：不再进行风控验证，false：支付结果再次进入风控返回
     */
    public void riskPayWithToken(final String token, final boolean cloudReturn,
                                 final IBaseOnlineRiskPayCallBack resultCallback) {
        // Token and callback problems return silently; missing consult state, checked next, is the
        // only case reported through the callback.
        if (TextUtils.isEmpty(token)) {
            LoggerWrapper.e(TAG, "token is null");
            return;
        }
        if (resultCallback == null) {
            LoggerWrapper.e(TAG, "resultCallback is null");
            return;
        }
        // Example: a consult whose channels had no BALANCE entry leaves channelIndex null, so this
        // branch answers instead of sending a pay request.
        if (TextUtils.isEmpty(businessNo) || TextUtils.isEmpty(channelIndex)) {
            BaseOnlineRiskPayResult result = new BaseOnlineRiskPayResult();
            result.errorCode = OnlineRiskPayErrorCode.ERROR_CODE_INVALID_PARAMETE;
            result.errorMessage = "Please check businessNo or channelIndex";
            resultCallback.complete(result);
            return;
        }
        TNGKitAyncTask.asyncTask(new TNGKitAyncTask.TNGKitRunner() {

            @Override
            public Object execute() throws Exception {
                return requestPay();
            }

            @Override
            public void onRPCSuccess(Object rpcResult) {
                handlePayResult((CashierRpcResult) rpcResult);
            }

            public CashierRpcResult requestPay() throws Exception {
                CashierRpcFacade rpcFacade = RPCProxyHost.getInterfaceProxy(
                        CashierRpcFacade.class);
                CashierPayRequest request = new CashierPayRequest();
                List<String> idxList = new ArrayList<>();
                // Only the single BALANCE channel chosen at consult time is sent.
                idxList.add(channelIndex);
                request.channelIndexes = idxList;
                // cashierOrderId comes from the same consult that supplied businessNo and
                // channelIndex.
                request.cashierOrderId = cashierOrderId;
                request.finishedPaymentRiskChallenge = cloudReturn;
                Map<String, String> params = new HashMap<>();
                // Password verification is declared passed here, while pinPayVerifyEvent sends the
                // caller's verifyPass value instead.
                params.put("pwd_verify_pass", "true");
                params.put("pwd_verify_token", token);
                params.put("business_no", businessNo);
                request.extParams = params;
                return rpcFacade.cashierPay(request);
            }

            public void handlePayResult(CashierRpcResult result) {
                if (result == null) {
                    return;
                }
                BaseOnlineRiskPayResult payResult = new BaseOnlineRiskPayResult();
                payResult.success = result.success;
                payResult.errorCode = result.errorCode;
                payResult.errorMessage = result.errorMessage;
                // The attributes map is passed through unchanged; a null result above ends without
                // calling back.
                payResult.attributes = result.attributes;
                resultCallback.complete(payResult);
            }

            @Override
            public void onRPCFailure(IAPError error) {
                // Failures still reach the callback with success false.
                BaseOnlineRiskPayResult result = new BaseOnlineRiskPayResult();
                result.success = false;
                result.errorCode = error.errorCode;
                result.errorMessage = error.errorMessage;
                resultCallback.complete(result);
            }
        });
    }

    /**
     * 余额支付-消费风控最终支付状态查询接口（发起支付后轮询）
     */
    public void riskPayResult(final IOnlineRiskPayResultCallBack callback) {
        // cashierOrderId is only set by a consult, so polling before one returns here without
        // calling back.
        if (TextUtils.isEmpty(cashierOrderId)) {
            LoggerWrapper.e(TAG, "cashierOrderId is null");
            return;
        }
        if (callback == null) {
            LoggerWrapper.e(TAG, "riskPayResultCallBack is null");
            return;
        }
        TNGKitAyncTask.asyncTask(new TNGKitAyncTask.TNGKitRunner() {

            @Override
            public Object execute() throws Exception {
                return pollPayResult();
            }

            @Override
            public void onRPCSuccess(Object rpcResult) {
                handlePollResult((CashierRpcResult) rpcResult);
            }

            // The whole polling loop runs inside execute, so onRPCSuccess sees only the final
            // answer.
            public CashierRpcResult pollPayResult() throws Exception {
                CashierRpcResult result = null;
                CashierPayQueryRequest request;
                // Each query is followed by a one-second sleep, so polling spans about 15 seconds.
                for (int i = 0; i < 15; i++) {
                    // A fresh proxy is fetched for every query.
                    CashierRpcFacade rpcFacade = RPCProxyHost.getInterfaceProxy(
                            CashierRpcFacade.class);
                    request = new CashierPayQueryRequest();
                    request.cashierOrderId = cashierOrderId;
                    result = rpcFacade.cashierPayQuery(request);
                    // Polling stops at the first answer whose attributes exist and whose
                    // processingStatus is anything but "processing", including a missing status,
                    // since TextUtils.equals("processing", null) is false; a null answer or null
                    // attributes means another round.
                    if (result != null) {
                        Map<String, Object> attributesMap = result.attributes;
                        if (attributesMap != null && !TextUtils.equals("processing",
                                (String) attributesMap.get("processingStatus"))) {
                            return result;
                        }
                    }
                    // An interruption during the sleep throws out of execute and ends polling.
                    Thread.sleep(1000);
                }
                // After 15 answers that all say processing, a result with this fixed error code
                // and no attributes is returned as the polling answer.
                result = new CashierRpcResult();
                result.errorCode = "AE15001858018002";
                return result;
            }

            public void handlePollResult(CashierRpcResult result) {
                if (result == null) {
                    return;
                }
                OnlineRiskPayResult onlineRiskPayResult = new OnlineRiskPayResult();
                onlineRiskPayResult.success = result.success;
                onlineRiskPayResult.errorCode = result.errorCode;
                onlineRiskPayResult.errorMessage = result.errorMessage;
                Map<String, Object> attributesMap = result.attributes;
                // Without attributes the caller gets only the success flag, the error fields and
                // cashierOrderId.
                if (attributesMap != null) {
                    onlineRiskPayResult.attributes = attributesMap;
                    String merchantName = (String) attributesMap.get("merchantName");
                    String processingStatus = (String) attributesMap.get("processingStatus");
                    onlineRiskPayResult.merchantName = merchantName;
                    onlineRiskPayResult.processingStatus = processingStatus;
                    // totalAmount is expected as a fastjson JSONObject holding amount, currency
                    // and currencyCode strings.
                    JSONObject totalAmountJsonObject = (JSONObject) attributesMap.get("totalAmount");
                    if (totalAmountJsonObject != null) {
                        String amount = totalAmountJsonObject.getString("amount");
                        String currency = totalAmountJsonObject.getString("currency");
                        String currencyCode = totalAmountJsonObject.getString("currencyCode");
                        onlineRiskPayResult.amount = amount;
                        onlineRiskPayResult.currency = currency;
                        onlineRiskPayResult.currencyCode = currencyCode;
                    }
                }
                // Taken from the stored field rather than from the query answer.
                onlineRiskPayResult.cashierOrderId = cashierOrderId;
                onlineRiskPayResult.errorMessage = result.errorMessage;
                callback.complete(onlineRiskPayResult);
            }

            @Override
            public void onRPCFailure(IAPError error) {
                // As in the other steps, failure answers carry success false and the error's code
                // and message.
                OnlineRiskPayResult result = new OnlineRiskPayResult();
                result.success = false;
                result.errorCode = error.errorCode;
                result.errorMessage = error.errorMessage;
                callback.complete(result);
            }
        });
    }

    /**
     * 余额风控-支付密码二次出入后事件上报接口
     */
    public void pinPayVerifyEvent(final String token, final String verifyPass) {
        // This method has no callback; invalid input and missing consult state are only logged.
        if (TextUtils.isEmpty(token)) {
            LoggerWrapper.e(TAG, "token is null");
            return;
        }
        // Both must come from a prior consult; otherwise nothing is sent.
        if (TextUtils.isEmpty(businessNo) || TextUtils.isEmpty(channelIndex)) {
            LoggerWrapper.e(TAG, "businessNo or channelIndex is null");
            return;
        }
        TNGKitAyncTask.asyncTask(new TNGKitAyncTask.TNGKitRunner() {

            @Override
            public Object execute() throws Exception {
                return sendRiskEvent();
            }

            @Override
            public void onRPCSuccess(Object rpcResult) {
                handleRiskEventResult((WalletBaseResult) rpcResult);
            }

            public WalletBaseResult sendRiskEvent() throws Exception {
                CashierRiskEventFacade rpcFacade = RPCProxyHost.getInterfaceProxy(
                        CashierRiskEventFacade.class);
                CashierRiskEventRequest request = new CashierRiskEventRequest();
                List<String> idxList = new ArrayList<>();
                // Built from the same stored channelIndex, cashierOrderId and businessNo as the
                // pay request.
                idxList.add(channelIndex);
                request.channelIndexes = idxList;
                request.cashierOrderId = cashierOrderId;
                Map<String, String> params = new HashMap<>();
                params.put("pwd_verify_pass", verifyPass);
                params.put("pwd_verify_token", token);
                params.put("business_no", businessNo);
                request.extParams = params;
                return rpcFacade.sendEvent(request);
            }

            // The event report's outcome is discarded: both the success and the failure handlers
            // do nothing.
            public void handleRiskEventResult(WalletBaseResult result) {

            }

            @Override
            public void onRPCFailure(IAPError error) {

            }
        });
    }
}
