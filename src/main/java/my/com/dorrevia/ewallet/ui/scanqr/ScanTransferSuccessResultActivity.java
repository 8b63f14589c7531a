/*
 * Shows a successful scan-to-pay result. start puts a SmeViewModelSucceedBean under
 * "pay_Success_result", and initContent reads it back, shows it and sets the tips view. It then
 * appends a row with the payment channel name, a pay-type icon and an optional PPU banner that
 * opens the set-up page. The back key closes the screen, and resume, pause and destroy report the
 * page to SmeEvenTackMonitor.
 */
package my.com.dorrevia.ewallet.ui.scanqr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import my.com.dorrevia.ewallet.R;
import com.torlador.uikitsdk.view.FontTextView;
import my.com.dorrevia.ewallet.h5.PPUEnterHelper;
import my.com.dorrevia.ewallet.ui.paymentresults.CommonPaySuccessActivity;
import my.com.dorrevia.ewallet.ui.ppu.monitor.PPUEventTracker;
import my.com.dorrevia.ewallet.ui.scanqr.bean.SmeViewModelSucceedBean;
import my.com.dorrevia.ewallet.ui.scanqr.moitor.SmeEvenTackMonitor;

public class ScanTransferSuccessResultActivity extends CommonPaySuccessActivity {
    public static void start(Context context, SmeViewModelSucceedBean succeedBean) {
        Intent intent = new Intent(context, ScanTransferSuccessResultActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The key, with its capital S, must match the one read in loadResultFromIntent.
        intent.putExtra("pay_Success_result", succeedBean);
        context.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            // Back finishes the screen and returns false without calling the superclass.
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initContent() {
        loadResultFromIntent();
    }

    private void loadResultFromIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // A wrong extra type or any other exception is swallowed, so the page then shows no result
        // content and no channel row.
        try {
            SmeViewModelSucceedBean result = (SmeViewModelSucceedBean) intent
                    .getSerializableExtra("pay_Success_result");
            if (result == null) {
                return;
            }
            showResult(result);
            // The tips visibility must be set before addChannelRow, which copies it onto the
            // pay-type icon.
            tipsView.setVisibility(result.isDisplayTips() ? View.VISIBLE : View.GONE);
            addChannelRow(result.getPayMethod(), result.isDisplayPPuBanner());
        } catch (Exception e) {
            //do nothing
        }
    }

    private void addChannelRow(String channelName, boolean isDisplayPPuBanner) {
        View successView = LayoutInflater.from(this).inflate(R.layout.item_success_show, null);
        FontTextView tvChannelName = successView.findViewById(R.id.ftv_channel);
        tvChannelName.setText(channelName);
        ImageView imageViewPPuBanner = successView.findViewById(R.id.iv_ppu_banner);
        View imageViewPayType = successView.findViewById(R.id.iv_pay_type_icon);
        // The pay-type icon is visible exactly when the tips view is; for example, isDisplayTips
        // false hides both.
        imageViewPayType.setVisibility(tipsView.getVisibility());
        imageViewPPuBanner.setVisibility(isDisplayPPuBanner ? View.VISIBLE : View.GONE);
        // This is called after the banner's visibility is set, so exposure is only reported when
        // isDisplayPPuBanner was true.
        trackBannerExposure(imageViewPPuBanner);
        // The listener is attached even when the banner is GONE; a gone view is not shown and so
        // cannot be tapped.
        imageViewPPuBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PPUEnterHelper.openBindCardPage(ScanTransferSuccessResultActivity.this, "set-ppu", "SMEPayResult");
                PPUEventTracker.SMEResultPage.SetUpBtn.exposeSmeSetUpOne(ScanTransferSuccessResultActivity.this);
            }
        });
        // Each call appends one new row to detailContainer.
        detailContainer.addView(successView);

    }

    public void trackBannerExposure(ImageView view) {
        if (view == null) {
            return;
        }
        if (view.getVisibility() == View.VISIBLE) {
            PPUEventTracker.SMEResultPage.FullPage.exposeSmePageOne(this);
        }
    }

    /**
     * 埋点
     */
    @Override
    protected void onResume() {
        super.onResume();
        SmeEvenTackMonitor.SmePaymentResult.startOtherPage(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SmeEvenTackMonitor.SmePaymentResult.endOtherPage(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SmeEvenTackMonitor.SmePaymentResult.destroyOtherPage(this);

    }
}
