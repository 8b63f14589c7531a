/*
 * Declares a title, a body, two button labels and fvSubBodyData, which the session-timeout
 * implementation fills with composable content.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n

import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.ui.common.IFvSubBodyData

interface IFvFaceBlockingI18n {
  val title: String

  val body: String

  val fvSubBodyData: IFvSubBodyData

  val positiveButton: String

  val negativeButton: String
}
