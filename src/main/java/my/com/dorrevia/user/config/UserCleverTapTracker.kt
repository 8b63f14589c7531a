/*
 * Builds analytics event property maps for the registration, login, recovery, profile and settings
 * screens and hands each one to CleverTapTracker.push. Most methods go through the private
 * pushEvent, which creates an empty HashMap, runs the caller's lambda with that map as receiver so
 * its put calls fill it, and then pushes the map under the given event name. clickEvent and
 * popUpEvent are thin wrappers that fix the event name to "click" or "popUp". A few methods skip
 * pushEvent and push a map built by CleverTapTrackerItem.toMap() or by mapOf. No mutable state is
 * kept between calls, so the methods are independent and can be called in any order.
 */
package my.com.dorrevia.user.config

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTrackerItem
import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.user.model.UserInfoStorage

/**
 * A singleton holding only constant strings and stateless methods. Every event's properties live
 * in a map created inside the call that sends it, so concurrent or repeated calls never share a
 * map.
 */
object UserCleverTapTracker {

    /**
     * pageView value shared by toSignUpClick, toLoginClick and guideView. Only the string value is
     * sent, so renaming the constant changes nothing in the reported data, while editing its value
     * changes all three events at once.
     */
    private const val registrationIntroSilider = "registrationIntroSlider"

    /**
     * Default clickType of errorPageClick, also used by several click methods. Other methods write
     * the literal "button", which sends the same string.
     */
    const val button = "button"

    /**
     * Public so screens can pass these values as the module or pageView arguments of the
     * parameterised methods below. LOGIN is also the default appModule of errorPageClick and
     * errorPageView.
     */
    const val MOBILE_NUMBER_INPUT = "mobileNumberInput"
    const val registration = "registration"
    const val LOGIN = "login"
    const val LOGIN_MAIN = "loginMain"
    /**
     * Event name used by toForgetPinClick, toRegisterClick, loginMethodClick and onBackClick.
     * selectLanguageOnLogin and onLoginClick write the same "accountClick" string literally, so
     * changing this value would split those events apart.
     */
    const val EVENT_NAME_CLICK = "accountClick"

    /**
     * appModule value for the face-related settings events. The name is used here as it stands.
     */
    const val drabelio = "drabelio"

    /**
     * Sends "errorClick" with all six properties, and pageType is always "native". For example,
     * errorPageClick("otpView", "retry") sends appModule "login", clickType "button" and errorType
     * "platform" from the defaults. Named arguments let a caller override any default without
     * passing the others.
     */
    fun errorPageClick(pageView: String,clickName: String, appModule: String = LOGIN, clickType: String = button,errorType:String = "platform") {
        pushEvent("errorClick") {
            put("appModule", appModule)
            put("pageType", "native")
            put("errorType", errorType)
            put("pageView", pageView)
            put("clickType", clickType)
            put("clickName", clickName)
        }
    }

    /**
     * The page-view counterpart of errorPageClick, without the click fields.
     * accountRecoveryEmailFailView, amendmentScanRetryView and amendmentScanFailView push the same
     * "errorPageView" event name but build their maps themselves.
     */
    fun errorPageView(pageView: String, appModule: String = LOGIN,errorType:String = "platform") {
        pushEvent("errorPageView") {
            put("appModule", appModule)
            put("pageType", "native")
            put("errorType", errorType)
            put("pageView", pageView)
        }
    }

    /**
     * Public entry point for ad-hoc "click" events. The block runs with a fresh HashMap as
     * receiver. If it puts the same key twice, the later value replaces the earlier one, as with
     * any HashMap.
     */
    fun clickEvent(block: HashMap<String, Any>.() -> Unit) {
        pushEvent("click", block)
    }

    /**
     * One of a group of fixed registration events with literal values. The same "firstThingsFirst"
     * pageView lets this click be matched with firstThingsFirstView.
     */
    fun clickCheckBox() {
        clickEvent {
            put("appModule", "registration")
            put("clickType", "checkbox")
            put("clickName", "agreeTnc")
            put("pageType", "native")
            put("pageView", "firstThingsFirst")
        }
    }

