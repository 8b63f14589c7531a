package my.com.dorrevia.payment.tpa;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.AndroidEntryPoint;

import my.com.dorrevia.payment.mmp.claim.MmpClaimPageDelegate;
import my.com.dorrevia.payment.tpa.viewmodel.ScanMerchantSuccessViewModel;

/**
 * Success page of a merchant QR payment, opened by MerchantPaymentNavigator and
 * startScanMerchantSuccessResultActivity with the payment result under "Success_Parcelize" (the
 * key the payment success pages read), the payment scenario under "paymentScenario" and, when
 * there is one, the pre-claim request under "claimInfo", which MmpClaimPageDelegate reads to offer
 * the merchant's money packet.
 */
@AndroidEntryPoint
public class ScanMerchantSuccessResultActivity extends Hilt_ScanMerchantSuccessResultActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records the offline payment's time for the H5 cache bridge.
        new ViewModelProvider(this).get(ScanMerchantSuccessViewModel.class);
        new MmpClaimPageDelegate(this).init();
    }
}
