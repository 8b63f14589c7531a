/*
 * Routes a parsed wallet reply to subclass hooks on the activity's UI thread, by its JSON
 * statusCode. Code 00 goes to handleData. Codes 23, 27, 28, A1 and AE clear the session and show a
 * single-button dialog that returns the user home. A2 goes to onError. Every other code goes to
 * handleStatusError together with the message and type fields. For 27, 28 and A1 the server
 * message is split into a dialog title and body, and the shared dialog field stops these dialogs
 * from stacking.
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

/**
 * 服务端返回向仔参数，统一处理类
 */

public abstract class BaseDealWalletCardListerner implements IBaseModel.OnWalletListener {

    /**
     * Host for threading, resources and dialogs; the dialog click handlers cast it to
     * BaseActivity.
     */
    private AppCompatActivity activity;

    /**
     * Most recent session-ending dialog, checked so a second one is not opened while it is still
     * showing.
     */
    private TNGDialog dialog;

    public BaseDealWalletCardListerner(AppCompatActivity activity) {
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
                    // There is no emptiness check first: an empty body makes the constructor throw
                    // JSONException, which the catch below turns into the timeout error.
                    JSONObject jsonObject = new JSONObject(data);
                    LogUtils.info("统一处理钱包数据" + jsonObject);
                    String statusCode = jsonObject.optString("statusCode");
                    // message and type are read up front for handleStatusError; optString gives
                    // empty strings when they are absent.
                    String msg = jsonObject.optString("message");
                    String type = jsonObject.optString("type");
                    if (TextUtils.equals("00", statusCode)) {
                        /**通用普通请求-start**/
                        handleData(data);
                        /**通用普通请求-end**/
                    } else if (TextUtils.equals("23", statusCode)) {
                        /**已经在其他设备登录**/
                        LogoutEventTracker.Logoutbehaviour.reportRpcLogout();

                        // Logout and session clearing happen even when an earlier dialog is still
                        // showing and no new one is created.
                        UserExitUtils.logoutAndClearSession();//清除用户登录信息，session，用户信息等
                        // Code 23 shows a fixed local string rather than the server message.
                        String alertMessage = activity.getResources().getString(R.string.external_login_other);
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
                            || TextUtils.equals("A1", statusCode)) {
                        /**code=27和28,登出界面**/
                        String alertMessage = jsonObject.optString("message");
                        UserExitUtils.logoutAndClearSession();//清除用户登录信息，session，用户信息等
                        //将alertMessage拆分获取title和content
                        int position = alertMessage.indexOf(".");
                        // When there is no ".", the whole message is the content and there is no
                        // title.
                        String alertTitle = position == -1 ? null : alertMessage.substring(0, position);
                        // Only the first dot splits the text, e.g. "Session ended.Please log in
                        // again." gives position 13, title "Session ended" and content "Please log
                        // in again."; a space after the dot stays at the start of the content.
                        String alertContent = alertMessage.substring(position + 1, alertMessage.length());
                        // Only one dialog at a time; while an earlier one is showing, the split
                        // title and content are not shown.
                        if (dialog == null || !dialog.isShowing()) {
                            dialog = DialogHelper.createDialogWithCallbacks(activity, alertTitle, alertContent, activity.getString(R.string.auto_card_dialog_ssl_ok), null, new TNGDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(TNGDialog dialog, DialogAction which) {
                                    dialog.dismiss();
                                    ((BaseActivity) activity).hideLoading();
                                    UserExitUtils.openHomeActivity(activity);
                                }
                            }, null, false);
                        }
                        return;
                    } else if (TextUtils.equals("AE", statusCode)) {   //服务端已alert形式返回
                        String alertMessage = jsonObject.optString("message");
                        // AE shows the whole message with no title, and like 27, 28 and A1 it logs
                        // out without reporting a logout event.
                        UserExitUtils.logoutAndClearSession();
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
                    } else if (TextUtils.equals("A2", statusCode)) {//风险模式
                        // Risk mode: the event is tracked and the shared public key cleared before
                        // the server message and body go to onError.
                        SensitveEventTracker.Events.trackSensitiveMode();
                        SensitiveEncodeHelper.getInstance().clearPublicKey();
                        String alert = jsonObject.optString("message");
                        onError(alert, data);
                        return;
                    } else {
                        // All remaining codes, including an empty one when statusCode is missing,
                        // go to the subclass, which decides how to present them.
                        handleStatusError(statusCode, msg, data, type);
                    }
                } catch (JSONException e) {
                    // Catches parse failures and JSONExceptions thrown by handleData or
                    // handleStatusError, and reports them as the timeout message with null data.
                    onError("Connection timed out. Please try again!", null);
                }
            }
        });

    }

    /**
     * Receives the raw code, the message and type fields (each an empty string when absent) and
     * the full body, on the UI thread.
     */
    protected abstract void handleStatusError(String statusCode, String msg, String data, String type) throws JSONException;

    /**
     * Called on the UI thread with the raw JSON text, and only for code 00.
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
                    // A failing handleError is retried once with the message only, and a second
                    // JSONException is dropped without being reported.
                    handleError(message, data);
                } catch (JSONException jsonException) {
                    try {
                        handleError(message, null);
                    } catch (JSONException e) {
                    }
                }
            }
        });
    }

    /**
     * data is null on the timeout path and on the fallback attempt.
     */
    protected abstract void handleError(String message, String data) throws JSONException;
}
