/*
 * Holds copy keys as compile-time constants in a companion object, so callers write
 * UserLanguageKey.NAME without creating an instance. Constant names do not always match their
 * values. For example, MONEYBACK holds a security key, PAYMENT holds a reward key and START holds
 * a chair key. Check the value, not the name, before reusing one.
 */
package my.com.dorrevia.user.multilang

class UserLanguageKey {
    companion object {

        ///login
        const val USER_BUTTON_LOGIN_V2 = "login.button.login_v2"

        const val USER_TEXT_REGISTERED = "login.text.registered"

        const val USER_TEXT_UNREGISTERED = "login.text.unregistered"

        const val USER_TITLE_SELECT_LANGUAGE = "user.title.select.language"

        const val LOGIN_UNREGISTERED_MESSAGE = "login.mobile_number.error.unregister.input.inline"

        ///login error
        const val LOGIN_ERROR_MESSAGE = "login.error_message.mobile_number_not_registered"

        /**
         * This is a separate key next to LOGIN_ERROR_MESSAGE, so the two can resolve to different
         * texts.
         */
        const val LOGIN_ERROR_MESSAGE_NEW = "login.error_message.mobile_number_not_registered_new"

        const val LOGIN_NUMBER_NON_REGISTER_ERROR_MESSAGE = "chatbot.login.inlinerror.mobilenumber.notregistered"


        /// intro

        ///cash
        const val INTRO_SILDE_TITLE_CASH = "intro.silde.title.cashier"

        /**
         * Each intro slide pairs a TITLE and a CONTENT constant whose values end in the same
         * segment, here cashier. The spellings silde and conten are part of the key text and must
         * stay exactly as written.
         */
        const val INTRO_SILDE_CONTENT_CASH = "intro.silde.conten.cashier"

        ///moneyback
        const val INTRO_SILDE_TITLE_MONEYBACK = "intro.silde.title.security"

        const val INTRO_SILDE_CONTENT_MONEYBACK = "intro.silde.conten.security"

        ///payment
        const val INTRO_SILDE_TITLE_PAYMENT = "intro.silde.title.reward"

        const val INTRO_SILDE_CONTENT_PAYMENT = "intro.silde.conten.reward"

        ///savings
        const val INTRO_SILDE_TITLE_SAVINGS = "intro.silde.title.savings"

        const val INTRO_SILDE_CONTENT_SAVINGS = "intro.silde.conten.savings"

        ///start
        const val INTRO_SILDE_TITLE_START = "intro.silde.title.chair"

        const val INTRO_SILDE_CONTENT_START = "intro.silde.conten.chair"


        ///registration
        const val REGISTRATION_TITLE_SIGNUP = "registration.title.signup"
    }
}
