package my.com.dorrevia.ewallet.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.mobile.common.rpc.RpcException;

import my.com.dorrevia.ewallet.utils.LogUtils;

import org.json.JSONObject;

/**
 * Where the legacy code reaches the mPaaS gateway by operation type (ApiHub.getApiManager()),
 * next to ApiManager's OP channel.
 */
public final class ApiHub {

    private static final RpcApiManager API_MANAGER = new RpcApiManager();

    private ApiHub() {
    }

    public static RpcApiManager getApiManager() {
        return API_MANAGER;
    }

    /** Sends one operation on AblRpcHelper's pool and answers the callback on the main thread. */
    public static final class RpcApiManager {

        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        private RpcApiManager() {
        }

        /** An operation whose request is the customer's login id alone. */
        public void executeMasRpc(Context context, String operationType, String customerId, RpcCallback callback) {
            String requestData;
            try {
                requestData = new JSONObject().put("customerId", customerId).toString();
            } catch (org.json.JSONException e) {
                requestData = "{}";
            }
            executeRPC(context, operationType, requestData, callback);
        }

        /**
         * requestData is the operation's request object as JSON; the callback gets the response's
         * body as text, or the RPC error code ("0" for anything but an RpcException).
         */
        public void executeRPC(final Context context, final String operationType, final String requestData,
                               final RpcCallback callback) {
            callback.showLoading();
            AblRpcHelper.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    String body = null;
                    String errorCode = "0";
                    String message = "";
                    try {
                        String response = AblRpcUtil.sendRpc(context, operationType, ApiService.buildMpaasJson(requestData));
                        JSONObject object = new JSONObject(response);
                        body = object.has("body") ? object.getJSONObject("body").toString() : object.toString();
                    } catch (RpcException e) {
                        errorCode = String.valueOf(e.getCode());
                        message = e.getMessage();
                    } catch (Exception e) {
                        message = String.valueOf(e.getMessage());
                    }
                    final String result = body;
                    final String code = errorCode;
                    final String msg = message;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.hideLoading();
                            try {
                                if (result != null) {
                                    callback.onSuccessfull(result);
                                } else {
                                    callback.onFailError(code, msg);
                                }
                            } catch (Exception e) {
                                LogUtils.logException(e);
                            }
                        }
                    });
                }
            });
        }
    }
}
