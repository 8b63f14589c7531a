package my.com.dorrevia.payment.tpa;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Success page of a merchant QR payment, opened by MerchantPaymentNavigator and
 * startScanMerchantSuccessResultActivity with the payment result under "Success_Parcelize" (the
 * key the payment success pages read), the payment scenario under "paymentScenario" and, when
 * there is one, the pre-claim request under "claimInfo".
 */
@AndroidEntryPoint
public class ScanMerchantSuccessResultActivity extends Hilt_ScanMerchantSuccessResultActivity {
}
