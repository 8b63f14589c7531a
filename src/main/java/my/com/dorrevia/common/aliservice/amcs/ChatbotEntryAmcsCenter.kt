/*
 * Answers whether each chatbot entry screen is enabled, building on ModuleBasedAmcsConverter with
 * GENAI_CHATBOT_ENTRYS as master key and the stored mobile number as whitelist identifier. Every
 * screen code comes from a ChatbotScreen value's screenCode, and every check calls isModuleOn on
 * that code, so a per-screen method and isChatbotScreenOpen give the same answer for the same
 * screen. The two generic methods at the end also accept null and pass it through to isModuleOn.
 */
package my.com.dorrevia.common.aliservice.amcs

import my.com.dorrevia.common.aliservice.amcs.converter.ModuleBasedAmcsConverter
import my.com.dorrevia.common.view.chatbot.ChatbotScreen
import my.com.dorrevia.member.provideIMobileInfoStorage

object ChatbotEntryAmcsCenter : ModuleBasedAmcsConverter() {
    const val AMCS_MASTER_KEY = "GENAI_CHATBOT_ENTRYS"

    override val amcsMasterKey: String
        get() = AMCS_MASTER_KEY

    /**
     * Queried on every access rather than cached, so a change to the stored mobile number is seen
     * on the next check.
     */
    override val whiteListIdentifier: String?
        get() = provideIMobileInfoStorage().queryMobileNumber()

    /**
     * These screen codes are read once, when the object initializes, and reused by the methods
     * below.
     */
    private val TYPE_LOGIN_OPTIONS = ChatbotScreen.LOGIN_OPTIONS.screenCode
    private val TYPE_LOGIN_ENTER_MOBILE = ChatbotScreen.LOGIN_INPUT_PHONE.screenCode
    private val TYPE_LOGIN_NEED_HELP = ChatbotScreen.LOGIN_NEED_HELP.screenCode
    private val TYPE_SIGNUP_ENTER_MOBILE = ChatbotScreen.SIGN_UP_ENTER_PHONE.screenCode
    private val TYPE_SIGNUP_NEED_HELP = ChatbotScreen.SIGN_UP_NEED_HELP.screenCode
    private val TYPE_ACCOUNT_RECOVERY_ENTER_MOBILE = ChatbotScreen.ACCOUNT_RECOVERY_PHONE_INPUT.screenCode
    private val TYPE_ACCOUNT_RECOVERY_ID_DETAIL = ChatbotScreen.ACCOUNT_RECOVERY_ID_DETAIL.screenCode
    private val TYPE_EKYC_NEED_VERIFY = ChatbotScreen.EKYC.screenCode
    private val TYPE_SETTINGS = ChatbotScreen.SETTINGS.screenCode
    private val TYPE_EMAIL_OTP = ChatbotScreen.EMAIL_OTP.screenCode
    private val TYPE_INHOUSE_FACE_NOT_MATCH = ChatbotScreen.INHOUSE_FACE_NOT_MATCH.screenCode
    private val TYPE_INHOUSE_LIVENESS_REJECTED = ChatbotScreen.INHOUSE_LIVENESS_REJECTED.screenCode
    private val TYPE_INHOUSE_SESSION_TIMEOUT = ChatbotScreen.INHOUSE_SESSION_TIMEOUT.screenCode
    private val TYPE_INHOUSE_EXCEED_LIMIT = ChatbotScreen.INHOUSE_EXCEED_LIMIT.screenCode

    fun isLoginOptionsOpen(): Boolean = TYPE_LOGIN_OPTIONS.isModuleOn()
    fun isLoginEnterMobileOpen(): Boolean = TYPE_LOGIN_ENTER_MOBILE.isModuleOn()
    fun isLoginNeedHelpOpen(): Boolean = TYPE_LOGIN_NEED_HELP.isModuleOn()
    fun isSignUpOpen(): Boolean = TYPE_SIGNUP_ENTER_MOBILE.isModuleOn()
    fun isSignUpNeedHelpOpen(): Boolean = TYPE_SIGNUP_NEED_HELP.isModuleOn()
    fun isAccountRecoveryEnterMobileOpen(): Boolean = TYPE_ACCOUNT_RECOVERY_ENTER_MOBILE.isModuleOn()
    fun isAccountRecoveryIdDetailOpen(): Boolean = TYPE_ACCOUNT_RECOVERY_ID_DETAIL.isModuleOn()
    fun isEkycOpen(): Boolean = TYPE_EKYC_NEED_VERIFY.isModuleOn()
    fun isSettingsOpen(): Boolean = TYPE_SETTINGS.isModuleOn()
    fun isEmailOtpOpen(): Boolean = TYPE_EMAIL_OTP.isModuleOn()
    fun isInHouseFaceNotMatchOpen(): Boolean = TYPE_INHOUSE_FACE_NOT_MATCH.isModuleOn()
    fun isInHouseLivenessRejectedOpen(): Boolean = TYPE_INHOUSE_LIVENESS_REJECTED.isModuleOn()
    fun isInHouseSessionTimeoutOpen(): Boolean = TYPE_INHOUSE_SESSION_TIMEOUT.isModuleOn()
    fun isInHouseExceedLimitOpen(): Boolean = TYPE_INHOUSE_EXCEED_LIMIT.isModuleOn()

    /**
     * With no argument, moduleKey defaults to null, and that null is what isModuleOn receives.
     */
    fun isChatbotEntryModuleOn(moduleKey: String? = null): Boolean = moduleKey.isModuleOn()
    /**
     * The ?. yields null for a null screen, and the parentheses make isModuleOn apply to that
     * nullable code rather than being skipped.
     */
    fun isChatbotScreenOpen(screen: ChatbotScreen?): Boolean = (screen?.screenCode).isModuleOn()
}
