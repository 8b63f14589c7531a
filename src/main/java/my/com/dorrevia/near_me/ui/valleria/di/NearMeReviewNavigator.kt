/*
 * Supplies the review dialog and the review-success dialog through the INearMeReviewNavigator
 * interface, injected as one shared instance.
 */
package my.com.dorrevia.near_me.ui.valleria.di

import javax.inject.Inject
import javax.inject.Singleton

import my.com.dorrevia.near_me.ui.valleria.review_dialog.BottomSheetNearMeReviewDialog
import my.com.dorrevia.near_me.ui.valleria.review_dialog.INearMeReviewDialog
import my.com.dorrevia.near_me.ui.valleria.review_dialog.INearMeReviewNavigator
import my.com.dorrevia.near_me.ui.valleria.review_dialog.INearMeReviewSuccessDialog
import my.com.dorrevia.near_me.ui.valleria.review_dialog.SubmitNearMeReviewSuccessDialog

@Singleton
class NearMeReviewNavigator @Inject constructor() : INearMeReviewNavigator {
    /**
     * Custom getter, so each read builds a new dialog instead of reusing one; reviewSuccessDialog
     * below works the same way.
     */
    override val reviewDialog: INearMeReviewDialog
        get() = BottomSheetNearMeReviewDialog()

    override val reviewSuccessDialog: INearMeReviewSuccessDialog
        get() = SubmitNearMeReviewSuccessDialog()
}
