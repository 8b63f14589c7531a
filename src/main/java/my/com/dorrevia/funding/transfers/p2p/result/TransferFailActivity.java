/*
 * Shows the result page for a failed peer-to-peer transfer, filling the title and message from the
 * launch intent extras written by the two start methods. When the error code is in the
 * monthly-limit list, a localized title, message and single OK button replace what the caller
 * passed. The activity also acts as host for an upgrade-tier delegate, giving it the error code
 * and a fixed transfer scene through the interface getters. Button clicks, resume and destroy are
 * reported to TransferFailTracker; the left button goes home, while the right button and the back
 * key only close the page.
 */
package my.com.dorrevia.funding.transfers.p2p.result;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import my.com.dorrevia.common.component.Hummingbird;
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager;
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManagerKt;
import my.com.dorrevia.common.router.DeepLinkHelper;
import my.com.dorrevia.common.util.LogUtils;
import my.com.dorrevia.common.util.ResourceHelper;
import my.com.dorrevia.common.view.CommonPayFailActivity;
import my.com.dorrevia.funding.transfer.model.ReceiverInfo;
import my.com.dorrevia.user.IFailureUpgradeTierViewHost;
import my.com.dorrevia.user.IUpgradeTierViewDelegate;
import my.com.dorrevia.user.model.IUpgradeTierBizScene;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;


/**
 * 转账失败页面
 * 1. transfermsg 失败提示信息
 */
public class TransferFailActivity extends CommonPayFailActivity implements IFailureUpgradeTierViewHost {
    /**
     * Minimal launch: only the message and error code are set, so "istransfer", the receiver and
     * the amount stay absent.
     */
    public static void start(Context pContext, String pMsg, String pErrorCode) {
        Intent intent = new Intent(pContext, TransferFailActivity.class);
        intent.putExtra("transfermsg", pMsg);
        intent.putExtra("errorCode", pErrorCode);
        pContext.startActivity(intent);
    }

    /**
     * Transfer-flow launch: sets "istransfer" to "1" and adds the receiver and amount alongside
     * the same message and error code.
     */
    public static void start(Context context, ReceiverInfo contactBean, String money, String pMsg, String pErrorCode) {
        Intent intent = new Intent(context, TransferFailActivity.class);
        intent.putExtra("istransfer", "1");
        intent.putExtra("contactbean", contactBean);
        intent.putExtra("transfermoney", money);
        intent.putExtra("transfermsg", pMsg);
        intent.putExtra("errorCode", pErrorCode);
        context.startActivity(intent);
    }

    @Nullable
    @Override
    public String getErrorCode() {
        // Read from the launch intent on every call, so it is null when the activity was started
        // without an error code.
        return getIntent().getStringExtra("errorCode");
    }

    @NotNull
    @Override
    public IUpgradeTierBizScene getBizScene() {
        // The scene is always the transfer scene, whatever the error code is.
        return IUpgradeTierBizScene.Companion.getTRANSFER();
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            String msg = intent.getStringExtra("transfermsg");
            // Neither start method here sets "TRANSFER_TITLE", so this is null unless some other
            // launcher adds it, and the default title below is then used.
            String title = intent.getStringExtra("TRANSFER_TITLE");

            // Must run before the empty-title check, because it replaces both title and message;
            // the check then sees the non-empty localized title and shows it.
            if (isMonthlyLimitError()) {
                btnLeft.setVisibility(View.GONE);
                TNGLanguageStoreManagerKt.setStrInMultilingual(btnRight, "button.all-caps.ok",
                        my.com.dorrevia.ewallet.library.ui.R.string.ok);
                title = TNGLanguageStoreManager.Companion.getCopyWritingString(
                        "error.transaction.title_monthlylimit",
                        my.com.dorrevia.common.R.string.tpa_monthly_limit_title);

                msg = TNGLanguageStoreManager.Companion.getCopyWritingString(
                        "error.transaction.message_monthlylimit",
                        my.com.dorrevia.common.R.string.common_payment_error_message_monthly_limit);
            }

            // An empty or null title falls back to the multilingual "transfer failed" key, with
            // the bundled resource string as the default text.
            if (TextUtils.isEmpty(title)) {
                TNGLanguageStoreManager.Companion.setStrInMultilingual("p2p_money.pay_result.label.failure.title",
                        getString(my.com.dorrevia.funding.R.string.fund_transfer_failed), ftvFailTitle);
            } else {
                ftvFailTitle.setText(title);
            }

            // The message is shown as given, including a null from a launch without "transfermsg".
            ftvFailMessage.setText(msg);
        }
    }

    /**
     * Whether the error code is one of those meaning the monthly transfer limit was exceeded.
     */
    @Override
    public boolean isMonthlyLimitError() {
        String errorCode = getErrorCode();
        // Plain membership test: true only if the intent's code equals an entry of the
        // monthly-limit string array resource.
        return ResourceHelper.getStringArray2(my.com.dorrevia.common.R.array.common_transfer_exceed_monthly_limit)
                .contains(errorCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The delegate from Hummingbird is bound only after the base onCreate has finished its
        // setup.
        Hummingbird.INSTANCE.provide(IUpgradeTierViewDelegate.class).bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TransferFailTracker.onPageDestroyed(this);
    }

    @Override
    protected void clickFailInfo() {
        LogUtils.Companion.i("clickFailInfo");
    }

    @Override
    protected void clickTNC() {
        LogUtils.Companion.i("clickTNC");
    }

    @Override
    protected void clickLeftBtn() {
        // Tracking is recorded before leaving for the home screen, which is opened with both flags
        // false.
        TransferFailTracker.onLeftButtonClicked(this);
        DeepLinkHelper.INSTANCE.navigateToHome(this, false, false);
    }

    @Override
    protected void clickRightBtn() {
        TransferFailTracker.onRightButtonClicked(this);
        // In the monthly-limit case this is the only visible button, and it just closes the page.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the page and returns false, so the base key handling never runs for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The two tracker hooks run in this order, both after the base onResume.
        TransferFailTracker.onPageResumed(this);
        TransferFailTracker.afterPageResumed(this);
    }
}
