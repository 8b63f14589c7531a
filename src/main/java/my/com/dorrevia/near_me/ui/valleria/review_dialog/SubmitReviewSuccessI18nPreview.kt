/*
 * Preview implementation with fixed English labels and a constant banner id, so it needs no
 * language store or translation lookup.
 */
package my.com.dorrevia.near_me.ui.valleria.review_dialog

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

@ExcludeFromGeneratedJacocoReport
@StabilityInferred(parameters = 1)
class SubmitReviewSuccessI18nPreview : ISubmitReviewSuccessI18n {
    override val doneCta: String = "Done"
    override val exploreCta: String = "Explore near me"
    override val reviewDoneBanner: Int = 10
}
