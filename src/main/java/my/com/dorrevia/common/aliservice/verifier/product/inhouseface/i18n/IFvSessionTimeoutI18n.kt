/*
 * Declares the session-timeout texts with one button, plus fvSubBodyData, which
 * FvSessionTimeoutI18n fills with composable FvInstructions content.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n

import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.common.IFvSubBodyData

interface IFvSessionTimeoutI18n {
  val title: String

  val body: String

  val fvSubBodyData: IFvSubBodyData

  val positiveButton: String
}