    fun clickBirthSelector() {
        clickEvent {
            put("appModule", "registration")
            put("clickType", "list")
            put("clickName", "dob")
            put("pageType", "native")
            put("pageView", "firstThingsFirst")
        }
    }

    /**
     * Uses the registration constant while the neighbouring click methods write the literal
     * "registration". Both send an identical value.
     */
    fun birthSelectorView() {
        pushEvent("selectDobView") {
            put("appModule", registration)
            put("pageView", "selectDob")
            put("pageType", "native")
        }
    }

    fun clickBirthSelectorCancel() {
        clickEvent {
            put("appModule", "registration")
            put("clickType", "nav")
            put("clickName", "navExit")
            put("pageType", "native")
            put("pageView", "selectDob")
        }
    }

    fun clickBirthSelectorConfirm() {
        clickEvent {
            put("appModule", "registration")
            put("clickType", "button")
            put("clickName", "done")
            put("pageType", "native")
            put("pageView", "selectDob")
        }
    }

    /**
     * Puts no pageType or clickType, so those keys are absent from the pushed map rather than sent
     * empty.
     */
    fun clickDisableNow() {
        clickEvent {
            put("appModule", drabelio)
            put("pageView", "settingsDisableFacePopUp")
            put("clickName", "disableNow")
        }
    }

    fun clickChangeFaceId() {
        clickEvent {
            put("appModule", drabelio)
            put("pageView", "settings")
            put("clickName", "changeFaceId")
        }
    }

    fun firstThingsFirstView() {
        pushEvent("firstThingsFirstView") {
            put("appModule", registration)
            put("pageView", "firstThingsFirst")
            put("pageType", "native")
        }
    }

    fun idAlreadyRegisteredView() {
        pushEvent("IdAlreadyRegisteredView") {
            put("appModule", registration)
            put("pageView", "firstThingsFirst")
            put("pageType", "native")
        }
    }

    /**
     * Only appModule and pageView are sent here, with no pageType key, as in otpView and
     * sixDigitPinView.
     */
    fun mobileNumberView() {
        pushEvent("mobileNumberView") {
            put("appModule", registration)
            put("pageView", "mobileNumber")
        }
    }

    fun signUpView() {
        pushEvent("accountPageView") {
            put("appModule", registration)
            put("pageView", "signUpMain")
            put("pageType", "native")
        }
    }

    fun otpView() {
        pushEvent("otpView") {
            put("appModule", registration)
            put("pageView", "otpView")
        }
    }

    fun sixDigitPinView() {
        pushEvent("6DigitPinView") {
            put("appModule", registration)
            put("pageView", "6DigitPin")
        }
    }

    /**
     * Goes through popUpEvent, so the event name is "popUp". Compare onCountryCodeMenuShow, which
     * sends popUpView instead of pageView and has no appModule.
     */
    fun popUp() {
        popUpEvent {
            put("appModule", registration)
            put("pageView", "countryCode")
            put("popUpType", "selection")
        }
    }

    fun selectLanguageOnLogin() {
        pushEvent("accountClick") {
            put("appModule", LOGIN)
            put("pageType", "native")
            put("pageView", LOGIN_MAIN)
            put("clickType", "list")
            put("clickName", "language")
        }
    }

    /**
     * Reuses the "accountPageView" event name of signUpView and loginMainView. Only the appModule
     * and pageView values tell these screens apart.
     */
    fun resetPINView() {
        pushEvent("accountPageView") {
            put("appModule", "forgetPin")
            put("pageView", MOBILE_NUMBER_INPUT)
            put("pageType", "native")
        }
    }

    fun loginMainView() {
        pushEvent("accountPageView") {
            put("appModule", LOGIN)
            put("pageType", "native")
            put("pageView", LOGIN_MAIN)
        }
    }

    fun onGoRewardBannerExpose() {
        pushEvent("rewardsNotificationBannerExposure") {
            put("appModule", "Profile")
            put("pageView", "userProfile")
            put("expName", "rewardsNotificationBanner")
        }
    }

    fun dynamicNotificationBannerClick() {
        pushEvent("click") {
            put("appModule", "Profile")
            put("pageView", "userProfile")
            put("clickName", "rewardsNotificationBanner")
        }
    }

