/*
 * Supplies the texts for the dialog that asks the user to confirm a mobile number change,
 * translating each by key with a local string resource on every read.
 */
package my.com.dorrevia.user.view.dialog

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.user.R

class ChangeMobileConfirmCommonImageTipsDialogI18n(val phone: String) : ICommonImageTipsDialogI18n {
    override val title: CharSequence
        get() = translate("mobile.change_mobile.confrim.tilte",R.string.change_mobile_confirm_title)
    override val content: CharSequence
        get() {
            // The translated message is handed to TNGLangPlaceHolderBuilder built from phone, and
            // that result is returned, so the shown message depends on the phone passed in.
            val content = translate("mobile.change_mobile.confrim.msg",R.string.change_mobile_confirm_content)
            return TNGLangPlaceHolderBuilder(phone).build(content)
        }
    override val primaryBtnText: CharSequence
        get() = translate("mobile.change_mobile.confrim.cta",R.string.change_mobile_confirm_cta)
    override val secondaryBtnText: CharSequence?
        get() = translate("mobile.change_mobile.cancel",R.string.user_common_cancel)
}
