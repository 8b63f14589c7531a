/*
 * Supplies text for the security question verification screen in two forms. Methods write
 * translated copy into a given view through setStrInMultilingual, while getters return translated
 * strings through translate for the caller to place itself. Each getter resolves its text on every
 * read.
 */
package my.com.dorrevia.user.multilang

import android.view.View
import my.com.dorrevia.common.multilingual.setStrInMultilingual
import my.com.dorrevia.common.multilingual.translate

class SqVerifyI18nProvider {
    fun setForgotSecurityQuestion(view: View) {
        setStrInMultilingual(
            view,
            "verification.text.forgotsq",
            my.com.dorrevia.user.R.string.user_forgot_security_question
        )
    }

    fun setIncorrectAnswer(view: View) {
        setStrInMultilingual(
            view,
            "verification.text.wrong.answer",
            my.com.dorrevia.user.R.string.user_incorrect_answer
        )
    }

    fun setNextButton(view: View) {
        setStrInMultilingual(
            view,
            "verification.button.next",
            my.com.dorrevia.user.R.string.next_btn
        )
    }

    /**
     * This uses the v2 page title key, while setVerificationText uses the plain page title key
     * with a different resource; they are separate titles.
     */
    fun setSecurityQuestionText(view: View) {
        setStrInMultilingual(
            view,
            "verification.page.title.v2",
            my.com.dorrevia.user.R.string.user_sq_verification
        )
    }

    fun setVerificationText(view: View) {
        setStrInMultilingual(
            view,
            "verification.page.title",
            my.com.dorrevia.user.R.string.user_verification
        )
    }

    /**
     * titleLabel returns the answer input placeholder, and labelMsg below returns the
     * select-question placeholder.
     */
    val titleLabel: String
        get() = translate(
            "sqa.input.placeholder.answer",
            my.com.dorrevia.user.R.string.user_security_question_placeholder
        )

    val labelMsg: String
        get() = translate(
            "sqa.input.placeholder.select_question",
            my.com.dorrevia.user.R.string.user_select_security_question_select
        )

    /**
     * The OK text borrows a key from the PIN verification account-suspended dialog rather than an
     * sqa or verification key.
     */
    val oKText: String
        get() = translate(
            "pin.verification.dialog.account_suspended_ok",
            my.com.dorrevia.user.R.string.service_dialog_ok
        )

}
