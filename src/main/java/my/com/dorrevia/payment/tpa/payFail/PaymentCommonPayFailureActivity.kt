package my.com.dorrevia.payment.tpa.payFail

import my.com.dorrevia.payment.tpa.spm.PaymentCommonPayFailTracker
import my.com.dorrevia.payment.tpa.viewmodel.PaymentCommonFailViewModel

/**
 * Base of the failure pages that show a PayFailBean in the common failure layout (the near-me and
 * GN TPA failure pages): the common fail view model and the failure binding of
 * BasePayFailedActivity, tracked as a common payment failure unless the page names its own tracker.
 */
abstract class PaymentCommonPayFailureActivity :
    BasePayFailedActivity<PaymentCommonFailViewModel, ActivitySmeFailedResultBinding>() {

    override val pageTracker: PaymentCommonPayFailTracker by lazy { PaymentCommonPayFailTracker(this) }
}