    fun notificationBannerClick() {
        pushEvent("click") {
            put("appModule", "Profile")
            put("pageView", "userProfile")
            put("clickName", "notificationPreferencesBanner")
        }
    }

    fun onSettingsExpose() {
        pushEvent("settingsView") {
            put("appModule", "settings")
            put("pageView", "settingsView")
            put("pageType", "native")
        }
    }

    fun onNotificationBannerExpose() {
        pushEvent("notificationPrefBannerExposure") {
            put("appModule", "Profile")
            put("pageView", "userProfile")
            put("expName", "notificationPreferencesBanner")
        }
    }

    fun onLanguageClick() {
        pushEvent("click") {
            put("appModule", "Profile")
            put("pageView", "userProfile")
            put("clickName", "language")
            put("clickType", "list")
        }
    }

    fun onPreferenceSettingClick() {
        pushEvent("click") {
            put("appModule", "Profile")
            put("pageView", "userProfile")
            put("clickName", "PreferenceSettings")
        }
    }

    fun accountUserTierStatusView() {
        pushEvent("click") {
            put("appModule", "Profile")
            put("pageView", "userProfile")
            put("clickType", "list")
            put("clickName", "tierList")
        }
    }

    fun accountEkycStatusView() {
        pushEvent("click") {
            put("appModule", "Profile")
            put("pageView", "userProfile")
            put("clickType", "list")
            put("clickName", "accountVerification")
        }
    }

    /**
     * The Long id is boxed into the Any-typed map, and campaignId is the only property sent.
     */
    fun cleverTapInbox(id: Long) {
        pushEvent("promoInbox") {
            put("campaignId", id)
        }
    }

    fun onLoginClick() {
        pushEvent("accountClick") {
            put("appModule", LOGIN)
            put("pageView", MOBILE_NUMBER_INPUT)
            put("pageType", "native")
            put("clickType", "button")
            put("clickName", "continue")
        }
    }

    fun toForgetPinClick() {
        pushEvent(EVENT_NAME_CLICK) {
            put("appModule", LOGIN)
            put("pageView", LOGIN_MAIN)
            put("pageType", "native")
            put("clickType", "textLink")
            put("clickName", "forgotPin")
        }
    }

    fun toRegisterClick() {
        pushEvent(EVENT_NAME_CLICK) {
            put("appModule", LOGIN)
            put("pageView", LOGIN_MAIN)
            put("pageType", "native")
            put("clickType", "textLink")
            put("clickName", "signUp")
        }
    }

