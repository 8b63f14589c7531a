/*
 * Acts on the risk result carried inside a response for risk-checked APIs. process extracts a JSON
 * result and a status code according to network type, and handleResult branches on the code. RC
 * starts identity verification on the main thread and, when it passes, adds securityId and
 * eventLinkId to the stored request body and resends it. RJ opens RiskRefuseActivity with a
 * scenario label and a per-API message, and any other code passes the response on to the caller's
 * listener. Most exceptions escape to dispatch, where RiskListener or RiskWebListener deliver the
 * unprocessed response instead.
 */
package my.com.dorrevia.ewallet.api.interceptor;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.mobile.verifyidentity.framework.engine.VIAction;
import com.alipay.mobile.verifyidentity.framework.engine.VIEngine;
import com.alipay.mobile.verifyidentity.framework.engine.VIResult;

import java.util.HashMap;
import java.util.Map;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.ApiUrl;
import my.com.dorrevia.ewallet.model.BaseBean;
import my.com.dorrevia.ewallet.ui.RiskRefuseActivity;
import my.com.dorrevia.ewallet.utils.Base64Utils;
import my.com.dorrevia.ewallet.utils.JsonUtils;
import my.com.dorrevia.ewallet.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 风险结果处理
 *
 */
public class SecurityProcessHelp {

    /**
     * Main-looper handler, so verification always starts on the main thread whatever thread
     * process runs on.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Refusal messages keyed by API name and shared by all instances; an API missing from the map
     * gives RiskRefuseActivity a null message.
     */
    private static HashMap<String, String> riskMessages = new HashMap<>();
    /**
     * businessScenario values that getScenarioName recognises.
     */
    private final String scenarioKey = "businessScenario";
    private final String prepaidScenario = "MobileTopupPrepaid";
    private final String postpaidScenario = "MobileTopupPostpaid";
    private final String payScenario = "CScanB";
    private final String transferScenario = "P2P";

    static {
        // Filled once when the class loads, so App.getInstance() must already return a live
        // application with its resources.
        riskMessages.put(ApiUrl.P2P_TRANSFER_URL, App.getInstance().getResources().getString(R.string.p2p_riskrj_content));
        riskMessages.put(ApiUrl.P2P_REQUEST_URL, App.getInstance().getResources().getString(R.string.p2p_riskrj_content));
        riskMessages.put(ApiUrl.SERVICE_PAY_URL, App.getInstance().getResources().getString(R.string.service_riskrj_content));
		riskMessages.put(ApiUrl.SERVICE_ORDER_URL, App.getInstance().getResources().getString(R.string.service_riskrj_content));
        riskMessages.put(ApiUrl.RELOAD_URL, App.getInstance().getResources().getString(R.string.reload_riskrj_content));
    }

