/*
 * Connects the profile screen to three backend flows: fetching an avatar file through OssManager,
 * sending a risk sync request through ApiManager, and running the VIEngine identity check that a
 * risk challenge response triggers. Results go back through the ProfileMvp view held in a field.
 * riskSyncRequest feeds executeRiskSDK when the server answers with a verify id, and a passed
 * verification is reported with onRiskVerified. A rejection opens RiskRefuseActivity instead.
 */
package my.com.dorrevia.ewallet.presenter;

import android.app.Activity;
import android.content.Context;
import androidx.appcompat.app.AppCompatActivity;

import com.alipay.mobile.verifyidentity.framework.engine.VIAction;
import com.alipay.mobile.verifyidentity.framework.engine.VIEngine;
import com.alipay.mobile.verifyidentity.framework.engine.VIResult;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.inface.OnOssFileListener;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.manager.OssManager;
import my.com.dorrevia.ewallet.mvp.ProfileMvp;
import my.com.dorrevia.ewallet.ui.RiskRefuseActivity;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.utils.UserExitUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfilePresenter<V extends ProfileMvp> extends BasePresenter {

    /**
     * Set once in the constructor and used by every callback in this class without a null check,
     * so it must stay non-null while requests are in flight.
     */
    public ProfileMvp view;
    public AppCompatActivity activity;

    public ProfilePresenter(AppCompatActivity activity, ProfileMvp view) {
        this.view = view;
        this.activity = activity;
    }

    /**
     * Hands the path, default object and its md5 to OssManager.downloadFile. A ready file goes to
     * onAvatarFileReady, and the listener's onFinish is reported to the view as onUploadFailed.
     */
    public void uploadFile(final AppCompatActivity activity, String path, String default_obj, String default_obj_md5) {
        OssManager.getInstance().downloadFile(activity, path, default_obj, default_obj_md5, new OnOssFileListener() {
            @Override
            public void onFileReady(File file) {
                view.onAvatarFileReady(file);
            }

            @Override
            public void onFinish() {
                view.onUploadFailed();
            }
        });
    }

    /**
     * Success data is only logged. An error code goes to onRiskSyncFailed, and a challenge
     * response starts executeRiskSDK with its verify id and type. A rejection hides progress and
     * opens RiskRefuseActivity titled "Account Risk". Both loading hooks are empty, so this
     * request shows no progress of its own.
     */
    public void riskSyncRequest(final AppCompatActivity activity, String url, String params) {
        ApiManager.getInstance().sendRequest(activity, url, params, new BaseDealWalletListerner(activity) {
            @Override
            protected void handleData(String data) throws JSONException {
                LogUtils.info("ProfilePresenter.riskSyncRequest.onSuccessfull: " + data);
            }

            @Override
            protected void handleError(String errorCode, String customMsg) throws JSONException {
                LogUtils.info("ProfilePresenter.riskSyncRequest.onFailError: " + errorCode);
                view.onRiskSyncFailed(errorCode);
            }

            @Override
            public void handleRcResponse(JSONObject resData, final String verifyId, final String verifyType, String grdMsg) {
                LogUtils.info("ProfilePresenter.riskSyncRequest.onRCCodeError: " + resData + " : " + verifyId + " : " + verifyType);
                executeRiskSDK(activity, verifyId, verifyType);
            }

            @Override
            public void handleRjResponse(JSONObject resData, String grdMsg) {
                LogUtils.info("ProfilePresenter.riskSyncRequest.onRJCodeError: " + resData);
                view.hideProgress();
                RiskRefuseActivity.start(activity, "Account Risk", "");
            }

            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {
            }
        });
    }

    /**
     * Starts VIEngine verification with the number 8008 and a map holding verifyId and a
     * verifyType fixed to "1". The verifyType argument is not sent; it is only handed back through
     * onRiskVerified. Result 1000 reports success, and result 3000 sends the user to login with
     * the engine message, which requires context to be an Activity because it is cast. Any other
     * result is only logged.
     */
    public void executeRiskSDK(final Context context, final String verifyId, final String verifyType) {
        Map<String, String> mKv = new HashMap<>();
        mKv.put("verifyId", verifyId);
        mKv.put("verifyType", String.valueOf(1));
        LogUtils.info("ProfilePresenter.executeRiskSDK.mKv: " + mKv.toString());
        VIEngine.startVerify(context, 8008, mKv, null, new VIEngine.VIListener() {
            @Override
            public void onVerifyResult(VIResult viResult) {
                LogUtils.info("ProfilePresenter.executeRiskSDK.onVerifyResult: " + viResult.getResult() + " : " + viResult.getMessage());
                if (viResult != null) {
                    if (viResult.getResult() == 1000) {
                        view.onRiskVerified(verifyId, verifyType);
                    } else if (viResult.getResult() == 3000) {
                        UserExitUtils.exitToLoginWithMessage((Activity) context, String.valueOf(viResult.getMessage()));
                    }
                }
            }

            @Override
            public void onVerifyAction(VIAction viAction) {
                LogUtils.info("ProfilePresenter.executeRiskSDK.onVerifyAction: " + viAction.toString());
            }
        }, null);
    }
}
