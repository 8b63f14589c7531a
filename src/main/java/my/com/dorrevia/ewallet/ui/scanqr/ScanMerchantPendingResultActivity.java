/*
 * Shows a processing state for a merchant payment by reusing the failure screen with a pending
 * icon and the shared processingBean from PaymentResultUtil; no intent data is read. Either bottom
 * button closes the screen, and the lifecycle callbacks report to the page monitor.
 */
package my.com.dorrevia.ewallet.ui.scanqr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.iap.ac.android.gradient.monitor.PageMonitor;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.ui.paymentresults.CommonPayFailureActivity;
import my.com.dorrevia.ewallet.ui.paymentresults.PaymentResultUtil;

public class ScanMerchantPendingResultActivity extends CommonPayFailureActivity {

    /**
     * Takes no payload, and adds a flag only when the context is not an Activity.
     */
    public static void paymentPending(Context context) {
        Intent intent = new Intent(context, ScanMerchantPendingResultActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        context.startActivity(intent);
    }

    @Override
    protected void clickView(View view) {
        // Both bottom buttons just finish the screen; any other view id is ignored.
        switch (view.getId()) {
            case R.id.btn_left:
            case R.id.btn_right:
                finish();
                break;
            default:
                return;
        }
    }

    @Override
    protected void initData() {
        ivFail.setBackgroundResource(R.drawable.common_icon_pay_pending);
        PaymentResultUtil.refreshLanguage();
        // Content comes from the static processingBean, not from the intent, so every instance
        // shows whatever that shared bean holds.
        implDataToView(PaymentResultUtil.processingBean);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PageMonitor.SmePayment.smePaymentProcessingPageOnDestroyMonitor(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageMonitor.SmePayment.smePaymentProcessingPageOnPauseMonitor(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageMonitor.SmePayment.smePaymentProcessingPageOnStartMonitor(this);
    }
}
