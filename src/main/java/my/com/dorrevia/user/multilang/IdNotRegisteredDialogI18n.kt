/*
 * Implements ICommonImageTipsDialogI18n with a title, content and two button labels. Each property
 * has a custom getter that calls translate with a key from the companion object and a local
 * resource. Nothing is stored, so every read looks the text up again.
 */
package my.com.dorrevia.user.multilang

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.user.R

class IdNotRegisteredDialogI18n : ICommonImageTipsDialogI18n {

    override val title: String get() {
        return translate(
            TITLE,
            R.string.user_id_not_registered_title
        )
    }

    override val content: String get() {
        return translate(
            CONTENT,
            R.string.user_id_not_registered_content
        )
    }

    /**
     * Reuses the sign-up resource that GuideMultiLangProvider.setSignUp uses, but pairs it with a
     * different key.
     */
    override val primaryBtnText: String get() {
        return translate(
            BTN_SIGN_UP,
            R.string.registration_login_sign_up
        )
    }

    override val secondaryBtnText: String get() {
        return translate(
            BTN_CLOSE,
            R.string.user_common_close
        )
    }

    /**
     * Holds the keys read by the getters above. Because the companion is private, these keys are
     * reachable only inside this class.
     */
    private companion object {
        @Deprecated("")
        internal const val TITLE = "fvaa.title.enter_number_popup"

        @Deprecated("")
        internal const val CONTENT = "fvaa.text.enter_number_popup"

        @Deprecated("")
        internal const val BTN_SIGN_UP = "fvaa.button.enter_number_signup"

        @Deprecated("")
        internal const val BTN_CLOSE = "fvaa.button.enter_number_popup_close"
    }
}
