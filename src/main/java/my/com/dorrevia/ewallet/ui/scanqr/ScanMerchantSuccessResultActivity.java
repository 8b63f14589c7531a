/*
 * Shows the success screen for a merchant QR payment and adds a PPU banner row below the inherited
 * result views. A caller starts it with paymentSuccess, which puts a SmeViewModelSucceedBean into
 * the intent. initData then reads the bean back, fills the inherited views, sets the tips
 * visibility and inflates the banner row. Lifecycle, done and banner events are each passed to
 * helper calls that take this activity.
 */
package my.com.dorrevia.ewallet.ui.scanqr;

import my.com.dorrevia.ewallet.h5.PPUEnterHelper;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.iap.ac.android.gradient.c1.b;
import com.iap.ac.android.gradient.n1.a_2;
import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.multilingual.MultilingualHelper;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.ui.paymentresults.CommonPaySuccessActivity;
import my.com.dorrevia.ewallet.ui.scanqr.bean.SmeViewModelSucceedBean;

public class ScanMerchantSuccessResultActivity extends CommonPaySuccessActivity {

    public static void paymentSuccess(Context context, SmeViewModelSucceedBean succeededBean) {

        Intent intent = new Intent(context, ScanMerchantSuccessResultActivity.class);
        // Starting an activity from a non-Activity context, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The key must match the one loadSuccessData reads, and the bean travels as a Serializable
        // extra.
        intent.putExtra("pay_Success_result", succeededBean);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        loadSuccessData();
    }

    private void addPpuBanner(boolean isDisplay) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.item_success_show, null);
        View bannerView = view.findViewById(R.id.iv_ppu_banner);
        View textView = view.findViewById(R.id.ppu_set_up_tv);
        MultilingualHelper.multilingualText.setStrInMultilingual("reload.ppu.guide.setup",
                getString(R.string.reload_bottom_ppu_set_up_now), textView);
        FontTextView titleTv = view.findViewById(R.id.ppu_title_tv);
        MultilingualHelper.multilingualText.setStrInMultilingual("reload.ppu.guide.title",
                getString(R.string.reload_bottom_ppu_title), titleTv);
        FontTextView contentTv = view.findViewById(R.id.ppu_content_tv);
        MultilingualHelper.multilingualText.setStrInMultilingual("reload.ppu.guide.content",
                getString(R.string.reload_bottom_ppu_content), contentTv);

        View showTipsIcon = view.findViewById(R.id.iv_pay_type_icon);
        // The pay-type icon copies the tips visibility, so loadSuccessData must set tvSuccessTips
        // before calling this method.
        showTipsIcon.setVisibility(tvSuccessTips.getVisibility());
        bannerView.setVisibility(isDisplay ? View.VISIBLE : View.GONE);
        // Runs after the visibility is set, so the exposure is reported only when the banner is
        // actually shown.
        ppuBannerExprosure(bannerView);
        bannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PPUEnterHelper.openBindCardPage(ScanMerchantSuccessResultActivity.this, "set-ppu", "SMEPayResult");
                com.iap.ac.android.gradient.d3.a_2.f.b.clickedSuccessResult(ScanMerchantSuccessResultActivity.this);
            }
        });
        // Each call appends one more inflated row to the inherited extension container.
        llSuccessExtend.addView(view);
    }

    private void loadSuccessData() {
        Intent intent = getIntent();
        if (null != intent) {
            try {
                SmeViewModelSucceedBean bean = (SmeViewModelSucceedBean) intent
                        .getSerializableExtra("pay_Success_result");
                // Without a bean the page keeps only the inherited default content and adds no
                // banner row.
                if (bean == null) {
                    return;
                }
                implDataToView(bean);
                tvSuccessTips.setVisibility(bean.isDisplayTips() ? View.VISIBLE : View.GONE);
                // Must come after the tips visibility is set, because the banner row copies that
                // visibility.
                addPpuBanner(bean.isDisplayPPuBanner());
                b.a.paySuccessView(bean.getAmount(),bean.getPayMethod(),bean.getEwalletNo());
            } catch (Exception e) {

            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        com.iap.ac.android.gradient.h3.a_2.d.smePaymentSuccessPageOnDestroyMonitor(this);
    }

    @Override
    protected void onDoneClick() {

        super.onDoneClick();
        com.iap.ac.android.gradient.t3.a_2.f.doneClick(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the page directly rather than going through the parent's key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();

        com.iap.ac.android.gradient.h3.a_2.d.smePaymentSuccessPageOnPauseMonitor(this);
        com.iap.ac.android.gradient.t3.a_2.f.onPageEnd(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        com.iap.ac.android.gradient.h3.a_2.d.smePaymentSuccessPageOnStartMonitor(this);

        com.iap.ac.android.gradient.t3.a_2.f.exposure(this);
        com.iap.ac.android.gradient.t3.a_2.f.onPageStart(this);
    }

    /**
     * Reports an exposure only for a non-null view that is currently VISIBLE; a hidden or null
     * banner produces no report.
     */
    public void ppuBannerExprosure(View view) {
        if (view == null) {
            return;
        }
        if (view.getVisibility() == View.VISIBLE) {
            com.iap.ac.android.gradient.d3.a_2.f.a_3.exposureSuccessResult(this);
        }
    }
}