    /**
     * Without an argument, a new UserInfoStorage is created on each call, and its account id,
     * mobile number and email are read at the moment the map is filled. registerDate is the
     * current device time formatted as a two-digit day, a two-digit month and a four-digit year
     * separated by slashes, using the default locale. A new SimpleDateFormat is made per call, so
     * no formatter instance is shared between calls.
     */
    fun userRegistration(info: UserInfoStorage = UserInfoStorage()) {
        pushEvent("userRegistration") {
            put("appModule", registration)
            put("walletID", info.getAccountId())
            put(
                "registerDate",
                SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Calendar.getInstance().time)
            )
            put("phoneNumber", info.mobileNumber)
            put("email", info.getEmail())
        }
    }

    fun recoverAccountMobileNumberView() {
        pushEvent("accountPageView") {
            put("appModule", "accountRecovery")
            put("pageView", "mobileNumberInput")
            put("pageType", "native")
        }
    }

    fun registrationMobileTipsView() {
        pushEvent("signUpTipsView") {
            put("appModule", registration)
            put("pageView", "signUpTips")
            put("pageType", "native")
        }
    }

    fun loginMobileTipsView() {
        pushEvent("loginTipsView") {
            put("appModule", LOGIN)
            put("pageView", "loginTips")
            put("pageType", "native")
        }
    }

    fun registrationResetPinView() {
        pushEvent("enterStrongerPinView") {
            put("appModule", "strongerPinRegistration")
            put("pageView", "enterNewPinView")
            put("pageType", "native")
        }
    }

    fun emailOtpVerificationPageView() {
        pushEvent("accRecoveryEmailOTPView") {
            put("appModule", "accountAmendment")
            put("pageView", "accountRecoveryEmailOTPView")
        }
    }

    fun onOtpExpired() {
        pushEvent("accRecoveryEmailOTPExpired") {
            put("appModule", "accountAmendment")
            put("pageView", "accRecoveryEmailOTPExpired")
        }
    }

    fun onOtpMaxRetryReached() {
        pushEvent("accRecoveryEmailOTPInvalidMax") {
            put("appModule", "accountAmendment")
            put("pageView", "accRecoveryEmailOTPInvalidMax")
        }
    }

    fun onInvalidOtpEvent() {
        pushEvent("accRecoveryEmailOTPInvalid") {
            put("appModule", "accountAmendment")
            put("pageView", "accRecoveryEmailOTPInvalid")
        }
    }

    fun unableSendOtpDialogView() {
        pushEvent("accRecoveryEmailOTPMaxResend") {
            put("appModule", "accountAmendment")
            put("pageView", "accRecoveryEmailOTPMaxResend")
        }
    }

    /**
     * The single path to CleverTapTracker.push for most events. The block runs synchronously and
     * completely before push, so push receives exactly the keys the block added and nothing else.
     * No key is required or checked. If the block throws, nothing is pushed.
     */
    private fun pushEvent(eventName: String, block: HashMap<String, Any>.() -> Unit) {
        val properties = HashMap<String, Any>()
        properties.block()
        CleverTapTracker.push(eventName, properties)
    }

    /**
     * Private, so outside callers can send "popUp" events only through popUp, popupDisableFace and
     * onCountryCodeMenuShow.
     */
    private fun popUpEvent(block: HashMap<String, Any>.() -> Unit) {
        pushEvent("popUp", block)
    }

    fun amendmentRiskFailView() {
        pushEvent("amendmentRiskFailView") {
            put("appModule", "accountAmendment")
            put("pageView", "amendmentRiskFailView")
            put("pageType", "native")
        }
    }

    fun accRecoveryRiskFailView() {
        pushEvent("accRecoveryRiskRejectView") {
            put("appModule", "accountAmendment")
            put("pageView", "accRecoveryRiskRejectView")
        }
    }

    /**
     * failReason is sent unchanged, so an empty string is reported as an empty value rather than
     * omitted.
     */
    fun accountStatusFailView(failReason: String) {
        pushEvent("accountStatusFailView") {
            put("appModule", "accountAmendment")
            put("pageView", "accountStatusFailView")
            put("failReason", failReason)
        }
    }

    /**
     * Sends the same event name as errorPageView, adding a failReason key that errorPageView
     * cannot set. errorType is fixed to "platform".
     */
    fun accountRecoveryEmailFailView(failReason: String) {
        pushEvent("errorPageView") {
            put("appModule", "accountRecovery")
            put("pageView", "invalidEmailFail")
            put("failReason", failReason)
            put("pageType", "native")
            put("errorType", "platform")
        }
    }


    fun faceVerificationConsentView() {
        pushEvent("faceVerificationConsentView") {
            put("appModule", "accountAmendment")
            put("pageView", "faceVerificationConsentView")
            put("pageType", "native")
        }
    }

    /**
     * Keys the screen with popUpView rather than pageView, like onCountryCodeMenuShow. Property
     * values are sent exactly as written, including their letter case.
     */
    fun recoverAccountPopUp() {
        pushEvent("recoverAccountPopUp") {
            put("appModule", "AccountAmendment")
            put("popUpView", "idNotRegisteredView")
            put("pageType", "native")
        }
    }

    fun maxAttemptFailView() {
        pushEvent("maxAttemptFailView") {
            put("appModule", "accountAmendment")
            put("pageView", "maxAttemptFailView")
        }
    }

    fun recoverConsentView() {
        pushEvent("recoverConsentView") {
            put("appModule", "accountAmendment")
            put("pageView", "recoverConsentView")
            put("pageType", "native")
        }
    }

    fun faceIdFailView() {
        pushEvent("faceIdFailView") {
            put("appModule", "drabelio")
            put("pageView", "faceIdFail")
        }
    }

    fun faceIdSuccessView() {
        pushEvent("faceIdSuccessView") {
            put("appModule", "drabelio")
            put("pageView", "faceIdSuccess")
        }
    }

    fun recoverSuccessView(idType: String) {
        pushEvent("recoverSuccessView") {
            put("appModule", "accountAmendment")
            put("pageView", "recoverSuccessView")
            put("pageType", "native")
            put("idType", idType)
        }
    }

    fun mobileNumberInUseView() {
        pushEvent("mobileNumberInUseView") {
            put("appModule", "accountRecovery")
            put("pageView", "mobileNumberInUseView")
            put("pageType", "native")
        }

    }

    /**
     * Uses errorType "risk" instead of the "platform" default that errorPageView applies.
     */
    fun amendmentScanRetryView() {
        pushEvent("errorPageView") {
            put("appModule", "accountRecovery")
            put("pageView", "verificationFail")
            put("pageType", "native")
            put("errorType", "risk")
        }
    }

    fun amendmentScanFailView() {
        pushEvent("errorPageView") {
            put("appModule", "accountRecovery")
            put("pageView", "verificationFail")
            put("pageType", "native")
            put("errorType", "risk")
        }
    }

    fun faceEnrollView() {
        pushEvent("faceEnrollView") {
            put("appModule", drabelio)
            put("pageView", "faceEnroll")
            put("pageType", "native")
        }
    }

    /**
     * Maps the caller's login type to a clickName by exact string match: "pin" becomes "pinLogin"
     * and "remoteFace" becomes "faceLogin". Every other value, including an empty string or a
     * differently cased "Pin", falls to "passkeyLogin". The event itself always uses
     * EVENT_NAME_CLICK on the loginMain page.
     */
    fun loginMethodClick(loginType: String) {
        val loginMethod = when (loginType) {
            "pin" -> "pinLogin"
            "remoteFace" -> "faceLogin"
            else -> "passkeyLogin"
        }
        pushEvent(EVENT_NAME_CLICK) {
            put("appModule", LOGIN)
            put("pageType", "native")
            put("pageView", LOGIN_MAIN)
            put("clickType", button)
            put("clickName", loginMethod)
        }
    }

    fun onBackClick() {
        pushEvent(EVENT_NAME_CLICK) {
            put("appModule", LOGIN)
            put("pageView", LOGIN_MAIN)
            put("pageType", "native")
            put("clickType", button)
            put("clickName", "back")
        }
    }

    /**
     * Sends "userLogin" with only appModule and pageView. Nothing about the login method is
     * attached here, since that is reported separately by loginMethodClick.
     */
    fun onLoginSuccess() {
        pushEvent("userLogin") {
            put("appModule", LOGIN)
            put("pageView", LOGIN_MAIN)
        }
    }

    /**
     * A "popUp" event with appModule drabelio. Unlike popUp, it puts no popUpType.
     */
    fun popupDisableFace() {
        popUpEvent {
            put("pageView", "settingsDisableFacePopUp")
            put("appModule", drabelio)
        }
    }

    /**
     * toSignUpClick and toLoginClick differ only in clickName, so the two buttons on the intro
     * slider are told apart by that key alone.
     */
    fun toSignUpClick() {
        clickEvent {
            put("appModule", registration)
            put("pageView", registrationIntroSilider)
            put("clickType", button)
            put("clickName", "signUp")
        }
    }

    fun toLoginClick() {
        clickEvent {
            put("appModule", registration)
            put("pageView", registrationIntroSilider)
            put("clickType", button)
            put("clickName", "login")
        }
    }

    fun onCountryCodeMenuShow() {
        popUpEvent {
            put("popUpView", "countryCode")
            put("popUpType", "selection")
        }
    }

    /**
     * clickName depends on an exact string comparison. Only the value "+60" gives "myMobile", and
     * any other value, for example "60" without the plus, "" or any other code, gives "sgMobile".
     * appModule comes from the caller, while pageType is fixed to "popUp" and pageView to
     * "CountryCode".
     */
    fun onCountryCodeSelect(
        mobile: String,
        module: String) {
        val s = if ("+60" == mobile) "myMobile" else "sgMobile"
        clickEvent {
            put("appModule", module)
            put("clickType", "radio")
            put("clickName", s)
            put("pageType", "popUp")
            put("pageView", "CountryCode")
        }
    }

    fun profileForgotPinResetPinView() {
        pushEvent("enterNewPinView") {
            put("appModule", "forgotPin")
            put("pageView", "enterNewPinView")
            put("pageType", "native")
        }
    }

    /**
     * Shares pageView "enterNewPinView" with profileForgotPinResetPinView and
     * registrationResetPinView. The flows are distinguished by event name and appModule.
     */
    fun profileChangePinResetPinView() {
        pushEvent("changePinView") {
            put("appModule", "changePin")
            put("pageView", "enterNewPinView")
            put("pageType", "native")
        }
    }

    /**
     * Pushes the map produced by CleverTapTrackerItem.toMap() instead of using pushEvent. Which
     * keys appear, and how fields left unset are treated, is decided by that class.
     */
    fun userTierItemClick() {
        CleverTapTracker.push("click",
            CleverTapTrackerItem(
                appModule = "Profile",
                pageView = "userProfile",
                clickType = "list",
                clickName = "tierList"
            ).toMap())
    }

    fun visaCardClick() {
        CleverTapTracker.push("click",
            CleverTapTrackerItem(
                appModule = "Profile",
                pageView = "userProfile",
                clickType = "list",
                clickName = "card"
            ).toMap())
    }

    /**
     * Builds a read-only map with mapOf directly, bypassing both pushEvent and
     * CleverTapTrackerItem. The four keys are the ones sent.
     */
    fun mPChatBotItemClick() {
        CleverTapTracker.push("click",
            mapOf(
                "appModule" to "Profile",
                "pageView" to "userProfile",
                "clickType" to "list",
                "clickName" to "chatbot"
            )
        )
    }

    /**
     * No clickType argument is given, so that property is whatever CleverTapTrackerItem does for
     * an unset clickType.
     */
    fun inviteFriendClick() {
        CleverTapTracker.push("click",
            CleverTapTrackerItem(
                appModule = "Profile",
                pageView = "userProfile",
                clickName = "shareLink",
            ).toMap())
    }

    /**
     * Same keys as onLanguageClick and the other profile-list clicks, with clickType "button" and
     * a fixed clickName.
     */
    fun editProfileClick() {
        pushEvent("click") {
            put("clickName", "editProfileClick")
            put("clickType", "button")
            put("appModule", "Profile")
            put("pageView", "userProfile")
        }
    }

    /**
     * Sends its own "inboxClick" event name rather than the shared "click", and puts no pageView.
     */
    fun inboxClick() {
        pushEvent("inboxClick") {
            put("appModule", "profile")
            put("clickType", button)
            put("clickName", "inbox")
        }
    }

    fun editProfileView() {
        pushEvent("editProfileView") {
            put("appModule", "profile")
            put("pageView", "editProfile")
        }
    }

    fun securityQuestionView() {
        pushEvent("securityQuestionView") {
            put("appModule", "account")
            put("pageView", "securityQuestion")
        }
    }

    fun userProfileView() {
        pushEvent("userProfileView") {
            put("appModule", "userProfile")
            put("pageView", "userProfileView")
        }
    }

    /**
     * Uses the event name "familyWalletClick" rather than "click", so it is counted separately
     * from the other userProfile clicks.
     */
    fun familyWalletItemClick() {
        CleverTapTracker.push(
            "familyWalletClick", CleverTapTrackerItem(
                appModule = "userProfile",
                pageView = "userProfileView",
                clickType = button,
                pageType = "native",
                clickName = "familyWallet"
            ).toMap()
        )
    }

    /**
     * Both appModule and pageView come from the caller, so the same country-code list click can be
     * reported from any screen. Only clickName and clickType are fixed.
     */
    fun selectCountryClick(module: String, pageView: String) {
        clickEvent {
            put("appModule", module)
            put("pageView", pageView)
            put("pageType", "native")
            put("clickType", "list")
            put("clickName", "countryCode")
        }
    }

    fun onWalletSafeBannerClick() {
        pushEvent("click") {
            put("appModule", "userProfile")
            put("pageView", "userProfileView")
            put("clickType", "banner")
            put("clickName", "enableWalletsafe")
        }
    }

    /**
     * Exposure events use expType and expName where click events use clickType and clickName.
     * onAutoDebitBannerExpose follows the same shape.
     */
    fun onWalletSafeBannerExpose() {
        pushEvent("exposure") {
            put("appModule", "userProfile")
            put("pageView", "userProfileView")
            put("expType", "banner")
            put("expName", "enableWalletsafe")
        }
    }

    fun onAutoDebitBannerExpose() {
        pushEvent("exposure") {
            put("appModule", "userProfile")
            put("pageView", "userProfileView")
            put("expType", "banner")
            put("expName", "enableAutoDebit")
        }
    }

    fun onAutoDebitBannerClick() {
        pushEvent("click") {
            put("appModule", "userProfile")
            put("pageView", "userProfileView")
            put("clickType", "banner")
            put("clickName", "enableAutoDebit")
        }
    }

    /**
     * isAvailable selects the expName value, not the event name, despite the local's name. true
     * gives "verifyEmailBanner" and false gives "invalidEmailBanner", and the event is always
     * "exposure".
     */
    fun onEmailVerificationBannerExpose(isAvailable: Boolean) {
        val eventName = if (isAvailable) {
            "verifyEmailBanner"
        } else {
            "invalidEmailBanner"
        }
        pushEvent("exposure") {
            put("appModule", "userProfile")
            put("pageView", "userProfileView")
            put("expType", "banner")
            put("expName", eventName)
        }
    }

    /**
     * Same selection as onEmailVerificationBannerExpose, so an exposure and a click on one banner
     * carry matching names. Here the value goes into clickName under the "click" event.
     */
    fun onEmailVerificationBannerClick(isAvailable: Boolean) {
        val eventName = if (isAvailable) {
            "verifyEmailBanner"
        } else {
            "invalidEmailBanner"
        }
        pushEvent("click") {
            put("appModule", "userProfile")
            put("pageView", "userProfileView")
            put("clickType", "banner")
            put("clickName", eventName)
        }
    }

    /**
     * Uses the "Profile" and "userProfile" values with a dedicated event name, while
     * onVisaCardBannerClick reports under "userProfile" and "userProfileView".
     */
    fun onVisaCardBannerExpose() {
        pushEvent("visaCardNotificationBannerExposure") {
            put("appModule", "Profile")
            put("pageView", "userProfile")
            put("expName", "visaCardNotificationBanner")
        }
    }

    fun onVisaCardBannerClick() {
        pushEvent("click") {
            put("appModule", "userProfile")
            put("pageView", "userProfileView")
            put("clickType", "banner")
            put("clickName", "visaCardNotificationBanner")
        }
    }

    /**
     * timestamp is whatever TimeUtils.getCurrentDay returns for the "dd/MM/yyyy" pattern, rather
     * than being formatted here as userRegistration does.
     */
    fun userLogout(){
        pushEvent("userLogout"){
            put("appModule","profile")
            put("pageView","editProfile")
            put("timestamp",TimeUtils.getCurrentDay("dd/MM/yyyy"))
        }
    }

    /**
     * Shares registrationIntroSilider with the two intro-slider click methods, so the view and its
     * clicks report the same pageView.
     */
    fun guideView() {
        pushEvent("registrationView") {
            put("appModule", registration)
            put("pageView", registrationIntroSilider)
        }
    }

    /**
     * checked is sent as the string "true" or "false" rather than as a Boolean.
     */
    fun toggleState(checked: Boolean) {
        pushEvent("toggle") {
            put("appModule", drabelio)
            put("pageView", "settings")
            put("toggleState", checked.toString())
        }
    }

    /**
     * appModule "secureTap" and the userProfileView pageView identify the menu entry. Both the
     * click type and the name are fixed.
     */
    fun onSecureTapApprovalClick() {
        pushEvent("click") {
            put("appModule", "secureTap")
            put("pageView", "userProfileView")
            put("pageType", "native")
            put("clickName", "secureTapMenu")
            put("clickType", "button")
        }
    }

    /**
     * The settings-screen counterpart of onSecureTapApprovalClick, keyed by appModule "linkDevice"
     * and pageView "settingsView".
     */
    fun onLinkedDeviceClick() {
        pushEvent("click") {
            put("appModule", "linkDevice")
            put("pageView", "settingsView")
            put("pageType", "native")
            put("clickName", "linkDeviceSettings")
            put("clickType", "button")
        }
    }
}
