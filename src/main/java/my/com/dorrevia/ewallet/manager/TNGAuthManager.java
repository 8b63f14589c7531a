/*
 * Runs a two-step authorization over RPC and reports a result object to the caller's callback.
 * authorize fetches auth info asynchronously. If the server allows silent authorization it
 * requests the auth code straight away; otherwise it shows a confirm dialog whose OK path requests
 * the code and whose Cancel path reports failure. Failures of either RPC become an unsuccessful
 * response carrying the error code and message. The singleton holds no state of its own, and the
 * same request object is passed through every step.
 */
package my.com.dorrevia.ewallet.manager;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.rpcintegration.RPCProxyHost;
import com.alipay.plus.android.tngkit.sdk.task.TNGKitAyncTask;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.alipay.authentication.TNGAuthFacade;
import my.com.dorrevia.ewallet.alipay.authentication.TNGAuthInfoResponse;
import my.com.dorrevia.ewallet.alipay.authentication.TNGAuthRequest;
import my.com.dorrevia.ewallet.alipay.authentication.TNGAuthResponse;
import my.com.dorrevia.ewallet.commonui.dialog.DialogAction;
import my.com.dorrevia.ewallet.commonui.dialog.DialogHelper;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.utils.LogUtils;

/**
 * 用于授权的管理类
 */

public class TNGAuthManager {
    private static TNGAuthManager instance;

    private TNGAuthManager() {
    }

    /**
     * Created on first use; the instance keeps no fields, so every call works only on its
     * arguments.
     */
    public static TNGAuthManager getInstance() {
        if (instance == null) {
            instance = new TNGAuthManager();
        }
        return instance;
    }

    /**
     * 获取授权
     */
    public void authorize(@NonNull final Context context, @NonNull final TNGAuthRequest authRequest, @NonNull final TNGAuthCallback callback) {
        // Returns at once. The result arrives later through callback, from the info-request
        // handlers, the code request or the dialog buttons.
        fetchAuthInfo(context, authRequest, callback);
    }

    /**
     * 获取授权的信息
     */
    private void fetchAuthInfo(final Context context, final TNGAuthRequest request, final TNGAuthCallback callback) {
        // execute performs the getAuthInfo RPC through a proxy from RPCProxyHost. Its return value
        // is passed to onRPCSuccess and cast back to TNGAuthInfoResponse.
        TNGKitAyncTask.asyncTask(new TNGKitAyncTask.TNGKitRunner() {
            @Override
            @Nullable
            public Object execute() throws Exception {
                return requestAuthInfo();
            }

            @Override
            public void onRPCSuccess(Object result) {
                handleAuthInfo((TNGAuthInfoResponse) result);
            }

            @Nullable
            public TNGAuthInfoResponse requestAuthInfo() throws Exception {
                LogUtils.info("JSAPI.ap.tngdwallet.oauth.getAuthInfo.request: " + request.toString());
                TNGAuthFacade authInfo = RPCProxyHost.getInterfaceProxy(TNGAuthFacade.class);
                return authInfo.getAuthInfo(request);
            }

            public void handleAuthInfo(TNGAuthInfoResponse raasFullResponse) {
                if (raasFullResponse != null) {
                    LogUtils.info("JSAPI.ap.tngdwallet.oauth.getAuthInfo.response.success: " + raasFullResponse.toString());
                    // With silentAuthorization set, the code is requested without asking the user;
                    // otherwise the dialog decides.
                    if (raasFullResponse.silentAuthorization) {
                        applyAuthCode2(request, callback);
                    } else {
                        showAuthDialog(context, request, callback);
                    }
                } else {
                    // A null info response counts as a failure with no error code or message.
                    TNGAuthResponse authResponse = new TNGAuthResponse();
                    authResponse.success = false;
                    callback.onAuthResult(authResponse);
                }
            }

            @Override
            public void onRPCFailure(IAPError error) {
                // The error's code and message are copied so the caller can tell an RPC failure
                // apart from a refusal, which carries neither.
                TNGAuthResponse authResponse = new TNGAuthResponse();
                authResponse.success = false;
                authResponse.errorCode = error.errorCode;
                authResponse.errorMessage = error.errorMessage;
                LogUtils.info("JSAPI.ap.tngdwallet.oauth.getAuthInfo.response.failed: " + authResponse.toString());
                callback.onAuthResult(authResponse);
            }
        });

    }

    private void applyAuthCode2(final TNGAuthRequest request, final TNGAuthCallback callback) {
        TNGKitAyncTask.asyncTask(new TNGKitAyncTask.TNGKitRunner() {
            @Override
            @Nullable
            public Object execute() throws Exception {
                return requestAuthCode();
            }

            @Override
            public void onRPCSuccess(Object result) {
                handleAuthCode((TNGAuthResponse) result);
            }

            @Nullable
            public TNGAuthResponse requestAuthCode() throws Exception {
                LogUtils.info("JSAPI.ap.tngdwallet.oauth.applyAuthCode.request: " + request.toString());
                TNGAuthFacade authInfo = RPCProxyHost.getInterfaceProxy(TNGAuthFacade.class);
                // The same request object is sent here, so a redirectUrl set by the dialog's OK
                // path goes with it.
                return authInfo.applyAuthCode(request);
            }

            public void handleAuthCode(TNGAuthResponse raasResponse) {
                // The callback is invoked here only for a non-null code response.
                if (raasResponse != null) {
                    LogUtils.info("JSAPI.ap.tngdwallet.oauth.applyAuthCode.response.success: " + raasResponse.toString());
                    callback.onAuthResult(raasResponse);
                }
            }

            @Override
            public void onRPCFailure(IAPError error) {
                TNGAuthResponse authResponse = new TNGAuthResponse();
                authResponse.success = false;
                authResponse.errorCode = error.errorCode;
                authResponse.errorMessage = error.errorMessage;
                LogUtils.info("JSAPI.ap.tngdwallet.oauth.applyAuthCode.response.failed: " + authResponse.toString());
                callback.onAuthResult(authResponse);
            }
        });

    }

    /**
     * OK sets redirectUrl on the shared request before retrying the code request. Cancel
     * closes the dialog and reports a failed result to the callback.
     */
    private void showAuthDialog(Context context, final TNGAuthRequest request, final TNGAuthCallback callback) {
        DialogHelper.createDialogWithCallbacks(context, "Mock Auth", "Authorize?", context.getString(R.string.ok), context.getString(R.string.cancel), new TNGDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull TNGDialog dialog, @NonNull DialogAction which) {
                // The request is changed in place, so the caller's TNGAuthRequest also carries
                // this redirectUrl afterwards.
                request.redirectUrl = "http://redirect.example";
                applyAuthCode2(request, callback);
            }
        }, new TNGDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull TNGDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
                TNGAuthResponse authResponse = new TNGAuthResponse();
                authResponse.success = false;
                callback.onAuthResult(authResponse);
            }
        }, true);

    }

    /**
     * Receives the final response, either the code response from the server or a failure built
     * locally.
     */
    public interface TNGAuthCallback {
        void onAuthResult(TNGAuthResponse raasResult);
    }

}
