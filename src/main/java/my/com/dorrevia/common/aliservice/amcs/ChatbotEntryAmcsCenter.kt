package my.com.dorrevia.common.aliservice.amcs

import my.com.dorrevia.common.aliservice.amcs.converter.ModuleBasedAmcsConverter
import my.com.dorrevia.common.view.chatbot.ChatbotScreen
import my.com.dorrevia.member.provideIMobileInfoStorage

/**
 * Each chatbot entry point is a module under GENAI_CHATBOT_ENTRYS, and every check goes through
 * isModuleOn.
 */
object ChatbotEntryAmcsCenter : ModuleBasedAmcsConverter() {
    const val AMCS_MASTER_KEY = "GENAI_CHATBOT_ENTRYS"

    override val amcsMasterKey: String
        get() = AMCS_MASTER_KEY

    /**
     * Read again on each access, so the whitelist follows the mobile number stored at that moment;
     * it may be null.
     */
    override val whiteListIdentifier: String?
        get() = provideIMobileInfoStorage().queryMobileNumber()

    /**
     * Module keys come from ChatbotScreen screen codes, so the config keys and the screens share
     * one source.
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

    fun isLoginOptionsOpen(): Boolean = isModuleOn(TYPE_LOGIN_OPTIONS)
    fun isLoginEnterMobileOpen(): Boolean = isModuleOn(TYPE_LOGIN_ENTER_MOBILE)
    fun isLoginNeedHelpOpen(): Boolean = isModuleOn(TYPE_LOGIN_NEED_HELP)
    fun isSignUpOpen(): Boolean = isModuleOn(TYPE_SIGNUP_ENTER_MOBILE)
    fun isSignUpNeedHelpOpen(): Boolean = isModuleOn(TYPE_SIGNUP_NEED_HELP)
    fun isAccountRecoveryEnterMobileOpen(): Boolean = isModuleOn(TYPE_ACCOUNT_RECOVERY_ENTER_MOBILE)
    fun isAccountRecoveryIdDetailOpen(): Boolean = isModuleOn(TYPE_ACCOUNT_RECOVERY_ID_DETAIL)
    fun isEkycOpen(): Boolean = isModuleOn(TYPE_EKYC_NEED_VERIFY)
    fun isSettingsOpen(): Boolean = isModuleOn(TYPE_SETTINGS)
    fun isEmailOtpOpen(): Boolean = isModuleOn(TYPE_EMAIL_OTP)
    fun isInHouseFaceNotMatchOpen(): Boolean = isModuleOn(TYPE_INHOUSE_FACE_NOT_MATCH)
    fun isInHouseLivenessRejectedOpen(): Boolean = isModuleOn(TYPE_INHOUSE_LIVENESS_REJECTED)
    fun isInHouseSessionTimeoutOpen(): Boolean = isModuleOn(TYPE_INHOUSE_SESSION_TIMEOUT)
    fun isInHouseExceedLimitOpen(): Boolean = isModuleOn(TYPE_INHOUSE_EXCEED_LIMIT)

    /**
     * With no argument a null key is passed to isModuleOn.
     */
    fun isChatbotEntryModuleOn(moduleKey: String? = null): Boolean = isModuleOn(moduleKey)
    /**
     * A null screen passes a null key, the same as isChatbotEntryModuleOn().
     */
    fun isChatbotScreenOpen(screen: ChatbotScreen?): Boolean = isModuleOn(screen?.screenCode)
}