    /**
     * Only OP_THIRDPARTY, OP_CONVENTIONAL and MPASS_CONVENTIONAL produce a result object; for any
     * other network type handleResult is not reached.
     */
    public void process(final RequestInfo requestInfo, InterceptorChain chain) throws Exception {
        JSONObject resultDataJsonObj = null;
        String statusCode = "";
        BaseBean baseBean = null;

        if (requestInfo.networkType == TNGNetWorkType.OP_THIRDPARTY) {
            try {
                // Third-party bodies are decoded with Base64Utils and then parsed; if the decoded
                // text is not JSON, the raw body goes to the web listener untouched.
                resultDataJsonObj = new JSONObject(Base64Utils.decodeString(requestInfo.responseBody));
            } catch (JSONException e) {
                if (requestInfo.webWalletListener != null) {
                    requestInfo.webWalletListener.onSuccess(requestInfo.responseBody);
                    return;
                }
            }
        } else if (requestInfo.networkType == TNGNetWorkType.OP_CONVENTIONAL) {
            // A body that does not map to BaseBean reaches the caller as an empty BaseBean, and a
            // bean with empty data is passed on as it is, since neither holds a risk result to
            // check.
            baseBean = JsonUtils.fromJson(requestInfo.responseBody, BaseBean.class);

            if (baseBean == null) {
                if (requestInfo.walletListener != null) {
                    requestInfo.walletListener.onSuccess(new BaseBean());
                    return;
                }
            }

            String data = baseBean != null ? baseBean.getData() : "";

            if (TextUtils.isEmpty(data)) {
                if (requestInfo.walletListener != null) {
                    requestInfo.walletListener.onSuccess(baseBean);
                    return;
                }
            }
            // data is itself JSON text; its statusCode, securityId and eventLinkId are read below.
            resultDataJsonObj = new JSONObject(data);

        } else if(requestInfo.networkType == TNGNetWorkType.MPASS_CONVENTIONAL){
            // Same unpacking as OP_CONVENTIONAL.
            baseBean = JsonUtils.fromJson(requestInfo.responseBody, BaseBean.class);

            if (baseBean == null) {
                if (requestInfo.walletListener != null) {
                    requestInfo.walletListener.onSuccess(new BaseBean());
                    return;
                }
            }

            String data = baseBean != null ? baseBean.getData() : "";

            if (TextUtils.isEmpty(data)) {
                if (requestInfo.walletListener != null) {
                    requestInfo.walletListener.onSuccess(baseBean);
                    return;
                }
            }
            resultDataJsonObj = new JSONObject(data);
        }

        if (resultDataJsonObj != null) {
            if (requestInfo.networkType == TNGNetWorkType.OP_THIRDPARTY) {
                // Third-party results name the field code, while the conventional ones use
                // statusCode. optString gives an empty string when the field is absent, and that
                // falls to the default branch.
                statusCode = resultDataJsonObj.optString("code");
            } else if (requestInfo.networkType == TNGNetWorkType.OP_CONVENTIONAL) {
                statusCode = resultDataJsonObj.optString("statusCode");
            } else if (requestInfo.networkType == TNGNetWorkType.MPASS_CONVENTIONAL) {
                statusCode = resultDataJsonObj.optString("statusCode");
            }
            handleResult(resultDataJsonObj, statusCode, requestInfo, baseBean);
        }
    }

