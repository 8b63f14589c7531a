/*
 * Runs a raw JSON RPC through AblRpcUtil.sendRpc on a shared pool of five worker threads and
 * delivers the outcome to the listener on the main thread. A response that is a JSON object with a
 * "body" object is wrapped in a BaseBean with code "000" and passed to onSuccess. Parse failures
 * and other exceptions produce a failed monitor event and onError with the mpaas_error string. The
 * exception is an RpcException with code 2000, which shows a logout dialog instead.
 */
package my.com.dorrevia.ewallet.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.iap.android.common.log.MonitorWrapper;
import com.alipay.mobile.common.rpc.RpcException;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.biz.tngrpc.LogoutEventTracker;
import my.com.dorrevia.ewallet.commonui.dialog.DialogAction;
import my.com.dorrevia.ewallet.commonui.dialog.DialogHelper;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.model.BaseBean;
import my.com.dorrevia.ewallet.model.IBaseModel;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.utils.UserExitUtils;

import org.json.JSONObject;

public class AblRpcHelper {
    /**
     * Shared by every sendRequest call and by getExecutor users; a fixed pool queues work beyond
     * five running tasks instead of rejecting it.
     */
    private static ExecutorService executor = Executors.newFixedThreadPool(5);
    /**
     * Bound to the main looper, so every listener callback and the logout dialog run on the UI
     * thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Returns at once. The listener must not be null and is called later on the main thread, at
     * most once through onSuccess or onError, or not at all on the logout path.
     */
    public static void sendRequest(final Context context, final String operationType, final String requestData, final IBaseModel.OnWalletListener<BaseBean> listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, String> tracingData = new HashMap<>();
                    tracingData.put("OperationType", operationType);
                    MonitorWrapper.behaviour("TNGAPP.BASE.NETWORK.RpcRequest", tracingData);
                    // Blocks this worker thread until the gateway replies; an RpcException or any
                    // other throw skips to the outer catch.
                    final String response = AblRpcUtil.sendRpc(context, operationType, requestData);
                    LogUtils.info("AblRpcUtil 网络请求回调 " + response);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            BaseBean baseBean;
                            try {
                                // parseJson turns any parse failure into null, and that null is
                                // reported here as a failure.
                                JSONObject jsonObject = parseJson(response);
                                if (null == jsonObject) {
                                    reportResponseFailed(operationType);
                                    listener.onError(context.getString(R.string.mpaas_error), null);
                                    return;
                                }
                                LogUtils.info("AblRpcHelper 返回数据" + jsonObject.toString());
                                // getJSONObject throws when "body" is missing or not an object, so
                                // that case reaches the catch below.
                                JSONObject body = jsonObject.getJSONObject("body");
                                if (null == body) {
                                    reportResponseFailed(operationType);
                                    listener.onError(context.getString(R.string.mpaas_error), null);
                                    return;
                                }
                                baseBean = new BaseBean();
                                baseBean.setCode("000");
                                baseBean.setMessage("Successful");
                                // The body is passed on as JSON text, so the listener must parse
                                // it again; the code and message are the same for every success.
                                baseBean.setData(body.toString());
                                LogUtils.info("AblRpcHelper=== operationType==" + operationType + "requestData==" + requestData + "body==" + body.toString());
                                // Runs before onSuccess, which is called outside this try, so a
                                // throw inside it is logged and does not also trigger onError.
                                reportResponse(operationType);
                            } catch (Throwable throwable) {
                                // Any throw while parsing or wrapping becomes onError, and the
                                // return keeps onSuccess from running.
                                reportResponseFailed(operationType);
                                listener.onError(context.getString(R.string.mpaas_error), null);
                                return;
                            }
                            try {
                                listener.onSuccess(baseBean);
                            } catch (Throwable throwable) {
                                // A listener exception is only logged and is not rethrown into the
                                // main looper.
                                LogUtils.info("AblRpcHelper onSuccess failed: " + throwable);
                            }
                        }
                    });
                } catch (final Throwable throwable) {
                    // Failures from the monitor call or sendRpc are also moved to the main thread
                    // before the listener or dialog is touched.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Codes are compared as strings: an RpcException gives its own code
                            // and anything else gives 0, so only an RpcException with code 2000
                            // takes the logout branch.
                            String rpcErrorCode = String.valueOf(getRpcErrorCode(throwable));
                            if (TextUtils.equals(rpcErrorCode, "2000")) {
                                showLogoutDialog(context);
                            } else {
                                // Every other failure, including RpcExceptions with other codes,
                                // gets the generic mpaas_error message and not the RPC's own error
                                // text.
                                reportResponseFailed(operationType);
                                listener.onError(context.getString(R.string.mpaas_error), null);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * The success event records ResultStatus "000", the same code that is set on the BaseBean.
     */
    private static void reportResponse(String operationType) {
        Map<String, String> tracingData = new HashMap<>();
        tracingData.put("OperationType", operationType);
        tracingData.put("ResultStatus", "000");
        MonitorWrapper.behaviour("TNGAPP.BASE.NETWORK.RpcResponse", tracingData);
    }

    /**
     * Tasks that other callers submit share the same five threads as the RPC requests.
     */
    public static ExecutorService getExecutor() {
        return executor;
    }

    private static int getRpcErrorCode(Throwable err) {
        if (err instanceof RpcException) {
            return ((RpcException) err).getCode();
        }
        return 0;
    }

    /**
     * With a non-Activity context nothing is shown and no logout event is reported.
     */
    private static void showLogoutDialog(final Context context) {

        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            LogoutEventTracker.Logoutbehaviour.reportRpcLogout(); //行为日志埋点
            DialogHelper.createDialogWithCallbacks(
                    context,
                    null,
                    context.getResources().getString(R.string.external_login_other),
                    context.getString(R.string.auto_card_dialog_ssl_ok),
                    null,
                    new TNGDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(TNGDialog dialog, DialogAction which) {
                            // Dismisses the dialog first, then clears the session, then opens the
                            // home screen with the captured Activity.
                            dialog.dismiss();
                            //用户登出
                            UserExitUtils.logoutAndClearSession();
                            //跳转首页
                            UserExitUtils.openHomeActivity(activity);
                        }
                    },
                    null,
                    false);
        }
    }


    /**
     * Returns null instead of throwing for any Exception raised while parsing.
     */
    private static JSONObject parseJson(String jsonStr) {
        try {
            return new JSONObject(jsonStr);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Every failure kind reports the same ErrorCode "-128", so the event never carries the RPC's
     * own code.
     */
    private static void reportResponseFailed(String operationType) {
        Map<String, String> tracingData = new HashMap<>();
        tracingData.put("OperationType", operationType);
        tracingData.put("ErrorCode", "-128");
        MonitorWrapper.behaviour("TNGAPP.BASE.NETWORK.RpcResponseFailed", tracingData);
    }
}
