/*
 * Shows a session-expired notice on an otherwise blank screen, then sends the user home with their
 * data cleared. logoutUser reports the logout and starts this activity, and initViews opens the
 * dialog. The back key is swallowed, so the dialog's OK button is the only way out. Pressing OK
 * clears user data, opens home, dismisses the dialog, hides loading and finishes this screen.
 */
package my.com.dorrevia.ewallet.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.biz.tngrpc.LogoutEventTracker;
import my.com.dorrevia.ewallet.commonui.dialog.DialogAction;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialogLifecycleObserver;
import my.com.dorrevia.ewallet.commonui.dialog.DialogHelper;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.utils.UserExitUtils;

public class CommonLogoutActivity extends BaseActivity {


    /**
     * 创建dialog
     */
    private static void showLogoutDialog(BaseActivity activity) {
        // Message and button text come from copywriting keys, with the app's own string resources
        // as the fallback text.
        TNGDialog logoutAblertDialog = DialogHelper.show(activity, null, MultilingualHelper.multilingualText.getCopyWritingString("network.SessionId.overdue.message", activity.getResources().getString(R.string.external_login_other)), MultilingualHelper.multilingualText.getCopyWritingString("util.alert.button.ok", activity.getString(R.string.auto_card_dialog_ssl_ok)),
                        null, new TNGDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(TNGDialog dialog, DialogAction which) {
                                // User data is cleared before home opens, so the home screen
                                // starts without the expired session; finishing this screen comes
                                // last.
                                UserExitUtils.clearUserData();
                                UserExitUtils.openHomeActivity(activity);
                                dialog.dismiss();
                                activity.hideLoading();
                                activity.finish();
                            }
                        }, null,
                false);

        // Registers the dialog with this activity's lifecycle through TNGDialogLifecycleObserver.
        activity.getLifecycle().addObserver(new TNGDialogLifecycleObserver(logoutAblertDialog));
    }

    /**
     * 注销登录页面
     */
    private static void launchLogoutScreen(Context context) {
        Intent intent = new Intent(context, CommonLogoutActivity.class);
        if (!(context instanceof Activity)) {
            //使用 Application的context需要添加
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // With CLEAR_TOP plus SINGLE_TOP, an instance already in the task has the activities above
        // it removed and receives the intent through onNewIntent, instead of a second logout
        // screen being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Static entry point usable from any context, including non-Activity ones.
     */
    public static void logoutUser(Context context) {
        // The RPC-caused logout is reported before the screen opens.
        LogoutEventTracker.Logoutbehaviour.reportRpcLogout();
        launchLogoutScreen(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_commonlogout;
    }

    @Override
    protected void initViews() {
        showLogoutDialog(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true, so the user can only leave through the dialog's OK
        // button.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @NonNull
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

}
