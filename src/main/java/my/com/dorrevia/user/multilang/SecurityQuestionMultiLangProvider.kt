/*
 * Supplies translated placeholders and label text for the security-question registration screen.
 * The placeholder keys match those in SQChangeMultiLangProvider but fall back to registration_
 * resources instead of user_ ones. The getters translate on each read, and the setters write onto
 * views passed in, with no shared state.
 */
package my.com.dorrevia.user.multilang

import android.view.View
import my.com.dorrevia.common.multilingual.setStrInMultilingual
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.user.R

class SecurityQuestionMultiLangProvider {

    val spHolder: String
        get() = translate(
            "sqa.input.placeholder.select_question",
            R.string.registration_security_question_select
        )

    val answerInputHolder: String
        get() = translate(
            "sqa.input.placeholder.answer",
            R.string.registration_security_question_placeholder
        )

    fun setSQATitle(view: View) {
        setStrInMultilingual(
            view,
            "sqa.label.title.sqa",
            R.string.registration_security_question_select
        )
    }

    fun setSQASubTitle(view: View) {
        setStrInMultilingual(
            view,
            "sqa.label.subtitle.sqa",
            R.string.registration_security_question_sub
        )
    }

    /**
     * The next button falls back to the shared next_btn resource rather than to a screen-specific
     * one.
     */
    fun setNext(view: View) {
        setStrInMultilingual(
            view,
            "sqa.button.next",
            R.string.next_btn
        )
    }
}
