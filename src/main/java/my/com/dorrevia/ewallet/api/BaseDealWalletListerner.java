/*
 * Generic base that parses a wallet reply as JSON on the activity's UI thread and dispatches on
 * its statusCode. Code 00 reaches handleData. Codes 23, 27, 28 and AE clear the session and show
 * one dialog that returns the user home. RC and RJ go through overridable hooks. Every other code
 * ends in onError. RC, RJ and unlisted codes first save the code to TngSecurityStorage under
 * apiStatusCodeKey. activity and dialog are protected, so subclasses and overriding hooks can
 * reach them.
 */
package my.com.dorrevia.ewallet.api;

import android.app.Activity;
import android.text.TextUtils;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.interceptor.SensitiveEncodeHelper;
import my.com.dorrevia.ewallet.biz.tngrpc.LogoutEventTracker;
import my.com.dorrevia.ewallet.commonui.dialog.DialogAction;
import my.com.dorrevia.ewallet.commonui.dialog.DialogHelper;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.model.BaseBean;
import my.com.dorrevia.ewallet.model.IBaseModel;
import my.com.dorrevia.ewallet.utils.Constantsutils;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.utils.SensitveEventTracker;
import my.com.dorrevia.ewallet.utils.UserExitUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseDealWalletListerner<T extends BaseBean> implements IBaseModel.OnWalletListener<T> {


    /**
     * Any Activity is accepted; the dialog click handlers call hideLoading only when it is a
     * BaseActivity.
     */
    protected Activity activity;
    /**
     * Most recent session-ending dialog, kept so a second reply does not open another one while it
     * is showing.
     */
    protected TNGDialog dialog;

    public BaseDealWalletListerner(Activity activity) {
        this.activity = activity;
    }

    /**
     * Success Data Interface.
     */
    @Override
    public void onSuccess(final BaseBean bean) throws JSONException {
        // Everything below runs on the UI thread; runOnUiThread runs the block immediately when
        // already on that thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String data = bean.getData();
                    // A null or empty body is reported as a timeout rather than parsed.
                    if (TextUtils.isEmpty(data)) {
                        onError("Connection timed out. Please try again!", null);
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(data);
                    LogUtils.info("统一处理钱包数据" + jsonObject);
                    // A missing statusCode reads as an empty string, matches no branch, and the
                    // final else stores that empty string under apiStatusCodeKey.
                    String statusCode = jsonObject.optString("statusCode");
                    jsonObject.optString("message");
                    if (TextUtils.equals("00", statusCode)) {
                        /**通用普通请求-start**/
                        handleData(data);
                        /**通用普通请求-end**/
                    } else if (TextUtils.equals("23", statusCode)) {
                        /**已经在其他设备登录**/
                        LogoutEventTracker.Logoutbehaviour.reportRpcLogout();
                        UserExitUtils.logoutAndClearSession();//清除用户登录信息，session，用户信息等
                        String alertMessage = activity.getResources().getString(R.string.external_login_other);
                        // While an earlier dialog is still showing, the session is cleared but no
                        // new dialog appears.
                        if (dialog == null || !dialog.isShowing()) {
                            dialog = DialogHelper.createDialogWithCallbacks(activity, null, alertMessage, activity.getString(R.string.auto_card_dialog_ssl_ok), null, new TNGDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(TNGDialog dialog, DialogAction which) {
                                    dialog.dismiss();
                                    // For any other activity type the loading step is skipped and
                                    // the home screen opens directly.
                                    if (activity instanceof BaseActivity) {
                                        ((BaseActivity) activity).hideLoading();
                                    }
                                    UserExitUtils.openHomeActivity(activity);
                                }
                            }, null, false);
                        }
                        return;
                    } else if (TextUtils.equals("27", statusCode)
                            || TextUtils.equals("28", statusCode)
                            || TextUtils.equals("AE", statusCode)) {
                        /**code=27和28,登出界面**/
                        String alertMessage = jsonObject.optString("message");
                        // Unlike code 23, no logout event is reported and the text shown is the
                        // server's message.
                        UserExitUtils.logoutAndClearSession();//清除用户登录信息，session，用户信息等
                        if (dialog == null || !dialog.isShowing()) {
                            dialog = DialogHelper.createDialogWithCallbacks(activity, null, alertMessage, activity.getString(R.string.auto_card_dialog_ssl_ok), null, new TNGDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(TNGDialog dialog, DialogAction which) {
                                    dialog.dismiss();
                                    if (activity instanceof BaseActivity) {
                                        ((BaseActivity) activity).hideLoading();
                                    }
                                    UserExitUtils.openHomeActivity(activity);
                                }
                            }, null, false);
                        }
                        return;
                    } else if (TextUtils.equals("RC", statusCode)) {
                        // securityId and eventLinkId are extracted for overriding subclasses;
                        // optString gives empty strings when they are absent.
                        String success = jsonObject.optString("securityId");
                        String msgis = jsonObject.optString("eventLinkId");
                        handleRcResponse(jsonObject, success, msgis, data);
                        return;
                    } else if (TextUtils.equals("RJ", statusCode)) {
                        // RJ gets the parsed object and raw body; the default hook below stores
                        // the code and reports the message.
                        handleRjResponse(jsonObject, data);
                        return;
                    } else if (TextUtils.equals("A2", statusCode)) {//风险模式
                        // Risk mode: the event is tracked and the shared public key cleared before
                        // the message and body go to onError.
                        SensitveEventTracker.Events.trackSensitiveMode();
                        SensitiveEncodeHelper.getInstance().clearPublicKey();
                        String alertMessage = jsonObject.optString("message");
                        onError(alertMessage, data);
                        return;
                    } else if (TextUtils.equals("05", statusCode)) {
                        // For 05 the entire JSON text, not just its message field, is passed as
                        // the error message, so handleError receives every field of the reply.
                        onError(jsonObject.toString(), data);
                        return;
                    } else {
                        String alertMessage = jsonObject.optString("message");
                        // The code is saved before the error is reported, so it stays stored even
                        // if handleError later fails.
                        TngSecurityStorage.putString(activity, Constantsutils.apiStatusCodeKey, jsonObject.optString("statusCode"));
                        onError(alertMessage, data);
                        return;
                    }
                } catch (JSONException e) {
                    // Catches parse failures and JSONExceptions from handleData, reporting them as
                    // the timeout message with null data.
                    onError("Connection timed out. Please try again!", null);
                }
            }
        });
    }

    /**
     * Default RC handling ignores the extracted success and msgis values: it saves the status code
     * and reports the server message with the body, like an unlisted code.
     */
    public void handleRcResponse(JSONObject jsonObject, String success, String msgis, String data) {
        String alertMessage = jsonObject.optString("message");
        TngSecurityStorage.putString(activity, Constantsutils.apiStatusCodeKey, jsonObject.optString("statusCode"));
        onError(alertMessage, data);
    }

    /**
     * Default RJ handling, identical to an unlisted code: save statusCode, then report the message
     * with the body.
     */
    public void handleRjResponse(JSONObject jsonObject, String data) {
        String alertMessage = jsonObject.optString("message");
        TngSecurityStorage.putString(activity, Constantsutils.apiStatusCodeKey, jsonObject.optString("statusCode"));
        onError(alertMessage, data);
    }

    /**
     * Called on the UI thread with the raw JSON text, and only for code 00.
     */
    protected abstract void handleData(String data) throws JSONException;

    /**
     * Error Data Interface.
     */
    @Override
    public void onError(final String message, final String data) {
        // Already on the UI thread when called from onSuccess or the RC and RJ hooks inside it, so
        // handleError runs at once.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A JSONException falls back once to handling the message without data, and a
                    // failure on the retry is logged.
                    handleError(message, data);
                } catch (JSONException jsonException) {
                    try {
                        handleError(message, null);
                    } catch (JSONException e) {
                        LogUtils.info("handleError failed: " + e);
                    }
                }
            }
        });
    }

    /**
     * Gets the server message, the whole reply for code 05, or the timeout text; data is null on
     * the timeout and fallback paths.
     */
    protected abstract void handleError(String message, String data) throws JSONException;
}
