/*
 * Supplies the four texts of the calling-code error image tips dialog, each looked up by a
 * translation key paired with a local string resource. Every getter translates on each read, so
 * the text follows whatever language is current at that moment.
 */
package my.com.dorrevia.user.view.dialog

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.user.R

class CallingCodeErrorDialogI18n : ICommonImageTipsDialogI18n {
    override val title: CharSequence
        get() = translate("international.accupdate_error.requestunsuccessful.title",R.string.user_calling_code_error_title)
    override val content: CharSequence
        get() = translate("international.accupdate_error.requestunsuccessful.body",R.string.user_calling_code_error_message)
    override val primaryBtnText: CharSequence
        get() = translate("international.accupdate_error.cta.tryagain",R.string.user_calling_code_error_try_again)
    override val secondaryBtnText: CharSequence?
        get() = translate("base.result.button.close",R.string.user_common_close)
}
