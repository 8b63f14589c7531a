package my.com.dorrevia.near_me.ui.valleria.review_dialog

import androidx.fragment.app.FragmentManager

/**
 * @ClassName INearMeReviewDialog
 * @Description Interface which provides the review dialog.
 */
interface INearMeReviewDialog {
    /**
     * Shows the review dialog using the given [FragmentManager].
     */
    fun showReviewDialog(fm: FragmentManager)


}
