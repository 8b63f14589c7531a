/*
 * Shows a review dialog through the supplied FragmentManager.
 */
package my.com.dorrevia.payment.api

import androidx.fragment.app.FragmentManager

interface IReviewDialog {

    fun showReviewDialog(fm: FragmentManager)

}
