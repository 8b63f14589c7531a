/*
 * Reports chatbot-button clicks and page exposures in the eKYC, login, registration, account
 * recovery and profile flows to two analytics channels. Every method first sends an SPM id through
 * EventTrack, using spmClick for clicks and spmExpose for exposures. It then pushes a CleverTap
 * event with a property map built from the constants below. Click events always use
 * TAG_GEN_AI_CHATBOT_CLICK with clickType "button" and clickName genAiChatbotStart. The object
 * keeps no mutable state, so the methods are independent and need no call order.
 */
package my.com.dorrevia.common.view.chatbot

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem

object GenAIChatbotTracker {

    /**
     * CleverTap event name used by all exposure methods except the sign-up tips one.
     */
    const val TAG_ACCOUNT_PAGE_VIEW = "accountPageView" //页面曝光
    const val TAG_SIGN_UP_TIPS_VIEW = "signUpTipsView" //TIPS页面曝光
    const val TAG_GEN_AI_CHATBOT_CLICK = "genAiChatbotClick" //chatbot 点击

    /**
     * Sent as clickName by every click method, so chatbot-start clicks can only be told apart by
     * appModule, pageView and the SPM id.
     */
    const val CLICK_NAME_GEN_AI_CHATBOT_START = "genAiChatbotStart"

    /**
     * Values for the appModule property; the eKYC pair is chosen by the isEkycFresh flag of the
     * three eKYC click methods.
     */
    const val CT_APP_MODULE_EKYC_FRESH = "ekycFresh" //新开户
    const val CT_APP_MODULE_EKYC_REFRESH = "ekycReFresh" //重开户
    const val CT_APP_MODULE_REGISTRATION = "registration" //注册
    const val CT_APP_MODULE_LOGIN = "login" //登录
    const val CT_APP_MODULE_ACCOUNT_RECOVERY = "accountRecovery"

    /**
     * Values for the pageView property. The number-input screens of login and account recovery
     * share CT_PAGE_VIEW_MOBILE_NUMBER_INPUT, so in CleverTap only appModule separates them.
     */
    const val CT_PAGE_VIew_LOGIN_TIPS = "loginTips"
    const val CT_PAGE_VIEW_MOBILE_NUMBER_INPUT = "mobileNumberInput"
    const val CT_PAGE_VIEW_FORCDE_UPDATE = "forceUpdate"
    const val CT_PAGE_VIEW_LOGIN_MAIN = "loginMain"//登录页面
    const val CT_PAGE_VIEW_SIGNUP_MAIN = "signUpMain"
    const val CT_PAGE_VIEW_LOGIN_FALLBACK_NUMBER_INPUT = "loginFallback"//登录页面
    //注册
    const val CT_PAGE_VIEW_SIGNUP_TIPS = "signUpTips"
    /**
     * Used as pageView by all three eKYC click methods, including verify-account and EDD.
     */
    const val CT_PAGE_VIEW_PENDING = "pending"

    /**
     * For isEkycFresh = true this sends SPM "TNGAPP.EKYCFRESH.VERIFY_ACCOUNT.genAiChatbotStartBtn"
     * and appModule "ekycFresh". For false it sends the EKYCREFRESH SPM and "ekycReFresh".
     */
    fun onEkycVerifyAccountChatbotClick(isEkycFresh : Boolean) {
        // The same flag picks both the SPM id and the module below, so the two branches must stay
        // in step.
        var spm = if(isEkycFresh)"TNGAPP.EKYCFRESH.VERIFY_ACCOUNT.genAiChatbotStartBtn" else "TNGAPP.EKYCREFRESH.VERIFY_ACCOUNT.genAiChatbotStartBtn"
        EventTrack.spmClick(EventReportItem(spmId = spm))
        var module = if(isEkycFresh)CT_APP_MODULE_EKYC_FRESH else CT_APP_MODULE_EKYC_REFRESH
        var dict = mapOf(
            "appModule" to module,
            "pageView" to CT_PAGE_VIEW_PENDING,
            "clickType" to "button",
            "pageType" to "native",
            "clickName" to CLICK_NAME_GEN_AI_CHATBOT_START,
        )
        CleverTapTracker.push(TAG_GEN_AI_CHATBOT_CLICK, dict)
    }

