/*
 * Shows the failure screen after a transfer, filling its title and message from the intent extras
 * that start writes. A month-limit failure hides the left button and relabels the right one as OK;
 * otherwise the right button means try again and the left means cancel. Cancel either returns a
 * result code to a quick-transfer caller or goes to the home screen, based on a flag read once in
 * initView. Page tracking starts on resume and ends on destroy.
 */
package my.com.dorrevia.ewallet.ui.transfer.result;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.iap.ac.android.gradient.tracking.PageTracker;

import my.com.dorrevia.common.multilingual.LanguageStrings;
import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.common.view.CommonPayFailActivity;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.contactsync.ContactSyncManager;
import my.com.dorrevia.ewallet.ui.home.HomeListActivity;
import my.com.dorrevia.ewallet.ui.transfer.input.ReceiverInfo;

public class TransferFailActivity extends CommonPayFailActivity {

    private boolean quickTransfer;

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            String failMessage = intent.getStringExtra("transfermsg");
            String transferTitle = intent.getStringExtra("TRANSFER_TITLE");
            boolean isTransferMonthLimit = intent.getBooleanExtra("IS_TRANSFER_MONTH_LIMIT", false);
            // When the monthly limit is reached only one button remains, relabelled OK, and it
            // still runs clickRightBtn.
            if (isTransferMonthLimit) {
                btnLeft.setVisibility(View.GONE);
                LanguageStrings.setStrInMultilingual(btnRight, "button.all-caps.ok", R.string.ok);
            }
            // An empty or missing title falls back to the localized default failure title; a given
            // title is shown unchanged.
            if (TextUtils.isEmpty(transferTitle)) {
                MultilingualHelper.INSTANCE.setStrInMultilingual("p2p_money.pay_result.label.failure.title",
                        getString(R.string.transfer_failed), ftvFailTitle);
            } else {
                ftvFailTitle.setText(transferTitle);
            }
            ftvFailMessage.setText(failMessage);
            // Read once here, then used by clickLeftBtn to choose between returning a result and
            // going home.
            quickTransfer = ContactSyncManager.INSTANCE.isQuickTransfer(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            // The activity finishes itself before returning, so the back key always just closes
            // this screen.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void clickTNC() {
    }

    @Override
    protected void clickFailInfo() {
    }


    @Override
    protected void clickRightBtn() {
        PageTracker.INSTANCE.tryAgainClick(this);
        // Finishing only closes this screen; nothing is restarted from here.
        finish();
    }

    @Override
    protected void clickLeftBtn() {
        PageTracker.INSTANCE.cancelClick(this);
        if (quickTransfer) {
            // Quick-transfer flows receive ContactSyncManager's request code as this activity's
            // result before it closes.
            setResult(ContactSyncManager.INSTANCE.getRequestCode());
            finish();
        } else {
            HomeListActivity.startHomeActivity(this, "INTENT_TRANSFER_SUCCESS", false);
        }
    }

    public static void start(Context context, ReceiverInfo contactBean, String money, String msg, boolean isTransferMonthLimit, String transferTitle) {
        Intent intent = new Intent(context, TransferFailActivity.class);
        intent.putExtra("istransfer", "1");
        intent.putExtra("contactbean", contactBean);
        intent.putExtra("transfermoney", money);
        intent.putExtra("transfermsg", msg);
        intent.putExtra("IS_TRANSFER_MONTH_LIMIT", isTransferMonthLimit);
        intent.putExtra("TRANSFER_TITLE", transferTitle);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        PageTracker.INSTANCE.onPageEnd(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.INSTANCE.exposure(this);
        PageTracker.INSTANCE.onPageStart(this);
    }
}
