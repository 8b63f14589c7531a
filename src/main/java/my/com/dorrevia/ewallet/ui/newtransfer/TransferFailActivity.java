/*
 * Shows the failed-transfer result screen on top of PayFailActivity, taking its title and message
 * from the intent. A TransferMonitorTracker created in setupContent records the page in onResume
 * and onDestroy and records each button press. Try again closes the screen, and cancel goes to the
 * home screen.
 */
package my.com.dorrevia.ewallet.ui.newtransfer;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.model.ContactBean;
import my.com.dorrevia.home.ui.HomeListActivityKt;
import my.com.dorrevia.ewallet.ui.newreload.PayFailActivity;
import my.com.dorrevia.ewallet.ui.transfer.monitor.TransferMonitorTracker;

public class TransferFailActivity extends PayFailActivity {

    private TransferMonitorTracker monitorTracker;

    /**
     * Puts the same extras that NewTransferContactActivity sets when a transfer fails, with
     * "istransfer" fixed at "1".
     */
    public static void launch(Context context, ContactBean contactBean, String transferAmount, String transferMessage) {
        Intent intent = new Intent(context, TransferFailActivity.class);
        intent.putExtra("istransfer", "1");
        intent.putExtra("contactbean", contactBean);
        intent.putExtra("transfermoney", transferAmount);
        intent.putExtra("transfermsg", transferMessage);
        context.startActivity(intent);
    }

    @Override
    protected void setupContent() {

        Intent intent = getIntent();
        if (intent != null) {

            String msg = intent.getStringExtra("transfermsg");
            // An empty or missing TRANSFER_TITLE falls back to the default failure string; the
            // message is shown as given, even if null.
            String title = intent.getStringExtra("TRANSFER_TITLE");
            if (TextUtils.isEmpty(title)) {
                titleView.setText(getResources().getString(R.string.yourtransferfailed));
            } else {
                titleView.setText(title);
            }
            messageView.setText(msg);
        }
        // Created only here, while onResume, both button handlers and onDestroy dereference it, so
        // setupContent must run before any of them.
        monitorTracker = new TransferMonitorTracker(this);
    }

    @Override
    protected void onRightButtonClicked() {
        // Finishing returns to whichever screen launched this one, such as the transfer form.
        monitorTracker.trackFailedTryAgainBtn();
        finish();
    }

    @Override
    protected void onLeftButtonClicked() {
        monitorTracker.trackFailedCancelBtn();
        // Opens the home screen with the "INTENT_TRANSFER_SUCCESS" marker, then closes this
        // screen.
        HomeListActivityKt.startHomeActivity(this, "INTENT_TRANSFER_SUCCESS");
        finish();
    }

    @Override
    protected void onMessageClicked() {

    }

    @Override
    protected void onTncClicked() {

    }

    // 返回键直接关闭页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            // Returning here skips super.onKeyDown for the back key; other keys go to the base
            // class.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        monitorTracker.trackFailedPage();
    }

    @Override
    protected void onDestroy() {
        // Ends the tracked failed page before the base teardown runs.
        monitorTracker.endFailedPage();
        super.onDestroy();
    }
}
