/*
 * Shows a failed merchant payment by binding an SmeViewModelFailedBean taken from the intent. When
 * the bean asks to set or reset a PPU card, it appends a guide offering other ways to pay: a
 * GoPlus reload or upgrade row, a PPU setup row and a wallet reload row. initData loads the stored
 * nationality before building the guide, because the guide reads it. Both bottom buttons go
 * through clickView, which routes by the text shown on the tapped button. Lifecycle callbacks
 * report page events to the monitor and tracker.
 */
package my.com.dorrevia.ewallet.ui.scanqr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iap.ac.android.gradient.config.MiniAppUrls;
import com.iap.ac.android.gradient.dialog.DialogHelper;
import com.iap.ac.android.gradient.monitor.PageMonitor;
import my.com.dorrevia.ewallet.h5.PPUEnterHelper;
import com.iap.ac.android.gradient.spm.SpmTracker;
import com.iap.ac.android.gradient.switches.ConfigSwitch;
import com.iap.ac.android.gradient.tracker.PayResultTracker;
import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.aliservice.storage.StorageHelper;
import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.common.router.WebViewMicroApp;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.common.util.NumberUtil;
import my.com.dorrevia.common.util.ResourceHelper;
import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.ui.newreload.NewReloadWalletActivity;
import my.com.dorrevia.ewallet.ui.paymentresults.CommonPayFailureActivity;
import my.com.dorrevia.ewallet.ui.paymentresults.bean.BaseFailedBean;
import my.com.dorrevia.ewallet.ui.scanqr.bean.SmeViewModelFailedBean;

public class ScanMerchantFailureResultActivity extends CommonPayFailureActivity {
    private SmeViewModelFailedBean failureBean;
    /**
     * Compared case-insensitively with "SGP" when deciding whether to hide the GoPlus row.
     */
    private String nationality;
    private String mobileNumber;

