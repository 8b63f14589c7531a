/*
 * Holds the lookup keys for login, PIN, passkey, country-code and risk-rejection text as
 * compile-time String constants in a companion object. They are read as LoginLanguageKey.NAME
 * without creating an instance, and the class has no state or behavior of its own. The keys mix
 * naming styles (dotted, underscored, camel-case endings), and each value must match its
 * translation entry character for character.
 */
package my.com.dorrevia.user.multilang

/**
 * Login 模块的多语言KEY
 */

class LoginLanguageKey {
    /**
     * const val values are inlined into calling code at compile time, so a changed key only takes
     * effect in modules that are rebuilt against it.
     */
    companion object {
        const val LOGIN_HELP_BUTTON_TITLE = "login.help.button.title"
        const val LOGIN_TITLE_6_DIGIT_PIN = "login.title.6_digit_pin"
        const val LOGIN_POPUP_BUTTON_CANCEL = "login.popup.button.cancel"
        const val LOGIN_POPUP_BUTTON_OK = "login.popup.button.ok"
        const val LOGIN_POPUP_BUTTON_CALL_NOW = "login.popup.button.call_now"
        const val LOGIN_TITLE_WELCOME_BACK = "login.title.welcome.back"
        /**
         * This sits among the login keys, but its value uses the pin. prefix.
         */
        const val LOGIN_BIOMETRIC_HINT = "pin.label.additional_biometric_notice"
        const val LOGIN_BUTTON_FORGOT_YOUR_PIN = "login.button.forgot_your_pin"
        const val LOGIN_BUTTON_SIGN_UP = "login.button.sign_up"
        const val LOGIN_PASSKEY_VERIFY_ERROR_TITLE = "login.passkey.verify.failure.title"
        /**
         * The _new variants are separate keys alongside the original titles, so each constant is
         * looked up on its own.
         */
        const val LOGIN_PASSKEY_VERIFY_ERROR_NEW = "login.passkey.verify.failure.title_new"
        const val LOGIN_PASSKEY_VERIFY_ERROR_CONTENT = "login.passkey.verify.failure.content"
        const val LOGIN_PASSKEY_FAILED_TITLE = "login.passkey.failed.title"
        const val LOGIN_PASSKEY_MATCH_ERROR_NEW = "login.passkey.failed.title_new"
        const val LOGIN_PASSKEY_FAILED_CONTENT = "login.passkey.failed.content"
        const val COUNTRY_CODE_POPUP_TITLE_COUNTRY_CODE = "country_code.popup.title.country_code"
        /**
         * These forgot-PIN keys use underscores instead of dots, and the camel-case endings such
         * as tryAgain are part of the exact key.
         */
        const val FORGOT_PIN_PROMPT_TITLE = "forgot_pin_prompt_title"
        const val FORGOT_PIN_PROMPT_SUB_TITLE = "forgot_pin_prompt_subtitle"
        const val FORGOT_PIN_PROMPT_MESSAGE = "forgot_pin_prompt_message"
        const val FORGOT_PIN_PROMPT_TRY_AGAIN_BUTTON = "forgot_pin_prompt_button_tryAgain"
        const val FORGOT_PIN_PROMPT_FORGOT_PIN_BUTTON = "forgot_pin_prompt_button_forgotPin"
        const val FORGOT_PIN_PROMPT_TRY_AGAIN_BUTTON_NEW = "forgot_pin_prompt_button_tryAgain_new"
        const val FORGOT_PIN_PROMPT_FORGOT_PIN_BUTTON_NEW = "forgot_pin_prompt_button_forgotPin_new"
        const val LOGIN_CHATBOT_BTN_TEXT = "chatbot.common.cta.askquestions"
        const val LOGIN_READ_FAQ_BTN_TEXT = "chatbot.signup.cta.readfaqs"
        const val MOBILE_ERROR_MESSAGE_MOBILE_NUMBER_INVALID = "mobile.error_message.mobile_number_invalid"
        const val LOGIN_ERROR_MESSAGE_MOBILE_NUMBER_NOT_EXIST = "login.error_message.mobile_number_not_exist"
        /**
         * reset pin界面错误提示
         */
        const val RESET_PIN_GENERIC_ERROR = "login.error_message.mobile_number.unexcepted"
        /**
         * This is distinct from LOGIN_BUTTON_FORGOT_YOUR_PIN: its value extends that key with
         * .reset.
         */
        const val LOGIN_RESET_NOW = "login.button.forgot_your_pin.reset"

        /**
         * 登录风控拒绝弹窗
         */
        const val COMMON_LOGIN_RISKREJECT_TITLE = "common.login.riskReject.title"
        /**
         * Content and button belong with COMMON_LOGIN_RISKREJECT_TITLE under the comment above and
         * share its common.login prefix.
         */
        const val COMMON_LOGIN_RISKREJECT_CONTENT = "common.login.riskReject.content"
        const val COMMON_LOGIN_RISKREJECT_BUTTON = "common.login.riskReject.button"
    }
}
