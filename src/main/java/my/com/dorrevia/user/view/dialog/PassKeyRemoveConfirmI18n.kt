/*
 * Supplies the localized texts for the passkey removal confirmation dialog. Each getter passes its
 * key and a string resource to translate, and it runs again on every read. The primary button is
 * the cancel label and the secondary is the confirm label, which matches how
 * PasskeyRemoveConfirmDialog dismisses on primary and removes on secondary.
 */
package my.com.dorrevia.user.view.dialog

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.user.R

class PassKeyRemoveConfirmI18n : ICommonImageTipsDialogI18n {
    companion object {
        const val TITLE = "passkey.popup.remove.title"
        const val CONTENT = "passkey.popup.remove.content"
        const val BTN_CANCEL = "passkey.popup.remove.cancel"
        const val BTN_TRY_CONFIRM = "passkey.popup.remove.confirm"
    }

    override val title: String get() {
        return translate(TITLE, R.string.user_psk_remove_psk_pop_title)
    }

    override val content: String get() {
        return translate(CONTENT, R.string.user_psk_remove_psk_pop_content)
    }

    /**
     * Primary maps to cancel, so swapping these two keys would label the dismiss button as the
     * removal action.
     */
    override val primaryBtnText: String get() {
        return translate(BTN_CANCEL, R.string.user_psk_remove_psk_pop_cancel)
    }

    override val secondaryBtnText: String get() {
        return translate(BTN_TRY_CONFIRM, R.string.user_psk_remove_psk_pop_confirm)
    }
}
