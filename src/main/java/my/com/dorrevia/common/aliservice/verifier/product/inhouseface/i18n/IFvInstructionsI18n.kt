/*
 * Declares three instruction texts: a title plus correct-way and wrong-way texts.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n

interface IFvInstructionsI18n {
  val title: String

  val correctWayText: String

  val wrongWayText: String
}