    /**
     * Builds the guide item and wires its click handlers. isSetPpu picks the set-up copy when true
     * and the reset copy when false; the GoPlus row depends on a config switch, the nationality
     * and a stored number.
     */
    private void addSetPpuGuide(boolean isSetPpu) {
        View itemView = LayoutInflater.from(this).inflate(R.layout.common_item_pay_fail_setppu, null);
        MultilingualHelper.INSTANCE.setStrInMultilingual("tpa_ppu_.pay_result.paymethod.title", ResourceHelper.getString2(R.string.common_payment_fail_setppu_please_select_another_option_to_pay), itemView.findViewById(R.id.tpa_set_ppu_title));
        LinearLayout gopusll = itemView.findViewById(R.id.ll_fail_goplus);
        FontTextView tvGoPlus = itemView.findViewById(R.id.tv_fail_goplus);
        FontTextView tvGoPlusNote = itemView.findViewById(R.id.tv_fail_goplus_note);
        MultilingualHelper.INSTANCE.setStrInMultilingual("tpa_ppu_.pay_result.paymethod.mmfhint", ResourceHelper.getString2(R.string.common_payment_fail_setppu_daily_earning), tvGoPlusNote);
        View line = itemView.findViewById(R.id.line1);
        LinearLayout setppuLl = itemView.findViewById(R.id.ll_fail_setppu);
        FontTextView tvSetPPu = itemView.findViewById(R.id.tv_fail_setppu);
        LinearLayout walletLl = itemView.findViewById(R.id.ll_fail_reload);
        FontTextView reloadBalanceTv = itemView.findViewById(R.id.tv_failed_reload_balance);
        MultilingualHelper.INSTANCE.setStrInMultilingual("tpa_ppu_.pay_result.paymethod.reloadbalance", ResourceHelper.getString2(R.string.common_payment_fail_setppu_guidance_reload), reloadBalanceTv);

        // Reads the stored "goplus_activated" value as an int, passing "0" as its default. Only 6
        // and 7 can show the GoPlus row, and goPlusActivated records whether the value was 6 for
        // the click handler.
        int goplusActivated = NumberUtil.toInt(StorageHelper.getString(App.getInstance(), "goplus_activated", String.valueOf(0)), 0);
        boolean goPlusActivated = (goplusActivated == 6);
        // The switch together with SGP nationality hides the row whatever the stored value.
        // Otherwise 6 shows the reload text without the note, 7 shows the upgrade text with the
        // note, and anything else hides the row. Example: a stored "7" with a nationality other
        // than SGP gives the upgrade row with its note.
        if (ConfigSwitch.closeSGUserStatus() && "SGP".equalsIgnoreCase(nationality)) {
            gopusll.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else if (goplusActivated == 6) {
            String reloadWithGoPlus = ResourceHelper.getString2(R.string.common_payment_fail_setppu_reload_goplus);
            MultilingualHelper.INSTANCE.setStrInMultilingual("tpa_ppu_.pay_result.paymethod.reloadmmf", reloadWithGoPlus, tvGoPlus);
            gopusll.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            tvGoPlusNote.setVisibility(View.GONE);
        } else if (goplusActivated == 7) {
            String UpgradeWithGoPlus = ResourceHelper.getString2(R.string.common_payment_fail_setppu_upgrade_goplus);
            MultilingualHelper.INSTANCE.setStrInMultilingual("tpa_ppu_.pay_result.paymethod.upgrademmf", UpgradeWithGoPlus, tvGoPlus);
            gopusll.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            tvGoPlusNote.setVisibility(View.VISIBLE);
        } else {
            gopusll.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }

        if (isSetPpu) {
            MultilingualHelper.INSTANCE.setStrInMultilingual("tpa_ppu_.pay_result.paymethod.setppu", ResourceHelper.getString2(R.string.common_payment_fail_setppu_guidance_setppu), tvSetPPu);
        } else {
            MultilingualHelper.INSTANCE.setStrInMultilingual("tpa_ppu_.pay_result.paymethod.resetppucard", ResourceHelper.getString2(R.string.common_payment_fail_setppu_guidance_resetppu), tvSetPPu);
        }

        llFailExtend.addView(itemView);
        // Both exposure events fire once, when the item is added, regardless of which rows are
        // visible.
        SpmTracker.PayResult.Exposure.exposureFailedResultPPUGuide(this);
        SpmTracker.PayResult.Exposure.exposureFailedResultReloadGuide(this);

        gopusll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For a stored 6, the reload page opens unless the contingency switch is on, in
                // which case a dialog shows and no page opens. Any other value, including 7, opens
                // the upgrade page. The listener is attached even when the row is hidden.
                SpmTracker.PayResult.Click.clickedFailedResultGoplusGuide(ScanMerchantFailureResultActivity.this, goPlusActivated);
                if (goPlusActivated) {
                    if (ConfigSwitch.getMmfContingencyTimeSwitch()) {
                        showMmfContingencyDialog();
                        return;
                    }
                    WebViewMicroApp.Companion.splicingContainerParameters(ScanMerchantFailureResultActivity.this, MiniAppUrls.GOPLUS_RELOAD_URL);
                } else if (!goPlusActivated) {
                    WebViewMicroApp.Companion.splicingContainerParameters(ScanMerchantFailureResultActivity.this, MiniAppUrls.GOPLUS_UPGRADE_URL);
                }
            }
        });

        setppuLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the set and reset variants open the same card-binding page; isSetPpu only
                // changes the tracked value.
                PPUEnterHelper.openBindCardPage(ScanMerchantFailureResultActivity.this, "set-ppu", "TPAPayResult");
                SpmTracker.PayResult.Click.clickedFailedResultPPUGuide(ScanMerchantFailureResultActivity.this, isSetPpu);
            }
        });

        walletLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the reload wallet screen and leaves this one open underneath.
                Intent intent = new Intent(ScanMerchantFailureResultActivity.this, NewReloadWalletActivity.class);
                startActivity(intent);
                SpmTracker.PayResult.Click.clickedFailedResultReloadGuide(ScanMerchantFailureResultActivity.this);
            }
        });
    }

    /**
     * setPPu takes precedence over resetPPu, and with neither flag no guide is added. An exception
     * at any step ends loading at that point; it is caught here and not rethrown.
     */
    private void loadFailureResult() {
        try {
            failureBean = this.extractFailureBean(getIntent());
            implDataToView(failureBean);
            if (failureBean.isSetPPu()) {
                addSetPpuGuide(true);
            } else if (failureBean.isResetPPu()) {
                addSetPpuGuide(false);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Never returns null: a missing extra becomes a bean that wraps an empty BaseFailedBean.
     */
    private SmeViewModelFailedBean extractFailureBean(Intent intent) {
        SmeViewModelFailedBean smeViewModelFailedBean = (SmeViewModelFailedBean) intent.getSerializableExtra("pay_failure_result");
        if (null == smeViewModelFailedBean) {
            smeViewModelFailedBean = new SmeViewModelFailedBean(new BaseFailedBean());
        }
        return smeViewModelFailedBean;
    }

    /**
     * The bean must be non-null, because its toString is called for the log before the intent is
     * built.
     */
    public static void paymentFailure(Context context, SmeViewModelFailedBean smeViewModelFailedBean) {
        LogUtil.LOGGER.i("支付失败，对应的传入对应的数据" + smeViewModelFailedBean.toString());
        Intent intent = new Intent(context, ScanMerchantFailureResultActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("pay_failure_result", smeViewModelFailedBean);
        context.startActivity(intent);
    }

    /**
     * Returns early when the activity is finishing, so no dialog is shown over a closing screen.
     */
    private void showMmfContingencyDialog() {
        if (isFinishing()) {
            return;
        }
        // The button label uses the OK string as both the lookup key and the fallback.
        DialogHelper.INSTANCE.show(this, MultilingualHelper.INSTANCE.getCopyWritingString("tpa_ppu_.pay_result.mmfdialog.title", ResourceHelper.getString2(R.string.common_goplus_contigency_title)),
                MultilingualHelper.INSTANCE.getCopyWritingString("tpa_ppu_.pay_result.mmfdialog.content", ResourceHelper.getString2(R.string.common_goplus_contigency_message)),
                MultilingualHelper.INSTANCE.getCopyWritingString(ResourceHelper.getString2(R.string.ok), ResourceHelper.getString2(R.string.ok)), null);
    }

    @Override
    protected void clickView(View v) {
        // Both buttons track a done click, then compare the tapped button's text with the
        // localized reload copy. A match opens the reload wallet screen and keeps this one; any
        // other text finishes the activity. A separate check logs a close click, so a button that
        // reads the close copy both finishes and is tracked. Both ids must be TextViews, because v
        // is cast.
        switch (v.getId()) {
            case R.id.btn_left:
            case R.id.btn_right:
                PayResultTracker.SmeFailurePage.doneClick(this);
                TextView currTv = (TextView) v;
                String reloadCopyWriting = MultilingualHelper.INSTANCE.getCopyWritingString("tpa_ppu_.pay_result.reload", ResourceHelper.getString2(R.string.ReloadNow));
                if (TextUtils.equals(currTv.getText().toString(), reloadCopyWriting)) {
                    Intent intent = new Intent(this, NewReloadWalletActivity.class);
                    startActivity(intent);
                } else {
                    finish();
                }
                String closeCopyWriting = MultilingualHelper.INSTANCE.getCopyWritingString("tpa_ppu_.pay_result.close", ResourceHelper.getString2(R.string.close));
                if (TextUtils.equals(currTv.getText().toString(), closeCopyWriting)) {
                    SpmTracker.FailureClose.CloseClick.clicked(ScanMerchantFailureResultActivity.this);
                }
                break;
        }
    }

    @Override
    protected void initData() {
        // Nationality is read by the guide built in loadFailureResult, so load it first
        nationality = StorageHelper.getString(this,"nationality");
        mobileNumber = StorageHelper.getString(App.getInstance(),"mobileNumber");
        loadFailureResult();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PageMonitor.SmePayment.smePaymentFailurePageOnDestroyMonitor(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageMonitor.SmePayment.smePaymentFailurePageOnPauseMonitor(this);
        PayResultTracker.SmeFailurePage.onPageEnd(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageMonitor.SmePayment.smePaymentFailureExposure(this);
        PageMonitor.SmePayment.smePaymentFailurePageOnStartMonitor(this);
        // Re-extracts the bean, so the error message comes from the default bean when no extra was
        // passed.
        PayResultTracker.SmeFailurePage.exposure(this, null, extractFailureBean(getIntent()).getPaymentErrorMessage());
        PayResultTracker.SmeFailurePage.onPageStart(this);
    }
}
