package my.com.dorrevia.user.multilang

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.user.R

/**
 * Texts of the profile's logout confirmation (LogoutDialog): the logout label as title and primary
 * button, and a cancel button. The dialog hides its content text, so there is none.
 */
internal class LogoutConfirmI18n : ICommonImageTipsDialogI18n {
    override val title: CharSequence get() =
        translate("profile.item.logout", R.string.user_profile_Logout)

    override val content: CharSequence get() = ""

    override val primaryBtnText: CharSequence get() =
        translate("profile.item.logout", R.string.user_profile_Logout)

    override val secondaryBtnText: CharSequence get() =
        translate("common.button.cancel", R.string.user_common_cancel)
}
