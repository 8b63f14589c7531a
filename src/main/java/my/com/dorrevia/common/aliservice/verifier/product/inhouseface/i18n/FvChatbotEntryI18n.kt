/*
 * Supplies the two texts of the chatbot entry, each looked up through translate with a dotted key
 * and a resource id, while the nested Preview reads the same ids straight from an Android Context.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.i18n

import android.content.Context

import androidx.annotation.StringRes

import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

class FvChatbotEntryI18n : IFvChatbotEntryI18n {
    companion object {
        private const val KEY_ASK_QUESTIONS = "in_house_face.chatbot_entry.ask_questions"
        private const val KEY_FOR_ASSISTANCE = "in_house_face.chatbot_entry.for_assistance"

        @StringRes
        private val AskQuestionsRes = R.string.in_house_face_chatbot_entry_ask_questions

        @StringRes
        private val ForAssistanceRes = R.string.in_house_face_chatbot_entry_for_assistance

        val askQuestionsRes: Int get() = AskQuestionsRes

        val forAssistanceRes: Int get() = ForAssistanceRes
    }

    /**
     * Unlike the getter-based texts in the sibling classes, by lazy runs translate once on first
     * read for this instance and returns that stored string afterwards; the default lazy mode
     * synchronizes that first call.
     */
    override val askQuestions: String by lazy { translate(KEY_ASK_QUESTIONS, AskQuestionsRes) }

    override val forAssistance: String by lazy { translate(KEY_FOR_ASSISTANCE, ForAssistanceRes) }

    @ExcludeFromGeneratedJacocoReport
    class Preview(context: Context) : IFvChatbotEntryI18n {
        override val askQuestions: String = context.getString(askQuestionsRes)
        override val forAssistance: String = context.getString(forAssistanceRes)
    }

}
