/*
 * Gives implementers of IErrorHandingCommonState two chatbot prompt strings, each fetched once at
 * construction through translate with a key and a local string resource.
 */
package my.com.dorrevia.library_compose_ui.ui.error

import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate

abstract class ErrorHandingWithChatbotI18n : IErrorHandingCommonState {
    override val chatBotAskQuestion: String =
        translate("chatbot.popupekyc.cta.askquestions", R.string.pop_chatbot_title_text)

    override val chatBotAssistance: String =
        translate("chatbot.popupekyc.body.forassistance", R.string.pop_chatbot_tail_text)
}