    /**
     * The CleverTap payload matches onEkycVerifyAccountChatbotClick for the same flag, so only the
     * SPM id marks this click as coming from the pending screen.
     */
    fun onEkycPendingChatbotClick(isEkycFresh: Boolean) {
        var spm = if(isEkycFresh)"TNGAPP.EKYCFRESH.PENDING.genAiChatbotStartBtn" else "TNGAPP.EKYCREFRESH.PENDING.genAiChatbotStartBtn"
        EventTrack.spmClick(EventReportItem(spmId = spm))
        var module = if(isEkycFresh)CT_APP_MODULE_EKYC_FRESH else CT_APP_MODULE_EKYC_REFRESH
        var dict = mapOf(
            "appModule" to module,
            "pageType" to "native",
            "pageView" to CT_PAGE_VIEW_PENDING,
            "clickType" to "button",
            "clickName" to CLICK_NAME_GEN_AI_CHATBOT_START,
        )
        CleverTapTracker.push(TAG_GEN_AI_CHATBOT_CLICK, dict)
    }

    /**
     * The CleverTap map is again the same as for the pending and verify-account screens, with
     * pageView "pending". Only the EDD segment of the SPM id separates this click.
     */
    fun onEkycEDDChatbotClick(isEkycFresh: Boolean) {
        var spm = if(isEkycFresh)"TNGAPP.EKYCFRESH.EDD.genAiChatbotStartBtn" else "TNGAPP.EKYCREFRESH.EDD.genAiChatbotStartBtn"
        EventTrack.spmClick(EventReportItem(spmId = spm))
        var module = if(isEkycFresh)CT_APP_MODULE_EKYC_FRESH else CT_APP_MODULE_EKYC_REFRESH
        var dict = mapOf(
            "appModule" to module,
            "pageType" to "native",
            "pageView" to CT_PAGE_VIEW_PENDING,
            "clickType" to "button",
            "clickName" to CLICK_NAME_GEN_AI_CHATBOT_START,
        )
        CleverTapTracker.push(TAG_GEN_AI_CHATBOT_CLICK, dict)
    }

    /**
     * Exposure for the sign-up main page. Its matching click is onSignUpChatbotClick, which uses
     * the same appModule and pageView.
     */
    fun onSinUpExposure() {
        var spm = "TNGAPP.REGISTRATION.SIGN_UP_MAIN"
        EventTrack.spmExpose(EventReportItem(spmId = spm))
        val dict = mapOf(
            "appModule" to CT_APP_MODULE_REGISTRATION,
            "pageType" to "native",
            "pageView" to CT_PAGE_VIEW_SIGNUP_MAIN
        )
        CleverTapTracker.push(TAG_ACCOUNT_PAGE_VIEW, dict)
    }

    //登录页面
    fun onLoginMainExposure() {
        // Exposure for the login main page, paired with onLoginMainChatbotClick through the same
        // pageView.
        var spm = "TNGAPP.LOGIN.LOGIN_MAIN"
        EventTrack.spmExpose(EventReportItem(spmId = spm))
        val dict = mapOf(
            "appModule" to CT_APP_MODULE_LOGIN,
            "pageType" to "native",
            "pageView" to CT_PAGE_VIEW_LOGIN_MAIN
        )
        CleverTapTracker.push(TAG_ACCOUNT_PAGE_VIEW, dict)
    }

    /**
     * The SPM id is the exposure SPM with ".genAiChatbotStartBtn" appended; the click and exposure
     * methods below follow the same pattern.
     */
    fun onLoginMainChatbotClick() {
        var spm = "TNGAPP.LOGIN.LOGIN_MAIN.genAiChatbotStartBtn"
        EventTrack.spmClick(EventReportItem(spmId = spm))
        var dict = mapOf(
            "appModule" to CT_APP_MODULE_LOGIN,
            "pageView" to CT_PAGE_VIEW_LOGIN_MAIN,
            "clickType" to "button",
            "pageType" to "native",
            "clickName" to CLICK_NAME_GEN_AI_CHATBOT_START,
        )
        CleverTapTracker.push(TAG_GEN_AI_CHATBOT_CLICK, dict)
    }

