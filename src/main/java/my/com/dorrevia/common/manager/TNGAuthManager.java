/*
 * Gets an authorization code in two chained asynchronous RPC steps and reports a single
 * TNGAuthResponse to the caller's callback. getAuthCodeWithRequestInfo first fetches auth info.
 * Only when that call succeeds with silentAuthorization set does it call applyAuthCode with the
 * same request. Every other outcome is turned into a failed response that carries the server's or
 * the RPC error's code and message. The manager holds no per-request state; each request and its
 * callback are captured by the anonymous task runners.
 */
package my.com.dorrevia.common.manager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.common.rpcintegration.RPCProxyHost;
import com.alipay.iap.android.common.task.async.IAPAsyncTask;
import com.alipay.plus.android.tngkit.sdk.task.TNGKitAyncTask;

import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.ewallet.alipay.authentication.ACApplyAuthCodeResponse;
import my.com.dorrevia.ewallet.alipay.authentication.TNGAuthFacade;
import my.com.dorrevia.ewallet.alipay.authentication.TNGAuthInfoResponse;
import my.com.dorrevia.ewallet.alipay.authentication.TNGAuthRequest;
import my.com.dorrevia.ewallet.alipay.authentication.TNGAuthResponse;

public class TNGAuthManager {

    private static TNGAuthManager instance;

    private TNGAuthManager() {

    }

    /**
     * Creates the single instance on the first call and returns that same object on every later
     * call.
     */
    public static TNGAuthManager getInstance() {
        if (instance == null) {
            instance = new TNGAuthManager();
        }
        return instance;
    }

    /**
     * First step of the chain. execute runs the getAuthInfo RPC, and onRPCFailure or onRPCSuccess
     * then decides whether to stop with a failure or go on to applyAuthCodeWithRequestInfo.
     */
    private void fetchAuthInfo(final TNGAuthRequest request, final TNGAuthCallback callback) {
        IAPAsyncTask.asyncTask(new TNGKitAyncTask.TNGKitRunner<TNGAuthInfoResponse>() {

            @Nullable
            @Override
            public TNGAuthInfoResponse execute() throws Exception {
                LogUtil.logger.i("JSAPI.ap.tngdwallet.oauth.getAuthInfo.request: " + request.toString());
                // The facade is resolved through the RPC proxy on each call. The returned body,
                // which may be null, goes to onRPCSuccess; a failing call goes to onRPCFailure
                // instead.
                return RPCProxyHost.getInterfaceProxy(TNGAuthFacade.class).getAuthInfo(request);
            }

            @Override
            public void onRPCFailure(@NonNull IAPError error) {
                // Transport or RPC errors become a failed response that copies the IAPError code
                // and message.
                TNGAuthResponse response = new TNGAuthResponse();
                response.success = false;
                response.errorCode = error.errorCode;
                response.errorMessage = error.errorMessage;
                LogUtil.logger.i("JSAPI.ap.tngdwallet.oauth.getAuthInfo.response.failed: " + response.toString());
                callback.onResponse(response);
            }

            @Override
            public void onRPCSuccess(TNGAuthInfoResponse tngAuthInfoResponse) {
                // A null success body is reported to the caller as a failed response.
                if (tngAuthInfoResponse != null) {
                    if (tngAuthInfoResponse.success) {
                        LogUtil.logger.i("JSAPI.ap.tngdwallet.oauth.getAuthInfo.response.success: " + tngAuthInfoResponse.toString());
                        // If silentAuthorization is true, then call applyAuthCode with orignal requestInfo
                        if (tngAuthInfoResponse.silentAuthorization) {
                            // Chains to the second RPC with the same request and callback. The
                            // callback is answered by that call, not here.
                            applyAuthCodeWithRequestInfo(request, callback);
                        } else {
                            // A successful auth-info call without silent authorization still ends
                            // as a failure for the caller. The error fields are taken from the
                            // info response as they stand.
                            TNGAuthResponse response = new TNGAuthResponse();
                            response.success = false;
                            response.errorCode = tngAuthInfoResponse.errorCode;
                            response.errorMessage = tngAuthInfoResponse.errorMessage;
                            callback.onResponse(response);
                        }
                    } else {
                        TNGAuthResponse response = new TNGAuthResponse();
                        response.success = false;
                        response.errorCode = tngAuthInfoResponse.errorCode;
                        response.errorMessage = tngAuthInfoResponse.errorMessage;
                        callback.onResponse(response);
                    }
                } else {
                    // No error code or message is set here, so the caller sees only success false.
                    TNGAuthResponse response = new TNGAuthResponse();
                    response.success = false;
                    callback.onResponse(response);
                }
            }
        });
    }

    /**
     * Public, so callers can skip the auth-info step and request the code directly. The server
     * response is passed through unchanged, including its own success flag.
     */
    public void applyAuthCodeWithRequestInfo(final TNGAuthRequest request, final TNGAuthCallback callback) {
        IAPAsyncTask.asyncTask(new TNGKitAyncTask.TNGKitRunner<TNGAuthResponse>() {
            @Nullable
            @Override
            public TNGAuthResponse execute() throws Exception {
                LogUtil.logger.i("JSAPI.ap.tngdwallet.oauth.applyAuthCode.request: " + request.toString());
                return RPCProxyHost.getInterfaceProxy(TNGAuthFacade.class).applyAuthCode(request);
            }

            @Override
            public void onRPCFailure(@NonNull IAPError error) {
                TNGAuthResponse response = new TNGAuthResponse();
                response.success = false;
                response.errorCode = error.errorCode;
                response.errorMessage = error.errorMessage;
                LogUtil.logger.i("JSAPI.ap.tngdwallet.oauth.applyAuthCode.response.failed: " + response.toString());
                callback.onResponse(response);
            }

            @Override
            public void onRPCSuccess(TNGAuthResponse tngAuthResponse) {
                // Unlike auth info, a null body gives the callback nothing.
                if (tngAuthResponse != null) {
                    LogUtil.logger.i("JSAPI.ap.tngdwallet.oauth.applyAuthCode.response.success: " + tngAuthResponse.toString());
                    callback.onResponse(tngAuthResponse);
                }
            }
        });
    }

    /**
     * Public entry point. It always starts with the auth-info step, so applyAuthCode runs only
     * when silent authorization is granted.
     */
    public void getAuthCodeWithRequestInfo(@NonNull final TNGAuthRequest request, @NonNull final TNGAuthCallback callback) {
        fetchAuthInfo(request, callback);
    }

    /**
     * Receives the final result. In the paths shown it is called at most once per request, and not
     * at all when applyAuthCode returns a null body.
     */
    public interface TNGAuthCallback {
        void onResponse(TNGAuthResponse response);
    }

    public interface ACAuthCallback {
        void onResponse(ACApplyAuthCodeResponse response);
    }
}
