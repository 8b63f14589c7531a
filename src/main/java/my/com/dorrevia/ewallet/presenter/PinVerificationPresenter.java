/*
 * Checks a PIN through the wallet API and runs a separate risk-sync request that can escalate to
 * the VIEngine identity flow. verifyPin relays loading and the outcome to the view, with loading
 * changes posted to the UI thread. riskSyncRequest shows no loading. Its rc response feeds code
 * and extra into executeRiskSDK, its rj response opens RiskRefuseActivity, and a plain error goes
 * to onRiskSyncFailed. executeRiskSDK reports a 1000 result through onRiskSyncSuccess, handing the
 * view the same token and bizNo it started with.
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
import my.com.dorrevia.ewallet.mvp.PinVerificationMvp;
import my.com.dorrevia.ewallet.ui.RiskRefuseActivity;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.utils.UserExitUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PinVerificationPresenter<V extends PinVerificationMvp> extends BasePresenter {

    /**
     * The view for every callback, set once in the constructor; verifyPin's callbacks return early
     * when it is null.
     */
    private  PinVerificationMvp mView;

    public PinVerificationPresenter(V view) {
        mView = view;
    }

    /**
     * On success onPinVerificationSuccess gets the raw response string. On failure
     * onPinVerificationError gets the message and the response. All callbacks stop once the view
     * is null.
     */
    public void verifyPin(AppCompatActivity activity, String serviceCode, String params){
        ApiManager.getInstance().sendRequest(activity, serviceCode, params, new BaseDealWalletListerner(activity) {

            @Override
            public void showLoading() {
                if (null == mView){
                    return;
                }
                // runOnUiThread runs this at once when already on the UI thread, and otherwise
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
                // Loading is hidden before the outcome is passed, so the view is idle when it
                // reacts.
                mView.hideLoading();
                mView.onPinVerificationSuccess(data);
            }

            @Override
            protected void handleError(String errorCode, String body) throws JSONException {
                if (null == mView){
                    return;
                }
                mView.hideLoading();
                mView.onPinVerificationError(errorCode, body);
            }
        });
    }

    /**
     * Logs the service code and the full request body before sending. The listener leaves
     * showLoading and hideLoading empty, so the only loading change this request makes is the
     * hideLoading call on an rj response.
     */
    public void riskSyncRequest(AppCompatActivity activity, String serviceCode, String params){
        LogUtils.info("PinVerificationPresenter.riskSyncRequest");
        LogUtils.info("PinVerificationPresenter.riskSyncRequest.url: "+serviceCode);
        LogUtils.info("PinVerificationPresenter.riskSyncRequest.body: "+params);

        ApiManager.getInstance().sendRequest(activity, serviceCode, params, new BaseDealWalletListerner(activity) {

            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {
            }

            @Override
            protected void handleData(String data) throws JSONException {
                // A normal success is only logged; the view is not told.
                LogUtils.info("PinVerificationPresenter.riskSyncRequest.onSuccessfull: "+data);
            }

            @Override
            protected void handleError(String code, String body) throws JSONException {
                LogUtils.info("PinVerificationPresenter.riskSyncRequest.onFailError: "+code);
                // Only the code is forwarded; the body is dropped.
                mView.onRiskSyncFailed(code);
            }

            @Override
            public void handleRcResponse(JSONObject json, String code, String extra, String bizNo) {
                LogUtils.info("PinVerificationPresenter.riskSyncRequest.onRCCodeError: "+json+" : "+code+" : "+extra);
                // code becomes the VIEngine verifyId and extra becomes bizNo; this callback's own
                // bizNo argument is not used.
                executeRiskSDK(activity, code, extra);
            }

            @Override
            public void handleRjResponse(JSONObject json, String rj) {
                LogUtils.info("PinVerificationPresenter.riskSyncRequest.onRJCodeError: "+json);
                mView.hideLoading();
                // Opens the refusal screen with a fixed title and an empty second argument, and
                // does not report back to the view.
                RiskRefuseActivity.startRiskRefuseActivity(activity, "Account Risk", "");

            }
        });

    }

    /**
     * Starts verification with verifyId set to the token and verifyType "1". Result 1000 reports
     * onRiskSyncSuccess. Result 3000 exits to login with the message. Other results are only logged
     * and the user stays on the current screen.
     */
    private void executeRiskSDK(final Context context, String token, final String bizNo){
        Map mKv = new HashMap();
        mKv.put("verifyId", token);
        mKv.put("verifyType", String.valueOf(1));
        LogUtils.info("PinVerificationPresenter.executeRiskSDK.mKv: "+mKv.toString());
        // Starts the engine with the fixed code 8008 and null in the two other object slots; the
        // result arrives in onVerifyResult.
        VIEngine.startVerify(context, 8008, mKv, null, new VIEngine.VIListener() {
            @Override
            public void onVerifyResult(VIResult viResult) {
                LogUtils.info("PinVerificationPresenter.executeRiskSDK.onVerifyResult: "+viResult.getResult()+" : "+viResult.getMessage());
                if(viResult !=null){
                    if (viResult.getResult() == 1000) {
                        mView.onRiskSyncSuccess(token,bizNo);
                    } else if (viResult.getResult() == 3000) {
                        // The cast requires context to be an Activity; the only caller,
                        // riskSyncRequest, passes its AppCompatActivity, which satisfies this.
                        UserExitUtils.exitToLoginWithMessage((Activity) context, String.valueOf(viResult.getMessage()));
                    }
                }
            }

            @Override
            public void onVerifyAction(VIAction viAction) {
                LogUtils.info("PinVerificationPresenter.executeRiskSDK.onVerifyAction: "+viAction.toString());
            }
        },null);

    }
}