    //登录页面
    fun onLoginNumberInputExposure() {
        // Login number-input exposure. It sends pageView "mobileNumberInput", which the recovery
        // exposure also uses, so only appModule "login" separates them.
        var spm = "TNGAPP.LOGIN.NUMBER_INPUT"
        EventTrack.spmExpose(EventReportItem(spmId = spm))
        val dict = mapOf(
            "appModule" to CT_APP_MODULE_LOGIN,
            "pageType" to "native",
            "pageView" to CT_PAGE_VIEW_MOBILE_NUMBER_INPUT
        )
        CleverTapTracker.push(TAG_ACCOUNT_PAGE_VIEW, dict)
    }

    /**
     * Click on the login number-input screen. The CleverTap map differs from
     * onRecoverNumberInputChatbotClick only in appModule.
     */
    fun onLoginNumberInputChatbotClick() {
        var spm = "TNGAPP.LOGIN.NUMBER_INPUT.genAiChatbotStartBtn"
        EventTrack.spmClick(EventReportItem(spmId = spm))
        var dict = mapOf(
            "appModule" to CT_APP_MODULE_LOGIN,
            "pageView" to CT_PAGE_VIEW_MOBILE_NUMBER_INPUT,
            "clickType" to "button",
            "pageType" to "native",
            "clickName" to CLICK_NAME_GEN_AI_CHATBOT_START,
        )
        CleverTapTracker.push(TAG_GEN_AI_CHATBOT_CLICK, dict)
    }

    /**
     * Exposure for the fallback number-input screen of login, sent with pageView "loginFallback".
     */
    fun onLoginFallbackNumberInputExposure() {
        var spm = "TNGAPP.LOGIN.FALLBACK_NUMBER_INPUT"
        EventTrack.spmExpose(EventReportItem(spmId = spm))
        val dict = mapOf(
            "appModule" to CT_APP_MODULE_LOGIN,
            "pageType" to "native",
            "pageView" to CT_PAGE_VIEW_LOGIN_FALLBACK_NUMBER_INPUT
        )
        CleverTapTracker.push(TAG_ACCOUNT_PAGE_VIEW, dict)
    }

    /**
     * Click counterpart of the fallback exposure, with the same appModule and pageView.
     */
    fun onLoginFallbackNumberInputChatbotClick() {
        var spm = "TNGAPP.LOGIN.FALLBACK_NUMBER_INPUT.genAiChatbotStartBtn"
        EventTrack.spmClick(EventReportItem(spmId = spm))
        var dict = mapOf(
            "appModule" to CT_APP_MODULE_LOGIN,
            "pageView" to CT_PAGE_VIEW_LOGIN_FALLBACK_NUMBER_INPUT,
            "clickType" to "button",
            "pageType" to "native",
            "clickName" to CLICK_NAME_GEN_AI_CHATBOT_START,
        )
        CleverTapTracker.push(TAG_GEN_AI_CHATBOT_CLICK, dict)
    }

    /**
     * Login tips exposure, sending pageView "loginTips" through CT_PAGE_VIew_LOGIN_TIPS.
     */
    fun onLoginTipsExposure() {
        var spm = "TNGAPP.LOGIN.LOGIN_TIPS"
        EventTrack.spmExpose(EventReportItem(spmId = spm))
        val dict = mapOf(
            "appModule" to CT_APP_MODULE_LOGIN,
            "pageType" to "native",
            "pageView" to CT_PAGE_VIew_LOGIN_TIPS
        )
        CleverTapTracker.push(TAG_ACCOUNT_PAGE_VIEW, dict)
    }

    /**
     * Click on the login tips screen, using the same pageView constant as its exposure.
     */
    fun onLoginTipsChatbotClick() {
        var spm = "TNGAPP.LOGIN.LOGIN_TIPS.genAiChatbotStartBtn"
        EventTrack.spmClick(EventReportItem(spmId = spm))
        var dict = mapOf(
            "appModule" to CT_APP_MODULE_LOGIN,
            "pageView" to CT_PAGE_VIew_LOGIN_TIPS,
            "clickType" to "button",
            "pageType" to "native",
            "clickName" to CLICK_NAME_GEN_AI_CHATBOT_START,
        )
        CleverTapTracker.push(TAG_GEN_AI_CHATBOT_CLICK, dict)
    }

