/*
 * Base runner for card-link RPC results that turns each one into success, failure or a forced
 * logout. onRPCSuccess casts the result and passes it to handleResult, which reads statusCode and
 * message from extendInfo; subclasses implement only the success and failure hooks. Logout paths
 * clear the session and show at most one dialog at a time. That dialog's button closes all
 * activities and opens the home screen, which needs the activity to be a BaseActivity.
 */
package my.com.dorrevia.ewallet.api;

import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;

import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.plus.android.tngkit.sdk.task.TNGKitAyncTask;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.commonui.dialog.DialogAction;
import my.com.dorrevia.ewallet.commonui.dialog.DialogHelper;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.cardlink.result.BaseCardLinkResult;
import my.com.dorrevia.ewallet.utils.LogUtils;
import my.com.dorrevia.ewallet.utils.UserExitUtils;

public abstract class BaseCardLinkRunner<T extends BaseCardLinkResult> extends TNGKitAyncTask.TNGKitRunner {

    private final AppCompatActivity activity;
    /**
     * Last dialog created; a new one is made only when this is null or no longer showing, so
     * repeated logout results do not stack dialogs.
     */
    private TNGDialog dialog;

    public BaseCardLinkRunner(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRPCSuccess(Object o) {
        // T erases to BaseCardLinkResult, so an object of any other type fails here with
        // ClassCastException.
        @SuppressWarnings("unchecked")
        T s = (T) o;
        handleResult(s);
    }

    @Override
    public void onRPCFailure(IAPError iapError) {
        // Only error code "2000" reaches the external-login dialog; every other failure calls
        // neither subclass hook.
        if (null != iapError && TextUtils.equals(iapError.errorCode, "2000")) {
            showExternalLoginDialog();
        }
    }

    /**
     * 处理 card link 的基本结果
     */
    public void handleResult(T result) {
        // With no activity, no result or no extendInfo, the method returns without calling either
        // hook.
        if (activity == null) {
            return;
        }
        if (null == result || null == result.extendInfo) {
            return;
        }
        String statusCode = result.extendInfo.get("statusCode");
        String statusMessage = result.extendInfo.get("message");

        // With success true, only status "00" goes to onCardLinkSuccess; any other code, including
        // a missing one, goes to onCardLinkFailure.
        if (result.success) {
            if (TextUtils.equals(statusCode, "00")) {
                // 成功
                onCardLinkSuccess(result);
            } else {
                onCardLinkFailure(result);
            }
        } else {
            // With success false, "23" shows the external-login dialog, "27", "28" and "AE" log
            // out, and any other code goes to onCardLinkFailure.
            if (TextUtils.equals("23", statusCode)) {
                // 外部登录
                showExternalLoginDialog();
            } else if (TextUtils.equals("27", statusCode)
                    || TextUtils.equals("28", statusCode)
                    || TextUtils.equals("AE", statusCode)) {
                // 退出登录，提示信息以“.”分隔为标题和内容
                UserExitUtils.logoutAndClearSession();

                if (!TextUtils.isEmpty(statusMessage)) {
                    try {

                        //#. 找到分隔符
                        int dotIndex = statusMessage.indexOf(".");

                        String title = null;
                        if (dotIndex != -1) {
                            title = statusMessage.substring(0, dotIndex);
                        }
                        // Example: "Session expired.Log in again" gives title "Session expired"
                        // and message "Log in again". With no dot, dotIndex is -1, so the title
                        // stays null and substring(0) keeps the whole text as the message.
                        String message = statusMessage.substring(dotIndex + 1, statusMessage.length());

                        if (dialog == null || !dialog.isShowing()) {
                            dialog = DialogHelper.createDialogWithCallbacks(activity
                                    , title, message, activity.getString(R.string.auto_card_dialog_ssl_ok), null
                                    , new TNGDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(TNGDialog dialog, DialogAction which) {
                                            dialog.dismiss();
                                            //清除所有页面
                                            ((BaseActivity) activity).finishAllActivities();
                                            UserExitUtils.openHomeActivity(activity);

                                        }
                                    }, null, false);
                        }
                    } catch (Exception e) {
                        // If this fails, the session has already been cleared, but no dialog is
                        // shown and no navigation happens.
                        LogUtils.logException(e);
                    }
                } else {
                    //清除所有页面
                    ((BaseActivity) activity).finishAllActivities();
                    // With no message there is nothing to show, so it navigates home immediately.
                    UserExitUtils.openHomeActivity(activity);
                }
            } else {
                // 失败
                onCardLinkFailure(result);
            }
        }
    }


    /**
     * Clears the session before showing the dialog. The dialog has no title and takes its text
     * from a string resource. Both onRPCFailure code "2000" and status "23" arrive here.
     */
    private void showExternalLoginDialog() {
        UserExitUtils.logoutAndClearSession();
        String externalLogin = activity.getResources().getString(R.string.external_login_other);
        if (dialog == null || !dialog.isShowing()) {
            dialog = DialogHelper.createDialogWithCallbacks(activity, null, externalLogin, activity.getString(R.string.auto_card_dialog_ssl_ok), null
                    , new TNGDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(TNGDialog dialog, DialogAction which) {
                            dialog.dismiss();
                            //清除所有页面
                            ((BaseActivity) activity).finishAllActivities();
                            UserExitUtils.openHomeActivity(activity);

                        }
                    }, null, false);
        }
    }


    protected abstract void onCardLinkSuccess(T result);

    protected abstract void onCardLinkFailure(T result);
}
