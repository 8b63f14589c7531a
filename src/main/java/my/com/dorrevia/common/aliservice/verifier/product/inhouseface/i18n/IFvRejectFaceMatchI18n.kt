/*
 * Declares a title, a body and a single positive-button text, with no negative button.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n

interface IFvRejectFaceMatchI18n {
  val title: String

  val body: String

  val positiveButton: String
}
