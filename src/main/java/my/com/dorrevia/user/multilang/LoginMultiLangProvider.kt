/*
 * Supplies the login screens' texts by multilingual key, each with a bundled string resource as
 * its fallback. Nothing is cached. The properties and getMobileLabelOr return strings for the
 * caller to place. setPhoneLabel instead writes its text straight onto the given view through
 * setStrInMultilingual.
 */
package my.com.dorrevia.user.multilang

import android.view.View
import my.com.dorrevia.common.multilingual.setStrInMultilingual
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.user.R

/**
 * Texts of the login screens: each getter translates on every read, with the bundled string as
 * the fallback, so a language switch shows on the next read.
 */
class LoginMultiLangProvider {

    /**
     * Keys come either from LoginLanguageKey constants or from inline literals, and both reach
     * translate the same way.
     */
    val title: String
        get() = translate(LoginLanguageKey.LOGIN_TITLE_WELCOME_BACK, R.string.user_login_label)

    val content: String
        get() = translate("login.subtitle.mobile_number", R.string.user_login_desc)

    val continueText: String
        get() = translate("login.button.continue", R.string.user_login_continue)

    val createAccount: String
        get() = translate(LoginLanguageKey.LOGIN_BUTTON_SIGN_UP, R.string.user_sign_up_account)

    val forgotPIN: String
        get() = translate(LoginLanguageKey.LOGIN_BUTTON_FORGOT_YOUR_PIN, R.string.user_login_forgot_pin)

    val needHelpLoginText: String
        get() = translate(LoginLanguageKey.LOGIN_HELP_BUTTON_TITLE, R.string.user_login_issue_cant_login)

    val chatbotText: String
        get() = translate(LoginLanguageKey.LOGIN_CHATBOT_BTN_TEXT, R.string.user_login_chatbot)

    val readFaqText: String
        get() = translate(LoginLanguageKey.LOGIN_READ_FAQ_BTN_TEXT, R.string.user_login_read_faq)

    /**
     * The two empty-field errors use inline keys, while the invalid and not-exist errors use
     * LoginLanguageKey constants.
     */
    val emptyCodeError: String
        get() = translate("login.error_message.country_code_empty", R.string.user_login_error_country_code_isempty)

    val emptyPhoneError: String
        get() = translate("login.error_message.mobile_number_empty", R.string.user_login_error_phone_number_isempty)

    val phoneInvalidError: String
        get() = translate(LoginLanguageKey.MOBILE_ERROR_MESSAGE_MOBILE_NUMBER_INVALID, R.string.user_login_error_phone_number_invalid)

    /**
     * This is shown when the number has no account. Its fallback is a string from the registration
     * screens.
     */
    val numberNotExistError: String
        get() = translate(LoginLanguageKey.LOGIN_ERROR_MESSAGE_MOBILE_NUMBER_NOT_EXIST, R.string.register_mobile_number_error_not_exist)

    /**
     * Its fallback is the general RPC error string, not a login-specific one.
     */
    val genericError: String
        get() = translate(LoginLanguageKey.RESET_PIN_GENERIC_ERROR, R.string.user_rpc_error_content)

    /**
     * This is a function rather than a property, but it still translates on every call.
     */
    fun getMobileLabelOr(): String = translate("common.label.or", R.string.user_label_or)

    /**
     * This takes the view instead of returning text, leaving setStrInMultilingual to apply the
     * translated text to it.
     */
    fun setPhoneLabel(view: View) {
        setStrInMultilingual(view, "mobile.title.mobile_number", R.string.register_mobile_number_title)
    }
}
