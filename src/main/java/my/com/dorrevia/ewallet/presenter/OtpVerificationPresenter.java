/*
 * Checks an OTP through the wallet API and, when the server asks for extra verification, hands off
 * to the VIEngine identity flow. verifyOtp sends one request and relays loading state and the
 * outcome to the stored view. Its showLoading and hideLoading go through runOnUiThread, while
 * handleData and handleError call the view directly. riskSyncRequest sends a separate request: its
 * rc response starts executeRiskSDK and its rj response opens RiskRefuseActivity. executeRiskSDK
 * maps the VIEngine result code to onRiskVerified, to a logout with a message, or to a fresh login
 * screen.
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
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.mvp.OtpVerificationMvp;
import my.com.dorrevia.ewallet.ui.RiskRefuseActivity;
import my.com.dorrevia.ewallet.ui.login.NewLoginActivity;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.utils.UserExitUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OtpVerificationPresenter<V extends OtpVerificationMvp> extends BasePresenter {

    /**
     * The view that receives every callback, set once in the constructor; the null checks in
     * verifyOtp make its callbacks do nothing when it is null.
     */
    private  OtpVerificationMvp mView;
    /**
     * The methods here do not read this field; each request method takes its own activity
     * parameter, which shadows it inside the anonymous listeners.
     */
    public AppCompatActivity activity;

    public OtpVerificationPresenter(AppCompatActivity activity,OtpVerificationMvp view) {
        mView = view;
        this.activity=activity;
    }

    /**
     * Sends the request through the ApiManager singleton. The view gets onOtpVerified with the raw
     * response string on success, or onOtpError with the error code on failure.
     */
    public void verifyOtp(AppCompatActivity activity, String serviceCode, String params){
        ApiManager.getInstance().sendRequest(activity, serviceCode, params, new BaseDealWalletListerner(activity) {

            @Override
            public void showLoading() {
                if (null == mView){
                    return;
                }
                // runOnUiThread runs the task at once when already on the UI thread, and otherwise
                // posts it there.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.showLoading();
                    }
                });
            }

            @Override
            public void hideLoading() {
                if (null == mView){
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.hideLoading();
                    }
                });
            }

            @Override
            protected void handleData(String data) throws JSONException {
                if (null == mView){
                    return;
                }
                // Loading is hidden before the result is delivered, so the view is idle when it
                // reacts to onOtpVerified.
                mView.hideLoading();
                mView.onOtpVerified(data);
            }

            @Override
            protected void handleError(String errorCode, String body) throws JSONException {
                if (null == mView){
                    return;
                }
                mView.hideLoading();
                // Only the error code reaches the view; the response body is dropped.
                mView.onOtpError(errorCode);
            }
        });
    }

    /**
     * Unlike verifyOtp, this request shows no loading state, and a plain success is only logged.
     * The view hears back only through onRiskSyncError, the rj refusal screen, or the VIEngine
     * outcome.
     */
    public void riskSyncRequest(AppCompatActivity activity, String serviceCode, String params){
        LogUtils.info("OtpVerificationPresenter.riskSyncRequest");
        ApiManager.getInstance().sendRequest(activity, serviceCode, params, new BaseDealWalletListerner(activity) {

            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {
            }

            @Override
            protected void handleData(String json) throws JSONException {
                LogUtils.info("OtpVerificationPresenter.riskSyncRequest.onSuccessfull: "+json);
            }

            @Override
            protected void handleError(String eCode, String json) throws JSONException {
                LogUtils.info("OtpVerificationPresenter.riskSyncRequest: "+eCode);
                mView.onRiskSyncError(eCode);
            }

            @Override
            public void handleRcResponse(JSONObject json, String rc, String rm, String bizNo) {
                LogUtils.info("OtpVerificationPresenter.riskSyncRequest"+json+" : "+rc+" : "+rm);
                // rc is passed as the verification token and rm as bizNo; on success both come
                // back to the view through onRiskVerified.
                executeRiskSDK(activity, rc, rm);
            }

            @Override
            public void handleRjResponse(JSONObject json, String rj) {
                LogUtils.info("OtpVerificationPresenter.riskSyncRequest.onRJCodeError: "+json);
                mView.hideLoading();
                // Opens the refusal screen with a fixed title and an empty second argument, and
                // does not report back to the view.
                RiskRefuseActivity.start(activity, "Account Risk", "");

            }
        });

    }

    /**
     * Builds the VIEngine parameter map with verifyId set to the token and verifyType set to the
     * string "1". It then starts verification with the fixed code 8008 and null in the two other
     * object slots.
     */
    private void executeRiskSDK(final Context context, final String token, final String bizNo){

        LogUtils.info("OtpVerificationPresenter.executeRiskSDK");
        Map mKv = new HashMap();
        mKv.put("verifyId", token);
        mKv.put("verifyType", String.valueOf(1));
        LogUtils.info("OtpVerificationPresenter.executeRiskSDK.mKv: "+mKv.toString());
        VIEngine.startVerify(context, 8008, mKv, null, new VIEngine.VIListener() {
            @Override
            public void onVerifyResult(VIResult viResult) {
                LogUtils.info("OtpVerificationPresenter.executeRiskSDK.onVerifyResult: "+viResult.getResult()+" : "+viResult.getMessage());
                if(viResult !=null){
                    // Result 1000 returns token and bizNo to the view. Result 3000 exits to login
                    // with the engine's message; that call casts context to Activity, so the
                    // context passed in must be one. Any other value opens the login screen with
                    // no message.
                    if (viResult.getResult() == 1000) {
                        mView.onRiskVerified(token,bizNo);
                    }
                    else if (viResult.getResult() == 3000) {

                        UserExitUtils.exitToLoginWithMessage((Activity) context, String.valueOf(viResult.getMessage()));

                    }
                    else {
                        NewLoginActivity.start(context);
                    }

                }

            }

            @Override
            public void onVerifyAction(VIAction viAction) {
                LogUtils.info("OtpVerificationPresenter.executeRiskSDK.onVerifyAction: "+viAction.toString());
            }
        },null);

    }
}
