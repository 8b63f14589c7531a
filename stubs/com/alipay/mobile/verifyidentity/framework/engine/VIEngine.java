// Stand-in for the verify-identity (VI) SDK engine (not in the tree). The real engine drives the
// server-chosen verification steps; this one does the same over the app's RPC gateway.
package com.alipay.mobile.verifyidentity.framework.engine;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.alipaysecuritysdk.apdid.face.APSecuritySdk;
import com.alipay.iap.android.common.rpcintegration.RPCProxyHost;
import com.alipay.mobile.framework.service.ext.SimpleRpcService;
import com.alipay.mobile.verifyidentity.base.message.Message;
import com.alipay.mobile.verifyidentity.base.message.VIRespone;
import com.alipay.mobile.verifyidentity.base.product.IProduct;
import com.alipay.mobile.verifyidentity.base.product.ProductAssemblyManager;
import com.alipay.mobileiclib.common.service.facade.solution.dto.MICRpcResponse;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A verification: the server is asked for the first step of the verify id ("mobileic.verify.init"),
 * the product registered for that step runs, and each product sends its input with verifyRequest
 * ("mobileic.verify.request"). A product's result that carries a further step starts that step's
 * product; otherwise the verification ends and the listener gets the result (1000 passed, 1001
 * failed, 1003 cancelled, 2002 not passed). Replies and results are delivered on the main thread.
 */
public final class VIEngine {

    public static final String OP_INIT = "mobileic.verify.init";
    public static final String OP_REQUEST = "mobileic.verify.request";
    public static final String OP_RESEND = "mobileic.verify.resend";
    public static final String OP_MANAGE = "mobileic.manage.init";

    public interface VIListener {
        void onVerifyResult(VIResult result);

        void onVerifyAction(VIAction action);
    }

    /** Gives the engine the app's language (e.g. "en-US") each time it needs one. */
    public interface LanguageDelegate {
        String getLanguage();
    }

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile LanguageDelegate languageDelegate;

    private VIEngine() {
    }

    public static void registerLanguageDelegate(LanguageDelegate delegate) {
        languageDelegate = delegate;
    }

    public static String language() {
        LanguageDelegate delegate = languageDelegate;
        String language = delegate == null ? null : delegate.getLanguage();
        return language == null ? "en-US" : language;
    }

    public static void startVerify(Context context, Map<String, Object> params, VIListener listener) {
        startVerify(context, 0, params, null, listener, null);
    }

    /** Runs the verification of params' "verifyId" ("verifyType" and the biz type go along). */
    public static void startVerify(Context context, int bizType, Map<String, Object> params, Object extParams,
                                   VIListener listener, Object extInfo) {
        JSONObject request = new JSONObject();
        if (params != null) {
            request.putAll(params);
        }
        request.put("bizType", bizType);
        run(context, OP_INIT, request, listener);
    }

    /** Opens the management flow of params' "clientCfg"/"transactionId"; engineParams holds the "context". */
    public static void manage(Map<String, ?> params, Map<String, ?> engineParams, VIListener listener) {
        Object context = engineParams == null ? null : engineParams.get("context");
        JSONObject request = new JSONObject();
        if (params != null) {
            request.putAll(params);
        }
        run(context instanceof Context ? (Context) context : null, OP_MANAGE, request, listener);
    }

    /** Sends a product's input for its step; the reply says passed, failed, or try again. */
    public static void verifyRequest(Activity activity, String verifyId, String nextStep, String data,
                                     VerifyResponseCallBack callback) {
        JSONObject request = new JSONObject();
        request.put("verifyId", verifyId);
        request.put("module", nextStep);
        request.put("data", data);
        EXECUTOR.execute(() -> {
            MICRpcResponse response = call(OP_REQUEST, request);
            MAIN.post(() -> {
                if (response.isVerifySuccess()) {
                    callback.verifyRequestSuccess(response);
                } else if (response.isFinish() || !response.isSuccess()) {
                    callback.verifyRequestFail(response);
                } else {
                    callback.verifyRequestRetry(response);
                }
            });
        });
    }

