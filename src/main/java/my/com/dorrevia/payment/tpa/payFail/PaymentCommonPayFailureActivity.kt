package my.com.dorrevia.payment.tpa.payFail

import my.com.dorrevia.payment.databinding.PaymentActivityCommonPayFailBinding
import my.com.dorrevia.payment.tpa.spm.PaymentCommonPayFailTracker
import my.com.dorrevia.payment.tpa.viewmodel.PaymentCommonFailViewModel

/**
 * Base of the failure pages that show a PayFailBean in the common failure layout
 * (payment_activity_common_pay_fail; the near-me and GN TPA failure pages): BasePayFailedActivity
 * with the common fail view model, tracked as a common payment failure unless the page names its
 * own tracker.
 */
abstract class PaymentCommonPayFailureActivity :
    BasePayFailedActivity<PaymentCommonFailViewModel, PaymentActivityCommonPayFailBinding>() {

    override val pageTracker: PaymentCommonPayFailTracker by lazy { PaymentCommonPayFailTracker(this) }
}
