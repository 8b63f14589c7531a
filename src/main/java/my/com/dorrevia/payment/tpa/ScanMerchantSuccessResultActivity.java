package my.com.dorrevia.payment.tpa;

import android.os.Bundle;

import dagger.hilt.android.AndroidEntryPoint;

import my.com.dorrevia.payment.mmp.claim.MmpClaimPageDelegate;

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
        new MmpClaimPageDelegate(this).init();
    }
}
