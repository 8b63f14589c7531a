/*
 * Supplies the title and message for the passkey info bottom sheet. Each call looks up its key
 * through translate, together with a string resource.
 */
package my.com.dorrevia.user.view.dialog

import my.com.dorrevia.common.dialogs.InfoBottomSheetI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.user.R

class PasskeyInfoBottomSheetI18n : InfoBottomSheetI18n {

    companion object {
        const val TITLE = "passkey.option.info.title"
        const val CONTENT = "passkey.option.info.content"
    }

    override fun title(): String {
        return translate(TITLE, R.string.user_psk_option_info_title)
    }

    override fun message(): String {
        return translate(CONTENT, R.string.user_psk_option_info_content)
    }
}
