/*
 * Declares the title, body and single button text that FvRejectLivenessI18n and its Preview both
 * supply.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n

interface IFvRejectLivenessI18n {
  val title: String

  val body: String

  val positiveButton: String
}
