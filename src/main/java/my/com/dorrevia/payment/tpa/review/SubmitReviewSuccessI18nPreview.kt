/*
 * Implements the same interface with fixed English texts and a constant banner value, ignoring the
 * current language.
 */
package my.com.dorrevia.payment.tpa.review

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

@ExcludeFromGeneratedJacocoReport
class SubmitReviewSuccessI18nPreview : ISubmitReviewSuccessI18n {
    override val reviewDoneBanner: Int get() = 10
    override val doneCta = "Done"
    override val exploreCta = "Explore near me"
}
