/*
 * Supplies the review dialogs to callers of IReviewNavigator. ReviewNavigatorModule binds it as
 * the app-wide singleton.
 */
package my.com.dorrevia.payment.tpa

import javax.inject.Inject
import javax.inject.Singleton

import my.com.dorrevia.payment.api.IReviewDialog
import my.com.dorrevia.payment.api.IReviewNavigator
import my.com.dorrevia.payment.api.IReviewSuccessDialog
import my.com.dorrevia.payment.tpa.review.BottomSheetReviewDialog
import my.com.dorrevia.payment.tpa.review.SubmitReviewSuccessDialog

@Singleton
class ReviewNavigator @Inject constructor() : IReviewNavigator {
    /**
     * Each call builds a new dialog, so callers share no dialog state even though the navigator is
     * a single instance.
     */
    override fun getReviewDialog(): IReviewDialog = BottomSheetReviewDialog()

    override fun getReviewSuccessDialog(): IReviewSuccessDialog = SubmitReviewSuccessDialog()
}
