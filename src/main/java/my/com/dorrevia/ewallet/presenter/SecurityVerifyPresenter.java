/*
 * Handles two security requests for a SecurityVerifyMvp view. submitSecurityVerify uses a
 * BaseDealWalletSecurityListerner to show and hide loading and to forward success data or an error
 * code with its message. riskSyncRequest runs without a loading indicator and logs each outcome.
 * On error it reports the code to the view, and on a risk-reject it opens RiskRefuseActivity. On a
 * risk challenge it calls executeRiskSdk, which starts VIEngine verification and, depending on the
 * result code, reports success to the view or exits to login.
 */
package my.com.dorrevia.ewallet.presenter;

import android.app.Activity;
import android.content.Context;
import androidx.appcompat.app.AppCompatActivity;

import com.alipay.mobile.verifyidentity.framework.engine.VIAction;
import com.alipay.mobile.verifyidentity.framework.engine.VIEngine;
import com.alipay.mobile.verifyidentity.framework.engine.VIResult;

import java.util.HashMap;
import java.util.Map;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.api.BaseDealWalletSecurityListerner;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.mvp.SecurityVerifyMvp;
import my.com.dorrevia.ewallet.ui.RiskRefuseActivity;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.utils.UserExitUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SecurityVerifyPresenter<V extends SecurityVerifyMvp> extends BasePresenter {

    /**
     * Shared by both flows and by the verification listener in executeRiskSdk. Only the
     * submitSecurityVerify callbacks check it for null.
     */
    private SecurityVerifyMvp securityVerifyView;

    public SecurityVerifyPresenter(V view) {
        this.securityVerifyView = view;
    }

    /**
     * Results arrive asynchronously through the security listener rather than the plain wallet
     * listener used by riskSyncRequest.
     */
    public void submitSecurityVerify(final AppCompatActivity activity, String operationType, String params) {
        ApiManager.getInstance().sendRequest(activity, operationType, params, new BaseDealWalletSecurityListerner(activity) {

            @Override
            public void showLoading() {
                if (securityVerifyView == null){
                    return;
                }
                // Posted to the UI thread so the view is touched there whichever thread calls
                // back.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        securityVerifyView.showLoadingView();
                    }
                });
            }

            @Override
            public void hideLoading() {
                if (securityVerifyView == null){
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        securityVerifyView.hideLoadingView();
                    }
                });
            }

            @Override
            protected void handleData(String data) throws JSONException {
                if (securityVerifyView == null){
                    return;
                }
                securityVerifyView.hideLoadingView();
                securityVerifyView.onSecurityVerifySuccess(data);
            }

            @Override
            protected void handleError(String code, String message) throws JSONException {
                if (securityVerifyView == null){
                    return;
                }
                securityVerifyView.hideLoadingView();
                // Both the error code and the message are passed to the view.
                securityVerifyView.onSecurityVerifyError(code, message);
            }
        });
    }

    /**
     *  risk同步请求
     */
    public void riskSyncRequest(final AppCompatActivity activity, String operationType, String operationParams){
        LogUtils.info("SecurityVerifyPresenter.riskSyncRequest");
        ApiManager.getInstance().sendRequest(activity, operationType, operationParams, new BaseDealWalletListerner(activity) {

            // Left empty, so this request shows no loading indicator of its own.
            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            protected void handleData(String data) throws JSONException {
                // A plain success is only logged; the view is not notified.
                LogUtils.info("SecurityVerifyPresenter.riskSyncRequest.onSuccessfull: " + data);
            }

            @Override
            protected void handleError(String code, String message) throws JSONException {
                LogUtils.info("SecurityVerifyPresenter.riskSyncRequest.onFailError: " + code);
                // Errors reach the view with the code only.
                securityVerifyView.onRiskSyncFailed(code);
            }

            @Override
            public void handleRcResponse(JSONObject jsonResult, final String verifyId, String verifyType, String errorMsg) {
                LogUtils.info("SecurityVerifyPresenter.riskSyncRequest.onRCCodeError");
                // The response's verifyType is passed on and later returned as the token in
                // onRiskSyncSuccess.
                executeRiskSdk(activity, verifyId, verifyType);
            }

            @Override
            public void handleRjResponse(JSONObject jsonResult, String errorMsg) {
                LogUtils.info("SecurityVerifyPresenter.riskSyncRequest.onRJCodeError" + jsonResult);
                // Hides any loading view before leaving for the refusal screen.
                securityVerifyView.hideLoadingView();
                // Opens the refusal screen with the title "Account Risk" and an empty second
                // argument.
                RiskRefuseActivity.startRiskRefuseActivity(activity, "Account Risk", "");
            }
        });
    }

    /**
     * Starts verification for a challenge and maps the engine's result code to the view or to
     * logout. It is called only from riskSyncRequest, with that request's activity as context.
     */
    private void executeRiskSdk(final Context context, final String verifyId, final String token) {

        LogUtils.info("SecurityVerifyPresenter.executeRiskSDK");

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("verifyId", verifyId);
        // The verifyType sent to the engine is the fixed string "1". The token argument is kept
        // only for the success callback.
        params.put("verifyType", String.valueOf(1));
        VIEngine.startVerify(context, 8008, params, null, new VIEngine.VIListener() {

            @Override
            public void onVerifyResult(VIResult verifyResult) {

                LogUtils.info("SecurityVerifyPresenter.executeRiskSDK.onVerifyResult: " + verifyResult.getResult() + " : " + verifyResult.getMessage());
                if (verifyResult != null) {
                    // Result 1000 gives the view the verifyId and token. Result 3000 exits to
                    // login. Any other code is logged and nothing else happens.
                    if (verifyResult.getResult() == 1000) {
                        securityVerifyView.onRiskSyncSuccess(verifyId, token);
                    } else if (verifyResult.getResult() == 3000) {
                        // The cast holds because the only caller passes the AppCompatActivity from
                        // riskSyncRequest. String.valueOf turns a null message into "null".
                        UserExitUtils.exitToLoginWithMessage((Activity) context, String.valueOf(verifyResult.getMessage()));
                    }
                }
            }

            @Override
            public void onVerifyAction(VIAction action) {
                // Intermediate actions from the engine are only logged.
                LogUtils.info("SecurityVerifyPresenter.executeRiskSDK.onVerifyAction: " + action.toString());
            }
        }, null);
    }
}
