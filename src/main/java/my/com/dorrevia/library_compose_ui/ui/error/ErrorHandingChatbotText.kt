package my.com.dorrevia.library_compose_ui.ui.error

import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate

/**
 * Chatbot prompt lines an error state shows unless it overrides them: the same keys and strings
 * ErrorHandingWithChatbotI18n uses, looked up on each read.
 */
fun getErrorTitleText(): String =
    translate("chatbot.popupekyc.cta.askquestions", R.string.pop_chatbot_title_text)

fun getErrorMessageText(): String =
    translate("chatbot.popupekyc.body.forassistance", R.string.pop_chatbot_tail_text)
