/*
 * Logs a user in through ApiManager.sendRequest, stores the returned session and profile fields in
 * TngSecurityStorage and notifies the LoginMvp view. login and loginWith3ds build nearly identical
 * BaseDealWalletListerner callbacks. loginWith3ds adds logging and a risk-control branch:
 * handleRcResponse starts the verification SDK through executeRiskSdk, and when that reports 1000
 * it calls loginWith3ds again with rebuilt parameters. A single login can therefore take two
 * requests. The view field is set only in the constructor and checked for null before each use.
 */
package my.com.dorrevia.ewallet.presenter;

import android.app.Activity;
import androidx.appcompat.app.AppCompatActivity;

import com.alipay.iap.android.aplog.core.LoggerFactory;
import com.alipay.iap.android.common.product.delegate.IAPLoginUserInfo;
import com.alipay.iap.android.common.product.delegate.UserInfoManager;
import com.alipay.mobile.verifyidentity.framework.engine.VIAction;
import com.alipay.mobile.verifyidentity.framework.engine.VIEngine;
import com.alipay.mobile.verifyidentity.framework.engine.VIResult;

import java.util.HashMap;

import my.com.dorrevia.ewallet.api.ApiManager;
import my.com.dorrevia.ewallet.api.ApiService;
import my.com.dorrevia.ewallet.api.BaseDealWalletListerner;
import my.com.dorrevia.ewallet.lib.common.utils.TngMoneyUtils;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.impl.BasePresenter;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.model.LoginBean;
import my.com.dorrevia.ewallet.mvp.LoginMvp;
import my.com.dorrevia.ewallet.utils.Constantsutils;
import my.com.dorrevia.ewallet.utils.JsonUtils;
import my.com.dorrevia.ewallet.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPersenter<V extends LoginMvp> extends BasePresenter {

    private LoginMvp view;

    public LoginPersenter(V view) {
        this.view = view;
    }

    /**
     * urlParams and aliParams are forwarded unchanged; everything else happens in the listener
     * callbacks.
     */
    public void login(final AppCompatActivity activity, String urlParams, String aliParams) {
        ApiManager.getInstance().sendRequest(activity, urlParams, aliParams
                , new BaseDealWalletListerner(activity) {
                    @Override
                    public void showLoading() {
                        if (view == null) {
                            return;
                        }
                        // The start of the request fires onLoginSuccess alongside showProgress.
                        // The callback for a parsed response is onLoginStarted, which handleData
                        // fires at its end.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.showProgress();
                                view.onLoginSuccess();
                            }
                        });
                    }

                    @Override
                    public void hideLoading() {
                        if (view == null) {
                            return;
                        }
                        // The end of loading pairs hideProgress with onLoginCancelled, both on the
                        // UI thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.hideProgress();
                                view.onLoginCancelled();
                            }
                        });
                    }

                    @Override
                    protected void handleData(String data) throws JSONException {
                        if (view == null) {
                            return;
                        }
                        // Each LoginBean field is stored under its own key. Those keys are the
                        // only record of the session here, and later steps read loginId back from
                        // storage.
                        LoginBean loginBean = JsonUtils.fromJson(data, LoginBean.class);
                        TngSecurityStorage.putString(activity, "loginId", loginBean.getLoginId());
                        TngSecurityStorage.putString(activity, "sessionId", loginBean.getSessionId());
                        TngSecurityStorage.putString(activity, "accountId", loginBean.getAccountId());
                        /** 金额单位处理 **/
                        String balance = TngMoneyUtils.centsToYuan(String.valueOf(loginBean.getBalance()));
                        // The stored balance is the output of TngMoneyUtils.centsToYuan applied to
                        // String.valueOf of the bean's value, not the raw number from the
                        // response.
                        TngSecurityStorage.putString(activity, Constantsutils.BALANCE, balance);
                        TngSecurityStorage.putString(activity, "mobileCountryCode", loginBean.getMobileCountryCode());
                        TngSecurityStorage.putString(activity, "mobileNumber", loginBean.getMobileNumber());
                        TngSecurityStorage.putString(activity, "ccy", loginBean.getCcy());
                        TngSecurityStorage.putString(activity, "kyc", loginBean.getKyc());
                        TngSecurityStorage.putString(activity, "avatar_image", loginBean.getAvatar_image());
                        TngSecurityStorage.putString(activity, "avatar_oss_object_path", loginBean.getAvatarOssObjectPath());
                        TngSecurityStorage.putString(activity, "name", loginBean.getName());
                        TngSecurityStorage.putString(activity, "email", loginBean.getEmail());
                        // idType goes through String.valueOf before storage, like the balance,
                        // because putString takes a String.
                        TngSecurityStorage.putString(activity, "idType", String.valueOf(loginBean.getIdType()));
                        TngSecurityStorage.putString(activity, "idNumber", loginBean.getIdNumber());
                        TngSecurityStorage.putString(activity, "nationality", loginBean.getNationality());
                        /** 用户授权协议及勾选状态储存 **/
                        TngSecurityStorage.putString(activity, "MARKETING_CONSENT", loginBean.getMarketingConsent());
                        TngSecurityStorage.putString(activity, "PDPA_CONSENT", loginBean.getPdpaConsent());
                        TngSecurityStorage.putString(activity, "tngPlusConsent", loginBean.getTngPlusConsent());
                        TngSecurityStorage.putString(activity, "SUBSCRIBED_NEWS", loginBean.getsubscribedNews());

                        // 保存Reward programCode
                        TngSecurityStorage.putString(activity, "programCode", loginBean.getProgramCode());

                        /**  A+ 登录日志记录 **/
                        final IAPLoginUserInfo info = new IAPLoginUserInfo();
                        // The log identity is built from accountId and sessionId in the bean.
                        // loginID is read back from storage, so it depends on the write of the
                        // "loginId" key above.
                        info.userID = loginBean.getAccountId();
                        info.sessionID = loginBean.getSessionId();
                        info.loginID = TngSecurityStorage.getString(activity, "loginId");
                        // setUserID runs only for a non-null account id, and any exception is
                        // swallowed so that a logging failure cannot stop loginNotify or the view
                        // callbacks that follow.
                        if (info.userID != null) {
                            try {
                                LoggerFactory.getLogContext().setUserID(info.userID);
                            } catch (Exception e) {

                            }
                        }
                        // The null check above covers only setUserID; this line also logs a null
                        // accountId.
                        LogUtils.info("A+" + info.userID);
                        // The user-info manager is notified before the view, so listeners of
                        // loginNotify see the login first.
                        UserInfoManager.instance().loginNotify(info);

                        // Called directly on the response thread, unlike the runOnUiThread calls
                        // in showLoading and hideLoading.
                        view.hideProgress();
                        view.onLoginStarted();
                    }

                    @Override
                    protected void handleError(String code, String response) throws JSONException {
                        if (view == null) {
                            return;
                        }
                        // Only the error code reaches the view; the response body is ignored on
                        // this path.
                        view.hideProgress();
                        view.onLoginFailed(code);
                    }
                });
    }

    /**
     * 3ds 登录接口调用
     */
    public void loginWith3ds(final AppCompatActivity activity, String urlParams, String aliParams) {
        // Used both for the first request and for the retry from executeRiskSdk after verification
        // passes.
        LogUtils.info("login3ds开始");
        ApiManager.getInstance().sendRequest(activity, urlParams, aliParams
                , new BaseDealWalletListerner(activity) {
                    @Override
                    public void showLoading() {
                        if (view == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.showProgress();
                                view.onLoginSuccess();
                            }
                        });
                    }

                    @Override
                    public void hideLoading() {
                        if (view == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.hideProgress();
                                view.onLoginCancelled();
                            }
                        });
                    }

                    @Override
                    protected void handleData(String data) throws JSONException {
                        if (view == null) {
                            return;
                        }
                        LoginBean loginBean = JsonUtils.fromJson(data, LoginBean.class);
                        // The same storage and notification sequence as in login, so any change to
                        // the stored keys must be made in both methods.
                        TngSecurityStorage.putString(activity, "loginId", loginBean.getLoginId());
                        TngSecurityStorage.putString(activity, "sessionId", loginBean.getSessionId());
                        TngSecurityStorage.putString(activity, "accountId", loginBean.getAccountId());
                        /** 金额单位处理 **/
                        String balance = TngMoneyUtils.centsToYuan(String.valueOf(loginBean.getBalance()));
                        TngSecurityStorage.putString(activity, Constantsutils.BALANCE, balance);
                        TngSecurityStorage.putString(activity, "mobileCountryCode", loginBean.getMobileCountryCode());
                        TngSecurityStorage.putString(activity, "mobileNumber", loginBean.getMobileNumber());
                        TngSecurityStorage.putString(activity, "ccy", loginBean.getCcy());
                        TngSecurityStorage.putString(activity, "kyc", loginBean.getKyc());
                        TngSecurityStorage.putString(activity, "avatar_image", loginBean.getAvatar_image());
                        TngSecurityStorage.putString(activity, "avatar_oss_object_path", loginBean.getAvatarOssObjectPath());
                        TngSecurityStorage.putString(activity, "name", loginBean.getName());
                        TngSecurityStorage.putString(activity, "email", loginBean.getEmail());
                        TngSecurityStorage.putString(activity, "idType", String.valueOf(loginBean.getIdType()));
                        TngSecurityStorage.putString(activity, "idNumber", loginBean.getIdNumber());
                        TngSecurityStorage.putString(activity, "nationality", loginBean.getNationality());
                        /** 用户授权协议及勾选状态储存 **/
                        TngSecurityStorage.putString(activity, "MARKETING_CONSENT", loginBean.getMarketingConsent());
                        TngSecurityStorage.putString(activity, "PDPA_CONSENT", loginBean.getPdpaConsent());
                        TngSecurityStorage.putString(activity, "tngPlusConsent", loginBean.getTngPlusConsent());
                        TngSecurityStorage.putString(activity, "SUBSCRIBED_NEWS", loginBean.getsubscribedNews());

                        // 保存Reward programCode
                        TngSecurityStorage.putString(activity, "programCode", loginBean.getProgramCode());

                        /**  A+ 登录日志记录 **/
                        final IAPLoginUserInfo info = new IAPLoginUserInfo();
                        info.userID = loginBean.getAccountId();
                        info.sessionID = loginBean.getSessionId();
                        info.loginID = TngSecurityStorage.getString(activity, "loginId");
                        if (info.userID != null) {
                            try {
                                LoggerFactory.getLogContext().setUserID(info.userID);
                            } catch (Exception e) {

                            }
                        }
                        LogUtils.info("A+" + info.userID);
                        UserInfoManager.instance().loginNotify(info);

                        view.hideProgress();
                        // A successful retry after risk verification ends here too, with
                        // onLoginStarted, just like a first request that needs no verification.
                        view.onLoginStarted();
                    }

                    @Override
                    protected void handleError(String code, String response) throws JSONException {
                        // Logged before the null check, so the failure is recorded even when no
                        // view is attached.
                        LogUtils.info("login3ds失败--> " + code + "  \n--->response-->" + response);
                        if (view == null) {
                            return;
                        }
                        view.hideProgress();
                        view.onLoginFailed(code);
                    }

                    @Override
                    public void handleRjResponse(JSONObject resultJson, String dialogMessage) {
                        // The base handling runs first; this override only adds logging after it.
                        super.handleRjResponse(resultJson, dialogMessage);
                        LogUtils.info("login3ds onRJCodeError---> " + resultJson + "\n response-->" + dialogMessage);
                    }

                    @Override
                    public void handleRcResponse(JSONObject resultJson, String verifyId, String token, String codeKey) {
                        LogUtils.info("login3ds风控");
                        // With no view, the method returns before verification starts, so the
                        // login stops here without a retry.
                        if (view == null) {
                            return;
                        }
                        view.hideProgress();
                        // Progress is hidden before the SDK opens. urlParams is passed in as
                        // is3dsAuthCode so that the retry can reuse it.
                        executeRiskSdk(activity, aliParams, verifyId, token, urlParams);

                    }
                });
    }

    /**
     * 拉起风控sdk进行认证
     */
    private void executeRiskSdk(Activity activity, String aliParams, String verifyId, String token,
                                String is3dsAuthCode) {
        // The SDK receives the verifyId from the risk response and a verifyType of "1".
        HashMap<String, String> maps = new HashMap<String, String>();
        maps.put("verifyId", verifyId);
        maps.put("verifyType", String.valueOf(1));
        LogUtils.error("LoginPresenter.executeRiskSdk-->" + maps.toString());
        VIEngine.startVerify(activity, 8008, maps, null, new VIEngine.VIListener() {

            @Override
            public void onVerifyResult(VIResult result) {
                LogUtils.error("LoginPresenter.executeRiskSdk.result-->" + result.getResult() + ":" + result.getMessage());
                // Only a result code of 1000 leads to the retry. Any other result ends silently,
                // with no view callback, after progress has already been hidden.
                if (result != null && result.getResult() == 1000) {
                    // 2次请求打开
                    String aliParamsA = ApiService.buildLogin3dsJson(aliParams, verifyId, token);
                    loginWith3ds((AppCompatActivity) activity, is3dsAuthCode, aliParamsA);
                }
            }

            @Override
            public void onVerifyAction(VIAction action) {

            }
        }, null);
    }
}
