/*
 * Supplies localized text for the security-question change screen: four getters return translated
 * strings, and three setters write translated text onto views passed in. Every member reads
 * uiUx0529ContingencySwitch or calls translate at the moment it is used, so nothing is cached and
 * no call order is needed. The switch picks between two key and resource sets for the title, the
 * description and the submit button.
 */
package my.com.dorrevia.user.multilang

import android.view.View
import my.com.dorrevia.common.aliservice.amcs.uiUx0529ContingencySwitch
import my.com.dorrevia.common.multilingual.setStrInMultilingual
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.user.R

class SQChangeMultiLangProvider {
    val pleaseSelectTxt: String
        get() = translate("sqa.input.placeholder.select_question", R.string.user_security_question_select)

    val yourAnswerTxt: String
        get() = translate("sqa.input.placeholder.answer", R.string.user_security_question_placeholder)

    val toastSuccessTxt: String
        get() = translate("sqa.toast.reset_success", R.string.user_toast_success)

    val restSqaError: String
        get() = translate("profile.reset.sqa.answer.generic", R.string.reset_sqa_generic_error)

    /**
     * Builds a key-to-resource Pair so that one setStrInMultilingual call serves both branches; a
     * true switch gives the sqa.label keys and a false one the profile.reset keys.
     */
    fun setSQChangeTitle(view: View) {
        val pair =
            if (uiUx0529ContingencySwitch)
                ("sqa.label.title.sqa" to R.string.user_Security_Question)
            else ("profile.reset.sqa.label.title" to R.string.reset_user_security_question)

        setStrInMultilingual(view, pair.first, pair.second)
    }

    fun setSQChangeDesc(view: View) {
        val pair =
            if (uiUx0529ContingencySwitch)
                ("sqa.label.subtitle.sqa" to R.string.user_Security_Question_Desc)
            else ("profile.reset.sqa.label.subtitle" to R.string.user_reset_security_question_desc)

        setStrInMultilingual(view, pair.first, pair.second)
    }

    fun setSQSubmitBtn(view: View) {
        if (uiUx0529ContingencySwitch) {
            setStrInMultilingual(view, "enternewpin.btn.submit", R.string.user_submit_btn)
        } else {
            setStrInMultilingual(view, "profile.reset.sqa.cta", R.string.confirm_and_update_btn)
        }
    }
}