    /**
     * Branches on the risk status code; RC and RJ hold the response back from the caller, and
     * every other code releases it.
     */
    private void handleResult(JSONObject resultDataJsonObj, String statusCode, final RequestInfo requestInfo, BaseBean baseBean) throws Exception {
        switch (statusCode) {
            case "RC":
                //需要安全验证
                if (requestInfo.walletListener != null) {
                    // Loading is hidden while the verification screen runs and is shown again just
                    // before the resend.
                    requestInfo.walletListener.hideLoading();
                }
                final String securityId = resultDataJsonObj.optString("securityId");
                final String eventLinkId = resultDataJsonObj.optString("eventLinkId");
                // verifyId carries the securityId from the response; verifyType is sent as the
                // string 1.
                final Map actionParams = new HashMap();
                actionParams.put("verifyId", securityId);
                actionParams.put("verifyType", String.valueOf(1));
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Falls back to the application context when the request carries none.
                        VIEngine.startVerify(requestInfo.context == null ? App.getInstance() : requestInfo.context, 8008, actionParams, null, new VIEngine.VIListener() {

                            @Override
                            public void onVerifyResult(VIResult verifyResult) {
                                // Only a non-null result whose code is 1000 counts as passed;
                                // anything else is reported through notifyVerifyFailure.
                                if (verifyResult != null && verifyResult.getResult() == 1000) {
                                    try {
                                        // Rebuilds the stored request body so the resend carries
                                        // the verification ids.
                                        Map tempObj = JsonUtils.fromJson(requestInfo.requestBody, Map.class);
                                        if (tempObj == null) return;
                                        // Where the ids go depends on the API and the type. For
                                        // RELOAD_URL they go into the top-level otherInfo JSON
                                        // string, and for MPASS_CONVENTIONAL they go at top level.
                                        // Otherwise they go into the parameters JSON string, or
                                        // into the otherInfo nested within it for
                                        // NESTED_OTHER_INFO_URL. Nested values are JSON strings,
                                        // so each is parsed, edited and written back as a string.
                                        if (TextUtils.equals(ApiUrl.RELOAD_URL, requestInfo.apiName)) {
                                            String otherInfo = (String) tempObj.get("otherInfo");
                                            JSONObject otherInfoObj = new JSONObject(otherInfo);
                                            otherInfoObj.put("securityId", securityId);
                                            otherInfoObj.put("eventLinkId", eventLinkId);
                                            tempObj.put("otherInfo", otherInfoObj.toString());
                                        } else if(requestInfo.networkType == TNGNetWorkType.MPASS_CONVENTIONAL){
                                            tempObj.put("securityId", securityId);
                                            tempObj.put("eventLinkId", eventLinkId);
                                        }else {
                                            String parameters = (String) tempObj.get("parameters");
                                            Map parametersObj = JsonUtils.fromJson(parameters, Map.class);
                                            if (TextUtils.equals(ApiUrl.NESTED_OTHER_INFO_URL, requestInfo.apiName)) {
                                                String otherInfo = (String) parametersObj.get("otherInfo");
                                                JSONObject otherInfoObj = new JSONObject(otherInfo);
                                                otherInfoObj.put("securityId", securityId);
                                                otherInfoObj.put("eventLinkId", eventLinkId);
                                                parametersObj.put("otherInfo", otherInfoObj.toString());
                                            } else {
                                                // For example, a parameters string holding amount 5
                                                // is parsed, gains securityId and eventLinkId beside
                                                // amount, and is stored back as a string under
                                                // parameters.
                                                parametersObj.put("securityId", securityId);
                                                parametersObj.put("eventLinkId", eventLinkId);
                                            }
                                            tempObj.put("parameters", JsonUtils.toJson(parametersObj));
                                        }
                                        // The patched body replaces requestBody before
                                        // request.sendRequest resends the same RequestInfo.
                                        requestInfo.requestBody = JsonUtils.toJson(tempObj);
                                        if (requestInfo.walletListener != null) {
                                            requestInfo.walletListener.showLoading();
                                        }
                                        if(requestInfo.request !=null){
                                            requestInfo.request.sendRequest(requestInfo);
                                        }
                                    } catch (Exception e) {
                                        // A failure while patching is logged and reported to the
                                        // caller as a verification failure.
                                        LogUtils.logException(e);
                                        notifyVerifyFailure(requestInfo, verifyResult);
                                    }
                                } else {
                                    //验证失败，返回错误信息
                                    notifyVerifyFailure(requestInfo, verifyResult);
                                }
                            }

                            @Override
                            public void onVerifyAction(VIAction viAction) {

                            }
                        }, null);
                    }
                });
                break;
            // Refusal: both listeners stop loading and the refusal screen opens; no success or
            // error callback is sent on this path.
            case "RJ":
                //交易拒绝，弹出错误提示页面
                if (requestInfo.walletListener != null) {
                    requestInfo.walletListener.hideLoading();
                }

                if (requestInfo.webWalletListener != null) {
                    requestInfo.webWalletListener.hideLoading();
                }
                String scenario = "";
                // The scenario comes from the original request body, not the response; a body that
                // is not JSON throws here, and the exception leaves process.
                JSONObject jsonObject = new JSONObject(requestInfo.requestBody);
                if (requestInfo.networkType == TNGNetWorkType.OP_THIRDPARTY) {
                    // Third-party scenarios are used as sent, without getScenarioName.
                    String otherInfo = jsonObject.optString("otherInfo");
                    JSONObject otherInfoObj = null;
                    if (!TextUtils.isEmpty(otherInfo)) {
                        otherInfoObj = new JSONObject(otherInfo);
                        scenario = otherInfoObj.optString(scenarioKey);
                    }

                } else if (requestInfo.networkType == TNGNetWorkType.OP_CONVENTIONAL) {
                    String parameters = jsonObject.optString("parameters");
                    JSONObject parameterObj = null;
                    if (!TextUtils.isEmpty(parameters)) {
                        parameterObj = new JSONObject(parameters);
                        // This API keeps businessScenario inside an otherInfo JSON string within
                        // parameters.
                        if (TextUtils.equals(ApiUrl.NESTED_OTHER_INFO_URL, requestInfo.apiName)) {
                            String otherInfo = parameterObj.optString("otherInfo");
                            parameterObj = new JSONObject(otherInfo);
                        }
                        if (!parameterObj.isNull(scenarioKey))
                            scenario = getScenarioName(parameterObj.optString(scenarioKey));
                    }
                } else if(requestInfo.networkType == TNGNetWorkType.MPASS_CONVENTIONAL){
                    // A missing key gives an empty string, which getScenarioName maps to the label
                    // businessScenario.
                    scenario = getScenarioName(jsonObject.optString(scenarioKey));
                }
                RiskRefuseActivity.startRiskRefuseActivity(requestInfo.context == null ? App.getInstance() : requestInfo.context, scenario, riskMessages.get(requestInfo.apiName));
                break;

            default:
                // Success delivery: third-party callers get responseBody as received, still
                // undecoded, and conventional callers get the parsed BaseBean.
                if (requestInfo.networkType == TNGNetWorkType.OP_THIRDPARTY) {
                    if (requestInfo.webWalletListener != null) {
                        requestInfo.webWalletListener.onSuccess(requestInfo.responseBody);
                    }
                } else if (requestInfo.networkType == TNGNetWorkType.OP_CONVENTIONAL) {
                    if (requestInfo.walletListener != null) {
                        requestInfo.walletListener.onSuccess(baseBean);
                    }
                }else if (requestInfo.networkType == TNGNetWorkType.MPASS_CONVENTIONAL) {
                    if (requestInfo.walletListener != null) {
                        requestInfo.walletListener.onSuccess(baseBean);
                    }
                }
                break;
        }
    }

    /**
     * 根据请求scenarioKey键对应值获取当前场景
     */
    private String getScenarioName(String scenario) {
        // Maps the request's businessScenario value to a label for the refusal screen, e.g. CScanB
        // becomes Pay and P2P becomes Transfer Money; an unrecognised value yields the key name
        // businessScenario itself.
        String result = scenarioKey;
        switch (scenario) {
            case prepaidScenario:
                result = "Prepaid";
                break;
            case postpaidScenario:
                result = "Postpaid";
                break;
            case payScenario:
                result = "Pay";
                break;
            case transferScenario:
                result = "Transfer Money";
                break;
        }
        return result;
    }


    /**
     * 验证失败，返回错误信息
     */
    private void notifyVerifyFailure(RequestInfo requestInfo, VIResult verifyResult) {
        // Reports to the active listeners rather than the caller's originals; for risk-checked
        // APIs those are RiskListener or RiskWebListener, whose onError forwards to the caller.
        // The error code is the verification result as text, or the text null when there is no
        // result. Other network types get no report.
        switch (requestInfo.networkType) {
            case OP_THIRDPARTY:
            case MPASS_THIRDPARTY:
                if (requestInfo.activeWebListener != null) {
                    requestInfo.activeWebListener.onError(String.valueOf(verifyResult == null ? null : verifyResult.getResult()));
                }
                break;
            case OP_CONVENTIONAL:
            case MPASS_CONVENTIONAL:
                if (requestInfo.activeListener != null) {

                    requestInfo.activeListener.onError(String.valueOf(verifyResult == null ? null : verifyResult.getResult()), null);
                }
                break;
        }
    }

}
