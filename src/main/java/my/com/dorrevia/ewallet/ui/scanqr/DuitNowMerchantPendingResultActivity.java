/*
 * Shows a payment result screen in a pending state, reusing the success layout from its parent.
 * paymentPending packs an SmeViewModelSucceedBean into the intent, and initData reads it back to
 * bind the view. initData then swaps in a pending icon and a processing label, and may append a
 * banner that opens the card-binding page. onResume reads the bean again for tracking, and the
 * lifecycle callbacks report page start, end and destroy to the monitor and tracker.
 */
package my.com.dorrevia.ewallet.ui.scanqr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.iap.ac.android.gradient.monitor.PageMonitor;
import my.com.dorrevia.ewallet.h5.PPUEnterHelper;
import com.iap.ac.android.gradient.spm.SpmTracker;
import com.iap.ac.android.gradient.tracker.PayResultTracker;
import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.common.util.LogUtil;
import my.com.dorrevia.common.util.ResourceHelper;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.ui.paymentresults.CommonPaySuccessActivity;
import my.com.dorrevia.ewallet.ui.scanqr.bean.SmeViewModelSucceedBean;

public class DuitNowMerchantPendingResultActivity extends CommonPaySuccessActivity {

    /**
     * Builds the extra row below the result: fills three localized texts, copies the tips text's
     * current visibility onto the pay-type icon, and shows the banner only when displayPPuGuide is
     * true.
     */
    private void addPpuGuide(boolean displayPPuGuide) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_success_show, null);
        View ppuBannerIv = view.findViewById(R.id.iv_ppu_banner);
        FontTextView setPpuTv = view.findViewById(R.id.ppu_set_up_tv);
        MultilingualHelper.INSTANCE.setStrInMultilingual("reload.ppu.guide.setup", getString(R.string.reload_bottom_ppu_set_up_now), setPpuTv);
        FontTextView ppuTitleTv = view.findViewById(R.id.ppu_title_tv);
        MultilingualHelper.INSTANCE.setStrInMultilingual("reload.ppu.guide.title", getString(R.string.reload_bottom_ppu_title), ppuTitleTv);
        FontTextView ppuContentTv = view.findViewById(R.id.ppu_content_tv);
        MultilingualHelper.INSTANCE.setStrInMultilingual("reload.ppu.guide.content", getString(R.string.reload_bottom_ppu_content), ppuContentTv);
        View viewById = view.findViewById(R.id.iv_pay_type_icon);
        viewById.setVisibility(tvSuccessTips.getVisibility());
        ppuBannerIv.setVisibility(displayPPuGuide ? View.VISIBLE : View.GONE);
        // Runs after the banner's visibility is set, so the exposure event fires only for a banner
        // that is shown.
        ppuBannerExprosure(ppuBannerIv);
        ppuBannerIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PPUEnterHelper.openBindCardPage(DuitNowMerchantPendingResultActivity.this, "set-ppu", "SMEPayResult");
                SpmTracker.PayResult.Click.clickedSuccessResult(DuitNowMerchantPendingResultActivity.this);
            }
        });
        llSuccessExtend.addView(view);
    }

    /**
     * A null intent leaves the view unbound. Any exception while binding is logged, and the
     * remaining steps, including the banner, are skipped.
     */
    private void showResultFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            try {
                SmeViewModelSucceedBean extractSuccessBean = extractSuccessBean(intent);
                implDataToView(extractSuccessBean);
                // Must be set before addPpuGuide, which copies this visibility onto the pay-type
                // icon.
                tvSuccessTips.setVisibility(extractSuccessBean.isDisplayTips() ? View.VISIBLE : View.GONE);
                addPpuGuide(extractSuccessBean.isDisplayPPuBanner());
            } catch (Exception e) {
                LogUtil.LOGGER.e(e);
            }
        }
    }

    /**
     * Never returns null: a missing extra yields a fresh default bean, so callers can read its
     * flags directly.
     */
    private SmeViewModelSucceedBean extractSuccessBean(Intent intent) {
        SmeViewModelSucceedBean bean = (SmeViewModelSucceedBean) intent.getSerializableExtra("pay_Success_result");
        if (bean == null) {
            bean = new SmeViewModelSucceedBean();
        }
        return bean;
    }

    /**
     * Stores the bean under the same key that extractSuccessBean reads, and adds a flag only when
     * the context is not an Activity.
     */
    public static void paymentPending(Context context, SmeViewModelSucceedBean viewModelSucceedBean) {
        Intent intent = new Intent(context, DuitNowMerchantPendingResultActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        intent.putExtra("pay_Success_result", viewModelSucceedBean);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // Runs after the intent data is bound, so these two settings are the last ones applied to
        // the icon and the label.
        showResultFromIntent();
        ivSuccess.setBackgroundResource(R.drawable.common_icon_pay_pending);
        MultilingualHelper.INSTANCE.setStrInMultilingual("tpa_ppu_.pay_result.type_processing", ResourceHelper.getString2(R.string.ppu_processing), ftvPaymentType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PageMonitor.SmePayment.smePaymentSuccessPageOnDestroyMonitor(this);
    }

    @Override
    protected void onDoneClick() {
        super.onDoneClick();
        PayResultTracker.SmeSuccessPage.doneClick(DuitNowMerchantPendingResultActivity.this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity and returns false without calling the parent handler; any
        // other key goes to the parent.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageMonitor.SmePayment.smePaymentSuccessPageOnPauseMonitor(this);
        PayResultTracker.SmeSuccessPage.onPageEnd(DuitNowMerchantPendingResultActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageMonitor.SmePayment.smePaymentSuccessPageOnStartMonitor(this);
        // The bean is re-read from the intent on each resume, so tracking gets the default bean's
        // attributes when no extra was passed.
        PayResultTracker.SmeSuccessPage.exposure(DuitNowMerchantPendingResultActivity.this, extractSuccessBean(getIntent()).getAttributes());
        PayResultTracker.SmeSuccessPage.onPageStart(DuitNowMerchantPendingResultActivity.this);
    }

    /**
     * Does nothing for a null view, and logs an exposure only when the banner is visible at call
     * time.
     */
    public void ppuBannerExprosure(View ppuBannerIv) {
        if (ppuBannerIv == null){
            return;
        }
        if (ppuBannerIv.getVisibility()== View.VISIBLE){
            SpmTracker.PayResult.Exposure.exposureSuccessResult(this);
        }
    }
}
