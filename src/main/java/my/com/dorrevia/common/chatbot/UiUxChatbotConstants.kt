package my.com.dorrevia.common.chatbot

/**
 * argument keys
 */
const val ARG_SCREEN_NAME = "ARG_SCREEN_NAME"
/**
 * Argument keys are passed as Bundle keys; the screen-name values below must match the strings the
 * chatbot side expects, so do not change their text.
 */
const val ARG_SHOW_CHATBOT = "ARG_SHOW_CHATBOT"

/**
 * error screen names
 */
//login Risk Control 失败
const val CHATBOT_SCREEN_LOGIN_RC_FAIL = "AUTHFAILED"
//login 拒绝
const val CHATBOT_SCREEN_LOGIN_RJ = "LOGINRISKREJECT"
//Recovery 拒绝
const val CHATBOT_SCREEN_NAME_RECOVERY_RJ = "RECOVERYRISKREJECT"
//Recovery 失败
const val CHATBOT_SCREEN_NAME_RETRIEVAl_FAILED = "RECOVERYFAILED"
//EKYC 邮箱格式错误
const val CHATBOT_SCREEN_NO_EKYC_EMAIL_INVALID = "INVALIDEMAIL"
//EKYC 邮箱已被绑定
const val CHATBOT_SCREEN_NO_EKYC_EMAIL_TAKEN = "EMAILALREADYVERIFIED"
