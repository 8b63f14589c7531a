/*
 * Supplies the dialog texts for an invalid refugee registration. The idNumberError flag chooses
 * between two titles, and the message is taken from the caller as given.
 */
package my.com.dorrevia.user.multilang

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.dialogs.defaultSubtitle
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.user.R

class RefugeeRegisterInvalid18n(val idNumberError:Boolean,private val contentMsg:String):ICommonImageTipsDialogI18n {
    /**
     * When idNumberError is true, the id-number key and resource are used; when false, the id-type
     * ones.
     */
    override val title: String
        get() = if (idNumberError) translate("refugee.error.title.id.number", R.string.user_refugee_id_number_invalid)
        else translate("refugee.error.title.id.type", R.string.user_refugee_id_type_invalid)

    /**
     * This is returned without translation, so the caller must pass text that is already
     * localized.
     */
    override val content: String get() = contentMsg

    override val primaryBtnText: String get() = translate("error_screen.generic.cta", R.string.user_common_close)

    override val secondaryBtnText get() = defaultSubtitle()
}
