/*
 * Hands out the review dialog and the review success dialog objects.
 */
package my.com.dorrevia.payment.api

public interface IReviewNavigator {

    fun getReviewDialog(): IReviewDialog

    fun getReviewSuccessDialog(): IReviewSuccessDialog
}
