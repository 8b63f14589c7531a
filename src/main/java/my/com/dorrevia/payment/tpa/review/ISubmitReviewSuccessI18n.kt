/*
 * Exposes two call-to-action strings plus reviewDoneBanner, which is an Int, not text.
 */
package my.com.dorrevia.payment.tpa.review

interface ISubmitReviewSuccessI18n {
  val exploreCta: String
  val doneCta: String

  val reviewDoneBanner: Int
}
