/*
 * Shows a failed payment on top of CommonPayFailureActivity. Callers open it through
 * paymentFailure, which stores a TpaViewModelFailedBean in the launching intent. initData reads
 * that bean back, adjusts it for balance and risk errors, and hands it to the inherited
 * implDataToView. The two result buttons are told apart by their displayed text, so each one
 * either opens the reload-wallet screen or closes the payment screens. Lifecycle callbacks report
 * to PaymentResultMonitor, and for balance errors they also report to RegistrationTracker.
 */
package my.com.dorrevia.ewallet.ui.tpa.gn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.iap.ac.android.gradient.config.LogoConfig;
import com.iap.ac.android.gradient.monitor.page.PaymentResultMonitor;
import com.iap.ac.android.gradient.text.BankCardTextUtils;
import com.iap.ac.android.gradient.tracker.RegistrationTracker;

import my.com.dorrevia.common.AppManagerHolder;
import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.common.util.ResourceHelper;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.commonui.title.TitleBarCompat;
import my.com.dorrevia.ewallet.ui.newreload.NewReloadWalletActivity;
import my.com.dorrevia.ewallet.ui.paymentresults.CommonPayFailureActivity;
import my.com.dorrevia.ewallet.ui.paymentresults.bean.BaseFailedBean;
import my.com.dorrevia.ewallet.ui.tpa.TpaPaymentActivity;
import my.com.dorrevia.ewallet.ui.tpa.bean.TpaViewModelFailedBean;

public class GNFailureActivity extends CommonPayFailureActivity {

    /**
     * Set by loadFailureBean. The balance checks in onPause and onDestroy read it, so it has to be
     * loaded before those callbacks run.
     */
    private TpaViewModelFailedBean failureBean;

    /**
     * The bean's toString is logged, so the argument has to be non-null. FLAG_ACTIVITY_NEW_TASK is
     * added for a non-Activity context, because Android requires it when starting an activity from
     * such a context.
     */
    public static void paymentFailure(Context context, TpaViewModelFailedBean tpaViewModelFailedBean) {
        LogUtil.logger.i("支付失败，对应的传入对应的数据" + tpaViewModelFailedBean.toString());
        Intent failureIntent = new Intent(context, GNFailureActivity.class);
        if (!(context instanceof Activity)) {
            failureIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // This key has to match the one loadFailureBean reads back.
        failureIntent.putExtra("pay_failure_result", tpaViewModelFailedBean);
        context.startActivity(failureIntent);
    }

    @Override
    protected void clickView(View view) {
        int i = view.getId();
        // Both buttons share this handler. Text equal to the localized reload label opens
        // NewReloadWalletActivity and leaves this page open. Any other text finishes
        // GnTpaPaymentActivity, TpaPaymentActivity and this page. Changing a button's label
        // therefore changes what it does.
        if (i == R.id.btn_left || i == R.id.btn_right) {
            TextView textView = (TextView) view;
            if (TextUtils.equals(textView.getText().toString(), MultilingualHelper.multilingualText.getCopyWritingString("reload.button.reload", ResourceHelper.getString2(R.string.PPU_RELOADWALLET)))) {
                startActivity(new Intent(this, NewReloadWalletActivity.class));
            } else {
                AppManagerHolder.getAppManager().finishActivity(GnTpaPaymentActivity.class);
                AppManagerHolder.getAppManager().finishActivity(TpaPaymentActivity.class);
                finish();

            }
            // Checked separately from the branch above. When the text equals the localized close
            // label, the click is also reported through BankCardTextUtils after the finish calls.
            if (TextUtils.equals(textView.getText().toString(), MultilingualHelper.multilingualText.getCopyWritingString("tpa_ppu_.pay_result.close", ResourceHelper.getString2(R.string.close)))) {
                BankCardTextUtils.payResult.close.clicked(this);
            }
        }
    }

    /**
     * Besides returning the layout id, it applies the title bar colour. From API 23 it also lays
     * the page under the status bar and requests dark status bar icons.
     */
    @Override
    protected int getLayout() {
        TitleBarCompat.compat(this, ContextCompat.getColor(this, R.color.color_FFF0F0F0));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        return R.layout.activity_gn_pay_fail;
    }

    /**
     * 读取传入的支付失败信息并显示到页面
     */
    private void loadFailureBean() {
        Intent getI = getIntent();
        if (getI != null) {
            try {
                // If the extra is missing, the method returns early and leaves failureBean null.
                // Any exception thrown here, such as a failed cast, is caught, and the remaining
                // steps are skipped.
                failureBean = (TpaViewModelFailedBean) getI.getSerializableExtra("pay_failure_result");
                if (failureBean == null) {
                    return;
                }
                // For a BALANCE error, the cancel text uses the same copywriting key,
                // reload.button.reload, that clickView compares against to open the reload screen.
                if (BaseFailedBean.ErrorEnum.BALANCE == failureBean.getErrorEnum()) {
                    failureBean.setCancelText(MultilingualHelper.multilingualText.getCopyWritingString("reload.button.reload", ResourceHelper.getString2(R.string.ReloadeWallet)));
                }
                // RISK errors switch off setDisplayTC before the bean is shown.
                if (BaseFailedBean.ErrorEnum.RISK == failureBean.getErrorEnum()) {
                    failureBean.setDisplayTC(false);
                }

                // Runs after both adjustments, so the view shows the adjusted bean.
                implDataToView(failureBean);
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void initData() {
        // Loading happens only here, so failureBean stays null until initData has run.
        loadFailureBean();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Shows the alipay_logo view only when the LogoConfig flag is on; otherwise the layout's
        // own visibility is left as it is.
        if (LogoConfig.getAlipayLogoEnhancement()) {
            findViewById(R.id.alipay_logo).setVisibility(View.VISIBLE);
        }
    }

    /**
     * True only for the BALANCE error. It reads failureBean, so it relies on loadFailureBean
     * having set it.
     */
    public boolean isBalanceInsufficientType() {
        return BaseFailedBean.ErrorEnum.BALANCE == failureBean.getErrorEnum();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PaymentResultMonitor.paymentSuccessOnDestroyMonitor(this);
        // Insufficient-balance failures get an extra destroy-time tracker call besides the shared
        // monitor.
        if (isBalanceInsufficientType()) {
            RegistrationTracker.spmMonitorOnDestroy(this);
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Back finishes GnTpaPaymentActivity and this page, skips super.onKeyDown, and returns
        // false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManagerHolder.getAppManager().finishActivity(GnTpaPaymentActivity.class);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The "failure" tag pairs with the "success" tag that GNTpaPaymentSucceedActivity passes
        // to the same monitor call.
        PaymentResultMonitor.paymentSuccessOnPauseMonitor(this, "failure");
        // Only insufficient-balance failures also record a pageEnd event under that page's tag.
        if (isBalanceInsufficientType()) {
            RegistrationTracker.spmMonitoronPause(this, "TNGAPP.PAY.GN_PAYMENT_RESULT.INSUFFICIENT_BALANCE_PAGE", "pageEnd", null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the same start monitor as the success page. It pairs with the pause and destroy
        // calls above.
        PaymentResultMonitor.paymentSuccessOnStartMonitor(this);
    }
}
