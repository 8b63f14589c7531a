/*
 * Shows a pending payment result using the common failure layout. start launches it with no
 * extras, initData swaps in the pending icon and fills the views from
 * CommonResultsDataProcessing.pendingError, and both buttons close the screen. Resume, pause and
 * destroy report the result page to SmeEvenTackMonitor.
 */
package my.com.dorrevia.ewallet.ui.scanqr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.ui.paymentresults.CommonPayFailureActivity;
import my.com.dorrevia.ewallet.ui.paymentresults.CommonResultsDataProcessing;
import my.com.dorrevia.ewallet.ui.scanqr.moitor.SmeEvenTackMonitor;

public class ScanTransferPendingResultActivity extends CommonPayFailureActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, ScanTransferPendingResultActivity.class);
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void clickView(View view) {
        int id = view.getId();
        switch (id) {
            // The left and right buttons both just finish; other ids are ignored.
            case R.id.btn_left:
            case R.id.btn_right:
                finish();
                break;
            default:
        }

    }

    @Override
    protected void initData() {
        ivFail.setBackgroundResource(R.drawable.icon_pending);
        implDataToView(CommonResultsDataProcessing.pendingError);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SmeEvenTackMonitor.SmePaymentResult.startResultPage(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SmeEvenTackMonitor.SmePaymentResult.endResultPage(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SmeEvenTackMonitor.SmePaymentResult.destroyResultPage(this);

    }
}
