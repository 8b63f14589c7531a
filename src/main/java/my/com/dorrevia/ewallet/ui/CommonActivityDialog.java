/*
 * Hosts a single modal error dialog. startCommonActivity passes a message as INTENT_PURPOSE, and
 * initViews shows it, using CommonConstants.DEFAULT_PURPOSE when the message is empty. A message
 * equal to the mpaas_error string swaps in the connection timeout title and body. The dialog's one
 * button clears user data, opens the home screen and finishes the activity, and the back key is
 * swallowed, so that button is the only way out.
 */
package my.com.dorrevia.ewallet.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import my.com.dorrevia.common.internal.CommonConstants;
import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.commonui.dialog.DialogAction;
import my.com.dorrevia.ewallet.commonui.dialog.DialogHelper;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialog;
import my.com.dorrevia.ewallet.commonui.dialog.TNGDialogLifecycleObserver;
import my.com.dorrevia.ewallet.lib.commonbiz.BaseActivity;
import my.com.dorrevia.ewallet.lib.commonbiz.mvp.presenter.IPresenter;
import my.com.dorrevia.ewallet.utils.UserExitUtils;

public class CommonActivityDialog extends BaseActivity {

    public static final String INTENT_PURPOSE = "INTENT_PURPOSE";

    @Override
    protected int getLayout() {
        return R.layout.activity_common_dialog;
    }

    private void showErrorDialog(BaseActivity baseActivity, String message) {

        String msgTitle = null;
        String msgContent = message;
        // Any other message is shown as the content, with no title.
        if (TextUtils.equals(getResources().getString(R.string.mpaas_error), message)) {
            msgTitle = MultilingualHelper.INSTANCE.getCopyWritingString("connection_time_out.textview.title", getString(R.string.connection_time_out));
            msgContent = MultilingualHelper.INSTANCE.getCopyWritingString("connection_time_out.textview.body_text", getString(R.string.mpaas_error_content));
        }
        TNGDialog tngDialog = DialogHelper.show(baseActivity, msgTitle, msgContent, MultilingualHelper.INSTANCE.getCopyWritingString("connection_time_out.textview.ok", getString(R.string.ok)), null, new TNGDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull TNGDialog dialog, @NonNull DialogAction which) {
                // User data is cleared before the home screen opens; after that the dialog, the
                // loading state and this activity are closed.
                UserExitUtils.clearUserData();
                UserExitUtils.openHomeActivity(baseActivity);
                dialog.dismiss();
                baseActivity.hideLoading();
                baseActivity.finish();
            }
        }, null, false);

        TNGDialogLifecycleObserver observer = new TNGDialogLifecycleObserver(tngDialog);
        baseActivity.getLifecycle().addObserver(observer);
    }

    public static void startCommonActivity(Context context, String purpose) {
        Intent intent = new Intent(context, CommonActivityDialog.class);
        // Starting an activity from a non-Activity context requires NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // CLEAR_TOP with SINGLE_TOP reuses an instance already on top instead of stacking another
        // dialog activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(INTENT_PURPOSE, purpose);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        // Without an intent, no dialog is shown.
        if (intent == null) {
            return;
        }
        String purpose = intent.getStringExtra(INTENT_PURPOSE);
        if (TextUtils.isEmpty(purpose)) {
            showErrorDialog(CommonActivityDialog.this, CommonConstants.DEFAULT_PURPOSE);
        } else {
            showErrorDialog(CommonActivityDialog.this, purpose);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so the user must press the dialog button, which also clears user data.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 该 Activity 不需要 Presenter，返回 null
     *
     * @return presenter
     */
    @NonNull
    @Override
    protected IPresenter createPresenter() {
        return null;
    }
}
