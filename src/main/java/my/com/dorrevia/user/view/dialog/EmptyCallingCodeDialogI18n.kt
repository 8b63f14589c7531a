/*
 * Supplies the empty-calling-code dialog texts by translation key and local string resource,
 * translating on every read.
 */
package my.com.dorrevia.user.view.dialog

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.user.R

class EmptyCallingCodeDialogI18n : ICommonImageTipsDialogI18n {
    override val title: CharSequence
        get() = translate("international.accupdate_error.countryblocked.title",R.string.user_empty_calling_code_title)
    override val content: CharSequence
        get() = translate("international.accupdate_error.countryblocked.body",R.string.user_empty_calling_code_message)
    override val primaryBtnText: CharSequence
        get() = translate("base.result.button.close",R.string.user_common_close)
    /**
     * No secondary text is set here and the interface default is kept, so whether a second button
     * shows depends on that default.
     */
    override val secondaryBtnText: CharSequence?
        get() = super.secondaryBtnText
}
