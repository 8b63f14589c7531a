/*
 * Supplies the dialog texts shown after a successful account recovery. The title, message and
 * primary button are translated by key, and the secondary text comes from a shared helper.
 */
package my.com.dorrevia.user.multilang

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.dialogs.defaultSubtitle
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.user.R

class RecoverSuccessI18n :ICommonImageTipsDialogI18n {
    override val title: String
        get() = translate(TITLE, R.string.user_recover_success_title)
    override val content: String get() = translate(CONTENT, R.string.user_recover_success_content)

    /**
     * The constant is named BTN_SIGN_UP, but it is paired with the proceed-log-in resource.
     */
    override val primaryBtnText: String get() = translate(BTN_SIGN_UP, R.string.user_recover_success_btn_proceed_log_in)

    /**
     * There is no key of its own here; the value comes from defaultSubtitle() in the common
     * dialogs package.
     */
    override val secondaryBtnText get() = defaultSubtitle()

    private companion object {
        @Deprecated("")
        const val TITLE = "fvaa.title.account_recoverd_success"

        @Deprecated("")
        const val CONTENT = "fvaa.context.account_recoverd_success"

        @Deprecated("")
        const val BTN_SIGN_UP = "fvaa.button.account_recoverd_success"
    }
}
