/*
 * Declares four read-only String properties that each implementation must supply; callers can read
 * them but never set them.
 */
package my.com.dorrevia.near_me.ui.review.ui

interface IReviewI18n {


  val shopsPageTitle: String
  val paidWith: String
  val poweredByGoogle: String
  val reportReview: String
}