    /**
     * The only exposure that pushes TAG_SIGN_UP_TIPS_VIEW instead of TAG_ACCOUNT_PAGE_VIEW, so
     * sign-up tips views land under a separate CleverTap event.
     */
    fun onSignUpTipsExposure() {
        var spm = "TNGAPP.REGISTRATION.SIGNUP_TIPS"
        EventTrack.spmExpose(EventReportItem(spmId = spm))
        val dict = mapOf(
            "appModule" to CT_APP_MODULE_REGISTRATION,
            "pageType" to "native",
            "pageView" to CT_PAGE_VIEW_SIGNUP_TIPS
        )
        CleverTapTracker.push(TAG_SIGN_UP_TIPS_VIEW, dict)
    }

    /**
     * Click on the sign-up tips screen. It uses the shared click event name, not the tips-specific
     * exposure name.
     */
    fun onSignUpTipsChatbotClick() {
        var spm = "TNGAPP.REGISTRATION.SIGNUP_TIPS.genAiChatbotStartBtn"
        EventTrack.spmClick(EventReportItem(spmId = spm))
        var dict = mapOf(
            "appModule" to CT_APP_MODULE_REGISTRATION,
            "pageView" to CT_PAGE_VIEW_SIGNUP_TIPS,
            "clickType" to "button",
            "pageType" to "native",
            "clickName" to CLICK_NAME_GEN_AI_CHATBOT_START,
        )
        CleverTapTracker.push(TAG_GEN_AI_CHATBOT_CLICK, dict)
    }

    /**
     * Account recovery number-input exposure, with appModule "accountRecovery" and the shared
     * pageView "mobileNumberInput".
     */
    fun onRecoverNumberInputExposure(){
        var spm = "TNGAPP.ACCOUNT_RECOVERY.NUMBER_INPUT"
        EventTrack.spmExpose(EventReportItem(spmId = spm))
        val dict = mapOf(
            "appModule" to CT_APP_MODULE_ACCOUNT_RECOVERY,
            "pageType" to "native",
            "pageView" to CT_PAGE_VIEW_MOBILE_NUMBER_INPUT
        )
        CleverTapTracker.push(TAG_ACCOUNT_PAGE_VIEW, dict)
    }

    /**
     * Click on the recovery number-input screen, with the same appModule and pageView as its
     * exposure.
     */
    fun onRecoverNumberInputChatbotClick() {
        var spm = "TNGAPP.ACCOUNT_RECOVERY.NUMBER_INPUT.genAiChatbotStartBtn"
        EventTrack.spmClick(EventReportItem(spmId = spm))
        var dict = mapOf(
            "appModule" to CT_APP_MODULE_ACCOUNT_RECOVERY,
            "pageView" to CT_PAGE_VIEW_MOBILE_NUMBER_INPUT,
            "clickType" to "button",
            "pageType" to "native",
            "clickName" to CLICK_NAME_GEN_AI_CHATBOT_START,
        )
        CleverTapTracker.push(TAG_GEN_AI_CHATBOT_CLICK, dict)
    }

    /**
     * Click on the sign-up main page. Its SPM id extends the one sent by onSinUpExposure.
     */
    fun onSignUpChatbotClick() {
        var spm = "TNGAPP.REGISTRATION.SIGN_UP_MAIN.genAiChatbotStartBtn"
        EventTrack.spmClick(EventReportItem(spmId = spm))
        var dict = mapOf(
            "appModule" to CT_APP_MODULE_REGISTRATION,
            "pageView" to CT_PAGE_VIEW_SIGNUP_MAIN,
            "clickType" to "button",
            "pageType" to "native",
            "clickName" to CLICK_NAME_GEN_AI_CHATBOT_START,
        )
        CleverTapTracker.push(TAG_GEN_AI_CHATBOT_CLICK, dict)
    }

    /**
     * This is the only click method without a matching exposure. It sends appModule and pageView
     * as empty strings instead of taking them from the constants above.
     */
    fun onSettingsChatbotClick() {
        var spm = "TNGAPP.PROFILE_PAGE.genAiChatbotStartBtn"
        EventTrack.spmClick(EventReportItem(spmId = spm))
        var dict = mapOf(
            "appModule" to "",
            "pageType" to "native",
            "pageView" to "",
            "clickType" to "button",
            "clickName" to CLICK_NAME_GEN_AI_CHATBOT_START,
        )
        CleverTapTracker.push(TAG_GEN_AI_CHATBOT_CLICK, dict)
    }
}
