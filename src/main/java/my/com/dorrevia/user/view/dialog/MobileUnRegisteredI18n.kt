/*
 * Supplies the title, body and two button labels for the unregistered-number dialog, each looked
 * up through translate by a text key paired with a bundled string resource.
 */
package my.com.dorrevia.user.view.dialog

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.user.R

class MobileUnRegisteredI18n : ICommonImageTipsDialogI18n {
    /**
     * Each getter calls translate again on every read, so nothing is cached.
     */
    override val title: String
        get() = translate("login.mobile_number.error.unregister.title", R.string.user_mobile_unregistered_title)
    override val content: String
        get() = translate("login.mobile_number.error.unregister.conent", R.string.user_mobile_unregistered_content)
    override val primaryBtnText: String
        get() = translate("login.mobile_number.error.unregister.signup", R.string.user_mobile_unregistered_cta)
    override val secondaryBtnText: String
        get() = translate("base.result.button.close", R.string.user_common_close)
}
