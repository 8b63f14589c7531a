/*
 * Lists the screens that can open the chatbot, each with a code for lookup; entries without a code
 * act as groups covering several sub-screens.
 */
package my.com.dorrevia.common.view.chatbot

/**
 * Entries declared without a code get an empty one; fromScreenCode never matches those, since
 * empty input returns UNKNOWN first.
 */
enum class ChatbotScreen(val screenCode: String = "") {
    UNKNOWN,                        // Default unknown screen
    DEEPLINK("DEEPLINK"),

    LOGIN,
    LOGIN_OPTIONS("LOGIN_OPTIONS"),
    LOGIN_INPUT_PHONE("LOGIN_ENTER_MOBILE"),
    LOGIN_FALL_BACK_INPUT_PHONE("LOGIN_FALL_BACK_ENTER_MOBILE"),
    LOGIN_INPUT_PIN("LOGIN_INPUTPIN"),
    LOGIN_NEED_HELP("LOGIN_ISSUE"),

    SIGN_UP,
    SIGN_UP_ENTER_PHONE("SIGNUP_ENTER_MOBILE"),
    SIGN_UP_NEED_HELP("SIGNUP_ISSUE"),

    ACCOUNT_RECOVERY,
    ACCOUNT_RECOVERY_PHONE_INPUT("RECOVERY_ACCOUNT_ENTER_MOBILE"),
    ACCOUNT_RECOVERY_ID_DETAIL("RECOVERY_ACCOUNT_ENTER_ID"),

    EKYC("EKYC_POPUP"),
    /**
     * Force and plain variants share one code, so a code lookup always yields the force variant,
     * which is declared first.
     */
    EKYC_NEED_VERIFY_FORCE("EKYC_NOT_VERIFY"),
    EKYC_NEED_VERIFY("EKYC_NOT_VERIFY"),
    EKYC_PENDING_FORCE("EKYC_PENDING"),
    EKYC_PENDING("EKYC_PENDING"),
    EKYC_FAILED_EDD_FORCE("EKYC_EDD"),
    EKYC_FAILED_EDD("EKYC_EDD"),

    SETTINGS("SETTINGS"),

    EMAIL_OTP("EMAIL_OTP"),
    HOMEPAGE("HOMEPAGE"),
    TRANSFERRISKREJECT("TRANSFERRISKREJECT"),
    RECOVERYFAILED("RECOVERYFAILED"),
    RECOVERYRISKREJECT("RECOVERYRISKREJECT"),
    EMAILALREADYVERIFIED("EMAILALREADYVERIFIED"),
    INVALIDEMAIL("INVALIDEMAIL"),
    LOGINRISKREJECT("LOGINRISKREJECT"),
    AUTHFAILED("AUTHFAILED"),
    INHOUSE_FACE("INHOUSE_FACE"),
    INHOUSE_FACE_NOT_MATCH("INHOUSE_FACE_NOT_MATCH"),
    INHOUSE_LIVENESS_REJECTED("INHOUSE_LIVENESS_REJECTED"),
    INHOUSE_SESSION_TIMEOUT("INHOUSE_SESSION_TIMEOUT"),
    INHOUSE_EXCEED_LIMIT("INHOUSE_EXCEED_LIMIT");

    companion object {
        /**
         * Null, empty or unmatched codes give UNKNOWN; for example, EKYC_PENDING resolves to
         * EKYC_PENDING_FORCE.
         */
        fun fromScreenCode(code: String?): ChatbotScreen {
            return if (code.isNullOrEmpty()) {
                UNKNOWN
            } else {
                entries.firstOrNull { it.screenCode == code } ?: UNKNOWN
            }
        }
    }
}
