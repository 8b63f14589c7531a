/*
 * Declares four texts: a title, a body, and positive and negative button labels.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n

interface IFvLeaveConfirmationI18n {
  val title: String

  val body: String

  val positiveButton: String

  val negativeButton: String
}
