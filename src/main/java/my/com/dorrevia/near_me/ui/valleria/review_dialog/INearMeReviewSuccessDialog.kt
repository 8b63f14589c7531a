package my.com.dorrevia.near_me.ui.valleria.review_dialog

import androidx.fragment.app.FragmentManager

/**
 * @ClassName INearMeReviewSuccessDialog
 * @Description Interface which provides a dialog that shows after successful review.
 */
interface INearMeReviewSuccessDialog {
    /**
     * Shows the review success dialog using the given [FragmentManager].
     */
    fun showReviewSuccessDialog(fm: FragmentManager)
}
