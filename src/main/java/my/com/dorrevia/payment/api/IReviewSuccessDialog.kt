/*
 * Shows a review success dialog through the supplied FragmentManager.
 */
package my.com.dorrevia.payment.api

import androidx.fragment.app.FragmentManager

interface IReviewSuccessDialog {

    fun showReviewSuccessDialog(fm: FragmentManager)

}
