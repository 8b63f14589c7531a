/*
 * Turns a raw wallet reply into calls on a subclass, and every hook runs on the activity's UI
 * thread. onSuccess parses the bean's data as JSON and branches on its statusCode string.
 * Success-like codes go to handleData. Session-ending codes clear the session and show one dialog
 * that sends the user home. Every other outcome goes to onError, which wraps handleError. The
 * dialog field is shared across replies, so a later session-ending reply does not stack a second
 * dialog while one is still showing.
 */
package my.com.dorrevia.ewallet.api;

import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.api.interceptor.SensitiveEncodeHelper;
import my.com.dorrevia.ewallet.biz.tngrpc.LogoutEventTracker;
import my.com.dorrevia.ewallet.commonui.dialog.DialogAction;
import my.com.dorrevia.ewallet.commonui.dialog.DialogHelper;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.model.BaseBean;
import my.com.dorrevia.ewallet.model.IBaseModel;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.utils.SensitveEventTracker;
import my.com.dorrevia.ewallet.utils.UserExitUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseDealTransitListerner implements IBaseModel.OnWalletListener {


    /**
     * Used for threading, resources, dialogs and navigation; the dialog click handlers cast it to
     * BaseActivity.
     */
    private AppCompatActivity activity;
    /**
     * Last session-ending dialog; null until the first one is created, then kept so later replies
     * can check whether it is still on screen.
     */
    private TNGDialog dialog;

    public BaseDealTransitListerner(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Success Data Interface.
     */
    @Override
    public void onSuccess(final BaseBean bean) throws JSONException {
        // Everything below, including handleData and the dialogs, runs on the UI thread;
        // runOnUiThread runs the block at once when already on that thread and posts it otherwise.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String data = bean.getData();
                    // A null or empty body is reported as a timeout instead of being parsed.
                    if (TextUtils.isEmpty(data)) {
                        onError("Connection timed out. Please try again!", null);
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(data);
                    LogUtils.info("处理transit数据" + jsonObject);
                    // optString yields an empty string when statusCode is missing, so such a reply
                    // matches no code and falls through to the final else.
                    String statusCode = jsonObject.optString("statusCode");
                    // A JSONException thrown by handleData is caught below and reported as the
                    // timeout message with null data.
                    if (TextUtils.equals("00", statusCode)) {
                        /**通用普通请求-start**/
                        handleData(data);
                        /**通用普通请求-end**/
                    } else if (TextUtils.equals("23", statusCode)) {
                        /**已经在其他设备登录**/
                        LogoutEventTracker.Logoutbehaviour.reportRpcLogout();
                        // The session is cleared before the dialog check, so it is cleared even
                        // when an earlier dialog is still up and no new one appears.
                        UserExitUtils.logoutAndClearSession();//清除用户登录信息，session，用户信息等
                        String alertMessage = activity.getResources().getString(R.string.external_login_other);
                        // At most one dialog at a time: while the previous one is showing, this
                        // reply changes nothing on screen.
                        if (dialog == null || !dialog.isShowing()) {
                            dialog = DialogHelper.createDialogWithCallbacks(activity, null, alertMessage, activity.getString(R.string.auto_card_dialog_ssl_ok), null, new TNGDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(TNGDialog dialog, DialogAction which) {
                                    dialog.dismiss();
                                    ((BaseActivity) activity).hideLoading();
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
                        // Unlike code 23, the text shown comes from the server's message field,
                        // and no logout event is reported.
                        UserExitUtils.logoutAndClearSession();//清除用户登录信息，session，用户信息等
                        if (dialog == null || !dialog.isShowing()) {
                            dialog = DialogHelper.createDialogWithCallbacks(activity, null, alertMessage, activity.getString(R.string.auto_card_dialog_ssl_ok), null, new TNGDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(TNGDialog dialog, DialogAction which) {
                                    dialog.dismiss();
                                    ((BaseActivity) activity).hideLoading();
                                    UserExitUtils.openHomeActivity(activity);
                                }
                            }, null, false);
                        }
                        return;
                    } else if (TextUtils.equals("SN", statusCode)
                            || TextUtils.equals("RF", statusCode)
                            || TextUtils.equals("DE", statusCode)
                            || TextUtils.equals("62", statusCode)) {
                        // These codes reach handleData exactly like 00; a subclass that must tell
                        // them apart can read statusCode from data itself.
                        handleData(data);
                        return;
                    } else if (TextUtils.equals("A2", statusCode)) {//风险模式
                        // Risk mode: the event is tracked and the helper's public key is cleared
                        // before the error is reported with the original body.
                        SensitveEventTracker.Events.trackSensitiveMode();
                        SensitiveEncodeHelper.getInstance().clearPublicKey();
                        String msg = jsonObject.optString("message");
                        onError(msg, data);
                        return;
                    } else {
                        // Any other code, e.g. "99" with message "Failed", becomes
                        // onError("Failed", data); a missing message gives an empty string.
                        String msg = jsonObject.optString("message");
                        onError(msg, data);
                    }
                } catch (JSONException e) {
                    // Malformed JSON, e.g. the body "abc", ends up here and is reported with null
                    // data.
                    onError("Connection timed out. Please try again!", null);
                }
            }
        });

    }

    /**
     * Called on the UI thread with the full raw JSON text for code 00 and for SN, RF, DE and 62.
     */
    protected abstract void handleData(String data) throws JSONException;

    /**
     * Error Data Interface.
     */
    @Override
    public void onError(final String message, final String data) {
        // When called from inside onSuccess this is already on the UI thread, so handleError runs
        // at once.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // On a JSONException handleError is called a second time with the timeout
                    // message and null data, and a second failure is logged.
                    handleError(message, data);
                } catch (JSONException jsonException) {
                    try {
                        handleError("Connection timed out. Please try again!", null);
                    } catch (JSONException e) {
                        LogUtils.info("handleError failed: " + e);
                    }
                }
            }
        });

    }

    /**
     * Receives either the server message with the raw body, or the timeout text with null data.
     */
    protected abstract void handleError(String message, String data) throws JSONException;
}
