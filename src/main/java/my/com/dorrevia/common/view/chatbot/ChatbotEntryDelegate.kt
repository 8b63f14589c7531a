/*
 * Keeps per-screen chatbot error details and opens the chatbot web page with them. A screen
 * records an error through setScreenInfo, which appends it to errorMap and notifies the observer
 * in callbackMap. When the user taps the entry, onEntryClick fires a tracking event, puts the
 * newest recorded error into the page URL and opens it. It then clears that screen's errors, which
 * notifies the observer again. Instances are shared through getInstance, one per screen, so error
 * state and observers outlive any single screen that uses them.
 */
package my.com.dorrevia.common.view.chatbot

import android.app.Activity
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Bundle

import androidx.annotation.VisibleForTesting

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.genAiChatbotLink
import my.com.dorrevia.common.aliservice.amcs.utdidForSDK
import my.com.dorrevia.common.aliservice.pelnevan.PelnevanUtils
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.member.ILoginStorage

class ChatbotEntryDelegate(
    val screenName: ChatbotScreen
) {
    /**
     * Errors per screen, appended in call order; onEntryClick reads only the last entry of a list,
     * and clearInfo drops whole lists.
     */
    val errorMap: MutableMap<ChatbotScreen, MutableList<ChatbotScreenInfo>> = mutableMapOf()
    /**
     * One observer per screen; registering again for the same screen replaces the earlier one.
     */
    val callbackMap = mutableMapOf< ChatbotScreen, ChatbotErrorInfoStatusCallback>()

    /**
     * The info is filed under the screenName parameter, and that screen's observer is told true on
     * every call, even if errors were already stored. A null or empty errorMsg is stored as an
     * empty string.
     */
    fun setScreenInfo(screenName: ChatbotScreen, errorMsg: String? = "", errorCode: String = "") {
        val screenInfo = ChatbotScreenInfo(
            screeName = this.screenName
        ).apply {
            this.errorCode = if (errorCode.isNotEmpty()) {
                errorCode
            } else {
                ""
            }
            this.errorMsg = if (errorMsg != null && errorMsg.isNotEmpty()) {
                errorMsg
            } else {
                ""
            }
        }
        errorMap.getOrPut(screenName) {
            mutableListOf()
        }.add(screenInfo)


        callbackMap[screenName]?.onErrorInfoStatusChange(screenName, true)

        LogUtils.d("instance hashcode: ${hashCode()}, setInfo, errorMsg: $errorMsg, errorCode: $errorCode")


    }

    fun clearInfo(screenName: ChatbotScreen) {
        // EKYC and LOGIN act as groups: clearing them drops their listed sub-screens but not their
        // own key, and errors filed under the EKYC force variants stay.
        when (screenName) {
            ChatbotScreen.EKYC -> {
                errorMap.remove(ChatbotScreen.EKYC_NEED_VERIFY)
                errorMap.remove(ChatbotScreen.EKYC_PENDING)
                errorMap.remove(ChatbotScreen.EKYC_FAILED_EDD)
            }

            ChatbotScreen.LOGIN -> {
                errorMap.remove(ChatbotScreen.LOGIN_INPUT_PHONE)
                errorMap.remove(ChatbotScreen.LOGIN_OPTIONS)
            }

            else -> {
                errorMap.remove(screenName)
            }
        }
        // The observer is told false for the screen passed in, even when nothing was removed; for
        // EKYC or LOGIN only the group's observer is told, not the sub-screens' observers.
        callbackMap[screenName]?.onErrorInfoStatusChange(screenName, false)
        LogUtils.d("instance hashcode: ${hashCode()}, clearInfo, screenName: ${screenName.screenCode}")

    }


    fun onEntryClick(
        activity: Activity?,
        name: ChatbotScreen
    )  {
        // Tracking uses the original name, so the fallback phone screen is tracked apart from the
        // normal one before it is mapped onto it below.
        onEntryClickTrack(name)
        var activityName = name
        // The fallback phone screen shares its errors, URL screen and clearing with
        // LOGIN_INPUT_PHONE.
        if(name == ChatbotScreen.LOGIN_FALL_BACK_INPUT_PHONE){
            activityName = ChatbotScreen.LOGIN_INPUT_PHONE
        }

        // With several errors recorded only the newest is sent; with none, an empty code and
        // message are sent.
        val screenInfo = (errorMap[activityName] ?: emptyList())
            .lastOrNull()
        val errorMessage = screenInfo?.errorMsg ?: ""
        val errorCode = screenInfo?.errorCode ?: ""

        openChatbotWebView(activity,screenName = activityName, errorCode = errorCode, errorMsg = errorMessage,
            customParams = if(activityName == ChatbotScreen.HOMEPAGE) mapOf("showLandingPage" to "true") else null )

        // Clearing runs after opening, so the next tap opens the chatbot without this error unless
        // a new one is set first.
        clearInfo(activityName)
    }

    @VisibleForTesting
    fun onEntryClickTrack(screenName: ChatbotScreen) {
        when (screenName) {
            ChatbotScreen.LOGIN_OPTIONS -> GenAIChatbotTracker.onLoginMainChatbotClick()
            ChatbotScreen.LOGIN_INPUT_PHONE -> GenAIChatbotTracker.onLoginNumberInputChatbotClick()
            ChatbotScreen.LOGIN_FALL_BACK_INPUT_PHONE -> GenAIChatbotTracker.onLoginFallbackNumberInputChatbotClick()
            ChatbotScreen.LOGIN_NEED_HELP -> GenAIChatbotTracker.onLoginTipsChatbotClick()
            ChatbotScreen.SIGN_UP_ENTER_PHONE -> GenAIChatbotTracker.onSignUpChatbotClick()
            ChatbotScreen.SIGN_UP_NEED_HELP -> GenAIChatbotTracker.onSignUpTipsChatbotClick()
            ChatbotScreen.ACCOUNT_RECOVERY_PHONE_INPUT -> GenAIChatbotTracker.onRecoverNumberInputChatbotClick()
            ChatbotScreen.EKYC_NEED_VERIFY -> GenAIChatbotTracker.onEkycVerifyAccountChatbotClick(false)
            ChatbotScreen.EKYC_NEED_VERIFY_FORCE -> GenAIChatbotTracker.onEkycVerifyAccountChatbotClick(true)
            ChatbotScreen.EKYC_PENDING -> GenAIChatbotTracker.onEkycPendingChatbotClick(false)
            ChatbotScreen.EKYC_PENDING_FORCE -> GenAIChatbotTracker.onEkycPendingChatbotClick(true)
            ChatbotScreen.EKYC_FAILED_EDD -> GenAIChatbotTracker.onEkycEDDChatbotClick(false)
            ChatbotScreen.EKYC_FAILED_EDD_FORCE -> GenAIChatbotTracker.onEkycEDDChatbotClick(true)
            else -> LogUtils.d("ChatbotEntryDelegate: onEntryClickTrack no tracking for screen: $screenName")
        }
    }

    /**
     * The locale and sessionId defaults are read at each call. A non-empty genAiChatbotLink
     * replaces the built URL entirely, so no error or session parameters reach the page.
     */
    fun openChatbotWebView(
        activity: Activity?,
        locale: String = TNGLanguageStoreManager.getCurrentLanguage(),
        sessionId: String = provider(ILoginStorage::class.java).getSessionId(),
        screenName: ChatbotScreen,
        errorCode: String,
        errorMsg: String = "",
        customParams: Map<String, String>? = null
    ){
        val bundle: Bundle = buildWebViewBundle()
        var url = buildChatbotUrlOnly(locale, sessionId,errorCode,errorMsg, screenName,customParams)
        val amcsChatUrl = genAiChatbotLink
        if(amcsChatUrl?.isNotEmpty() == true){
            url = amcsChatUrl
        }
        PelnevanUtils.openUrl(activity,url, bundle)
        // The query carries the session token, so only the part before it is logged
        LogUtils.d("Chatbot URL : ${url.substringBefore("?")}")
    }

    /**
     * The status bar height is converted from pixels to density-independent units; for example, 72
     * px at density 3.0 gives 24.0. The full URL, including the session lookup in the default
     * argument, is built even when a non-empty genAiChatbotLink is returned instead.
     */
    fun buildChatbotUrlOnly(
        locale: String = TNGLanguageStoreManager.getCurrentLanguage(),
        sessionId: String = provider(ILoginStorage::class.java).getSessionId(),
        errorCode: String,
        errorMsg: String = "",
        screenName: ChatbotScreen,
        customParams: Map<String, String>? = null
    ): String {
        val url = buildChatbotUrl(
            deviceId = utdidForSDK,
            token = sessionId,
            appId = "mobilephone",
            locale = locale,
            errorCode = errorCode,
            errorMsg = errorMsg,
            screenName = screenName,
            statusBarHeight = TngDensityUtil.getStatusBarHeight() / Resources.getSystem().displayMetrics.density,
            customParams = customParams
        )
        val amcsChatUrl = genAiChatbotLink
        if (amcsChatUrl?.isNotEmpty() == true) {
            return amcsChatUrl
        }
        return url
    }

    private fun buildWebViewBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString("showTitleBar", "false")
        bundle.putInt("titleBarColor", Color.WHITE)
        bundle.putBoolean("statusBarLight", true)
        bundle.putBoolean("showProgress", true)
        return bundle
    }

    /**
     * Holds the same display options as buildWebViewBundle, but as a map, and adds login_ignore =
     * true unless ignoreLogin is false.
     */
    fun buildChatBotParams(ignoreLogin: Boolean = true): Map<String, Any> {
        val chatParam = mutableMapOf<String, Any>()
        chatParam["showTitleBar"] = "false"
        chatParam["titleBarColor"] = Color.WHITE
        chatParam["statusBarLight"] = true
        chatParam["showProgress"] = true
        if (ignoreLogin) {
            chatParam["login_ignore"] = true
        }
        return chatParam
    }

    /**
     * Parameters keep insertion order in the query. A custom key that matches a built-in one
     * replaces its value in place. New keys, such as showLandingPage for HOMEPAGE, go at the end,
     * giving ...&statusBarHeight=24.0&showLandingPage=true. Only values are encoded; keys are
     * written as given.
     */
    private fun buildChatbotUrl(
        deviceId: String,
        token: String,
        appId: String,
        locale: String,
        errorCode: String,
        errorMsg: String? = "",
        screenName: ChatbotScreen,
        statusBarHeight: Float,
        customParams: Map<String, String>? = null
    ): String {
        val baseUrl = ClientHelper.getTngBuildConfig().webBaseUrl + "s/common-pages/index.html#/support-hub"
        val params = mutableMapOf(
            "deviceId" to deviceId,
            "token" to token,
            "appId" to appId,
            "locale" to locale,
            "errorCode" to errorCode,
            "errorMsg" to errorMsg,
            "screenName" to screenName,
            "statusBarHeight" to statusBarHeight.toString()
        )
        customParams?.let { params.putAll(it) }
        // Values are URL-encoded before joining; screenName is written with the enum's name, not
        // its screenCode.
        val queryString = params.map { "${it.key}=${Uri.encode("${it.value}")}" }.joinToString("&")
        return "$baseUrl?$queryString"
    }

    companion object {
        /**
         * Holds one delegate per screen, created on first request; nothing here ever removes an
         * entry, so an instance lives as long as the process.
         */
        private val delegatePool = mutableMapOf<ChatbotScreen, ChatbotEntryDelegate>()

        fun getInstance(screenName: ChatbotScreen): ChatbotEntryDelegate {
            return delegatePool.getOrPut(screenName) {
                ChatbotEntryDelegate(screenName)
            }
        }
    }

    /**
     * @param screenName The screen whose error info changes are observed.
     * @param callback The callback function to handle error status change.
     *                 - Called with `true` when error info is set for the passed `screenName`.
     *                 - Called with `false` when error info of the passed `screenName` is cleared.
     */
    fun setErrorInfoStatusChangeObserver(screenName: ChatbotScreen, callback: ChatbotErrorInfoStatusCallback) {
        callbackMap[screenName] = callback
    }

    fun removeErrorInfoStatusChangeObserver(screenName: ChatbotScreen) {
        callbackMap.remove(screenName)
    }

    /**
     * Drops the observers of every screen on this instance, unlike the overload above, which drops
     * one.
     */
    fun removeErrorInfoStatusChangeObserver() {
        callbackMap.clear()
    }

}