    /** The device's environment data as JSON; the face bit of options adds the face capability data. */
    public static String getEnvDataWithOption(Context context, int options, Map<String, String> params) {
        JSONObject env = new JSONObject(true);
        env.put("terminalType", "APP");
        env.put("osType", "android");
        env.put("osVersion", Build.VERSION.RELEASE);
        env.put("deviceType", "android");
        env.put("deviceModel", Build.BRAND + "|" + Build.MODEL);
        env.put("language", language());
        if (context != null) {
            APSecuritySdk.TokenResult token = APSecuritySdk.getInstance(context).getTokenResult();
            if (token != null) {
                env.put("apdid", token.apdid);
                env.put("apdidToken", token.apdidToken);
            }
        }
        if ((options & 0x04) != 0) {
            env.put("bioMetaInfo", VIEngineUtils.getDrabelioFaceData(context));
        }
        if (params != null) {
            env.putAll(params);
        }
        return env.toJSONString();
    }

    static MICRpcResponse call(String operationType, JSONObject request) {
        try {
            request.put("envData", getEnvDataWithOption(null, 0, null));
            SimpleRpcService service = RPCProxyHost.getInterfaceProxy(SimpleRpcService.class);
            String reply = service.executeRPC(operationType, "[" + request.toJSONString() + "]");
            MICRpcResponse response = JSON.parseObject(reply, MICRpcResponse.class);
            return response == null ? failure("EMPTY_RESPONSE", "no reply") : response;
        } catch (Exception e) {
            return failure("NETWORK_ERROR", String.valueOf(e.getMessage()));
        }
    }

    private static MICRpcResponse failure(String code, String message) {
        MICRpcResponse response = new MICRpcResponse();
        response.setSuccess(false);
        response.setFinish(true);
        response.setSysErrCode(code);
        response.setSysErrMsg(message);
        return response;
    }

    private static void run(Context context, String operationType, JSONObject request, VIListener listener) {
        EXECUTOR.execute(() -> {
            MICRpcResponse response = call(operationType, request);
            MAIN.post(() -> next(context, response, listener));
        });
    }

    /** Runs the step the reply names, or ends the verification with the reply's outcome. */
    static void next(Context context, MICRpcResponse response, VIListener listener) {
        if (response.isFinish() || response.getNextStep() == null || response.getNextStep().isEmpty()) {
            VIResult result;
            if (!response.isSuccess()) {
                result = new VIResult(VIResult.FAIL, response.getSysErrMsg());
            } else if (response.isVerifySuccess()) {
                result = new VIResult(VIResult.SUCCESS, response.getVerifyMessage());
            } else {
                result = new VIResult(VIResult.NOT_PASSED, response.getVerifyMessage());
            }
            result.setVerifyId(response.getVerifyId());
            result.setBizResponseData(response.getData());
            listener.onVerifyResult(result);
            return;
        }
        IProduct product = ProductAssemblyManager.createProduct(response.getNextStep());
        if (product == null || context == null) {
            VIResult result = new VIResult(VIResult.FAIL, "no product for " + response.getNextStep());
            result.setVerifyId(response.getVerifyId());
            listener.onVerifyResult(result);
            return;
        }
        Message message = response.convertToMessage();
        product.start(context, message, (IProduct p, VIRespone respone) -> onProductResult(context, message, respone, listener));
    }

    private static void onProductResult(Context context, Message started, VIRespone respone, VIListener listener) {
        String verifyId = respone.getVerifyId() != null ? respone.getVerifyId() : started.getVerifyId();
        if (respone.getResult() == VIResult.CANCEL) {
            VIResult result = new VIResult(VIResult.CANCEL);
            result.setVerifyId(verifyId);
            listener.onVerifyResult(result);
            return;
        }
        Message reply = respone.getResponseMessage();
        MICRpcResponse response = new MICRpcResponse();
        response.setVerifyId(verifyId);
        if (reply != null) {
            response.setNextStep(reply.getNextStep());
            response.setData(reply.getData());
            response.setVerifyCode(reply.getVerifyCode());
            response.setVerifyMessage(reply.getVerifyMessage());
        }
        boolean furtherStep = reply != null && reply.getNextStep() != null && !reply.getNextStep().isEmpty()
                && !reply.getNextStep().equals(started.getNextStep());
        response.setFinish(!furtherStep);
        response.setVerifySuccess(respone.getResult() == VIResult.SUCCESS);
        next(context, response, listener);
    }
}
