/*
 * Declares the two texts, forAssistance and askQuestions, that an implementation must supply.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n

interface IFvChatbotEntryI18n {
  val forAssistance: String

  val askQuestions: String
}
