/*
 * Supplies the title, body and primary button text for the passkey-removal failure dialog, each
 * built on every read by translating a multilingual key and passing along a string resource from
 * this module.
 */
package my.com.dorrevia.user.view.dialog

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.user.R

class PasskeyRemoveFailedI18n : ICommonImageTipsDialogI18n {

    /**
     * Each getter calls translate again on every read, so nothing is cached here.
     */
    companion object {
        const val TITLE = "passkey.popup.remove.failure.title"
        const val CONTENT = "passkey.popup.remove.failure.content"
        const val BTN_TRY_CONFIRM = "passkey.popup.remove.failure.confirm"
    }

    override val content: String
        get() = CONTENT.translate(R.string.user_psk_remove_psk_pop_failure_content)

    override val primaryBtnText: String
        get() = BTN_TRY_CONFIRM.translate(R.string.user_psk_remove_psk_pop_failure_ok)

    override val title: String
        get() = TITLE.translate(R.string.user_psk_remove_psk_pop_failure_title)
}
