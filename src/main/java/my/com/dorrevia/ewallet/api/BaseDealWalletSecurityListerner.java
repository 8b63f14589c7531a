/*
 * Parses a wallet reply on the activity's UI thread and dispatches on its statusCode. Code 00
 * reaches handleData. Codes 23, 27 and 28 clear the session and show one dialog that leads home.
 * A2 clears the sensitive public key. Any other code is saved to TngSecurityStorage under
 * apiStatusCodeKey before onError. Every error path meets in onError, which runs handleError on
 * the UI thread. AE has no branch here, so it is stored and reported like any other error code.
 */
package my.com.dorrevia.ewallet.api;

import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;

import io.reactivex.annotations.Nullable;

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

public abstract class BaseDealWalletSecurityListerner implements IBaseModel.OnWalletListener {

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

    public BaseDealWalletSecurityListerner(AppCompatActivity activity) {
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
                    // A null or empty body is reported as a timeout without parsing.
                    if (TextUtils.isEmpty(data)) {
                        onError("Connection timed out. Please try again!", null);
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(data);
                    LogUtils.info("统一处理钱包数据" + jsonObject);
                    // A missing statusCode reads as an empty string and falls to the final else,
                    // which stores that empty string.
                    String statusCode = jsonObject.optString("statusCode");
                    if (TextUtils.equals("00", statusCode)) {
                        /**通用普通请求-start**/
                        handleData(data);
                        /**通用普通请求-end**/
                    } else if (TextUtils.equals("23", statusCode)) {
                        /**已经在其他设备登录**/
                        LogoutEventTracker.Logoutbehaviour.reportRpcLogout();

                        // The session is cleared even when an earlier dialog is still showing and
                        // this reply creates none.
                        UserExitUtils.logoutAndClearSession();//清除用户登录信息，session，用户信息等
                        String alertMessage = activity.getResources().getString(R.string.external_login_other);
                        // At most one dialog at a time; the click handler dismisses it, hides
                        // loading and opens the home screen.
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
                            || TextUtils.equals("28", statusCode)) {
                        /**code=27和28,登出界面**/
                        String alertMessage = jsonObject.optString("message");
                        // Unlike code 23, the dialog shows the server's message and no logout
                        // event is reported.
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
                    } else if (TextUtils.equals("A2", statusCode)) {//风险模式
                        // Risk mode: the event is tracked and the shared public key cleared; the
                        // code is not stored in this branch.
                        SensitveEventTracker.Events.trackSensitiveMode();
                        SensitiveEncodeHelper.getInstance().clearPublicKey();
                        String msg = jsonObject.optString("message");
                        onError(msg, data);
                        return;
                    } else {
                        String msg = jsonObject.optString("message");
                        // The code is stored before onError, e.g. "AE" or "99" is saved and then
                        // the message and body are reported.
                        TngSecurityStorage.putString(activity, Constantsutils.apiStatusCodeKey, jsonObject.optString("statusCode"));
                        onError(msg, data);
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
     * Called on the UI thread with the raw JSON text, and only for code 00.
     */
    protected abstract void handleData(String data) throws JSONException;

    /**
     * Error Data Interface.
     */
    @Override
    public void onError(final String message, final String data) {
        // Already on the UI thread when called from onSuccess, so handleError runs at once; a
        // second failure is logged.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A JSONException falls back once to handling the message without data.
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
     * data is null on the timeout path and on the fallback attempt.
     */
    protected abstract void handleError(String message, @Nullable String data) throws JSONException;
}
