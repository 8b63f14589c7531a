/*
 * Reports login-screen analytics. Each method sends a fixed SPM click, exposure or behaviour event
 * through EventTrack against the page given to the constructor, and many also forward a matching
 * CleverTap event through UserCleverTapTracker. Some methods use the positional spmClick/spmExpose
 * overloads and add an ExposureEvent key naming the screen. The passkey, help and method-exposure
 * events instead build an EventReportItem, several of them with a bizCode. The class declares no
 * fields of its own, so its methods share only what AdvPageTracker keeps.
 */
package my.com.dorrevia.user.config

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.EventTrackHelper
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.view.AdvPageTracker

/**
 * 登录相关的 Page Tracker
 */
class LoginPageTracker(page: Any) :
    AdvPageTracker(page, exposureSpmId = "TNGAPP.LOGIN.LOGIN_MAIN") {

    /**
     * Sends three exposures on start: two fixed SPM ids, then the tracker's exposureSpmId with
     * ExposureEvent set to the same login-main name passed to the constructor. The CleverTap
     * main-view event follows.
     */
    override fun onPageStart() {
        // 登录页埋点
        EventTrack.spmExpose(page, "a895.b7990.c19190.d34807")
        EventTrack.spmExpose(page, "a895.b7990.c19190.d34808")
        EventTrack.spmExpose(page, exposureSpmId ?: "") {
            it["ExposureEvent"] = "TNGAPP.LOGIN.LOGIN_MAIN"
        }
        // CleverTap
        UserCleverTapTracker.loginMainView()
    }

    fun onStartLogin(phoneCode: String, phoneNumber: String) {
        // Records the phone country code and number exactly as given on the StartLogin click; no
        // CleverTap event is sent here.
        EventTrack.spmClick(page!!, "TNGAPP.LOGIN.MAIN.StartLogin") {
            it["mobileCountryCode"] = phoneCode
            it["mobileNumber"] = phoneNumber

        }
    }

    fun onLoginClick() {
        // This is the continue button on the number-input screen, so ExposureEvent names that
        // screen rather than the login main screen.
        EventTrack.spmClick(page, "TNGAPP.LOGIN.NUMBER_INPUT.continueBtn") {
            it["ExposureEvent"] = "TNGAPP.LOGIN.NUMBER_INPUT"

        }
        // CleverTap
        UserCleverTapTracker.onLoginClick()
    }

    fun onBackClick() {
        EventTrack.spmClick(page, "TNGAPP.LOGIN.LOGIN_MAIN.backBtn") {
            it["ExposureEvent"] = "TNGAPP.LOGIN.LOGIN_MAIN"
        }
        // CleverTap
        UserCleverTapTracker.onBackClick()
    }

    fun onLoginSuccess() {
        // CleverTap
        UserCleverTapTracker.onLoginSuccess()
    }

    // 登录方式的点击埋点
    fun loginMethodClick(loginType: String) {
        // Maps the login type to a button SPM id. Only "pin" and "remoteFace" are matched exactly,
        // so any other value reports the passkey button: "passkey", an unknown string, or a
        // different casing such as "PIN". The raw loginType still goes to CleverTap unchanged.
        val spmId = when (loginType) {
            "pin" -> "TNGAPP.LOGIN.LOGIN_MAIN.pinLoginBtn"
            "remoteFace" -> "TNGAPP.LOGIN.LOGIN_MAIN.faceLoginBtn"
            else -> "TNGAPP.LOGIN.LOGIN_MAIN.passkeyLoginBtn"
        }
        EventTrack.spmClick(page, spmId) {
            it["ExposureEvent"] = "TNGAPP.LOGIN.LOGIN_MAIN"
        }
        // CleverTap
        UserCleverTapTracker.loginMethodClick(loginType)
    }

    // RPCREQUEST.FAIL 曝光埋点
    private fun onLoginFail(status: String, msg: String, phone: String, isV3: Boolean = true) {
        // Shared by onLoginV3Fail and onLoginV4Fail. The V3 wrapper relies on the default isV3 =
        // true and the V4 wrapper passes false, so a V4 failure is exposed with type "V4". Status,
        // message and phone are reported exactly as passed.
        EventTrack.spmExpose(page, "TNGAPP.LOGIN.RPCREQUEST.FAIL") {
            it["type"] = if (isV3) "V3" else "V4"
            it["phone"] = phone
            it["status"] = status
            it["msg"] = msg
        }
    }

    // 登录v3rpc接口失败
    fun onLoginV3Fail(status: String, msg: String, phone: String) = onLoginFail(status, msg, phone)

    // 登录v4rpc接口失败
    fun onLoginV4Fail(status: String, msg: String, phone: String) =
        onLoginFail(status, msg, phone, false)

    /**
     * Sends a behaviour event with two fixed codes and no page or extra parameters.
     */
    fun onExpiredPublicKey() =
        EventTrack.behaviour("EXPIRED_QUERY_PUBLICKEY", "OP_TO_MPAAS_SENSITVE")

    /*
     * NOTE:
     * 国际号码的选择
     */
    fun onCountryClick() {
        // Sends the click first, then two CleverTap events in order: the country-selection click
        // tagged with "login" and "mobileNumberInput", then the menu-shown event.
        EventTrack.spmClick(page, "TNGAPP.LOGIN.NUMBER_INPUT.countryCodeBtn") {
            it["ExposureEvent"] = "TNGAPP.LOGIN.NUMBER_INPUT"
        }
        // CleverTap
        UserCleverTapTracker.selectCountryClick(
            "login",
            "mobileNumberInput"
        )
        UserCleverTapTracker.onCountryCodeMenuShow()
    }

    /**
     * Only CleverTap is notified; the chosen value is forwarded together with the module name
     * "login".
     */
    fun onCountryCodeSelect(it: String) {
        // CleverTap
        UserCleverTapTracker.onCountryCodeSelect(it, "login")
    }

    fun selectLanguageOnLoginClick() {
        EventTrack.spmClick(page, "TNGAPP.LOGIN.LOGIN_MAIN.languageBtn") {
            it["ExposureEvent"] = "TNGAPP.LOGIN.LOGIN_MAIN"
        }
        // CleverTap
        UserCleverTapTracker.selectLanguageOnLogin()
    }

    fun selectPasskeyMethod() {
        // Built as an EventReportItem tagged with bizCode "passkey", like the other passkey events
        // below, and sent without a CleverTap counterpart.
        EventTrack.spmClick(
            EventReportItem(
                page = page,
                spmId = "TNGAPP.PASSKEY.PASSKEY_LOGIN.passkeyBtn",
                bizCode = "passkey"
            )
        )
    }

    fun loginMethodExposure() {
        EventTrack.spmExpose(
            EventReportItem(
                page = page,
                spmId = "TNGAPP.LOGIN.LOGIN_METHOD.Exposure",
                bizCode = "login",
            )
        )
    }

    fun passkeyLoginSuccess() {
        // Reported as a behaviour event rather than a click or an exposure.
        EventTrack.behaviour(
            EventReportItem(
                page = page,
                spmId = "TNGAPP.PASSKEY.PASSKEY_LOGIN.SUCCESS",
                bizCode = "passkey"
            )
        )
    }

    /**
     * Page here is the wrapped page, like the other passkey events.
     */
    fun onLoginPasskeyFail(status: String?, msg: String?) {
        // Both nullable inputs pass through toValidString before going into appData as errorCode
        // and errorMessage.
        EventTrack.behaviour(
            EventReportItem(
                page = page,
                spmId = "TNGAPP.PASSKEY.PASSKEY_LOGIN.FAIL",
                bizCode = "passkey",
                appData = mapOf(
                    "errorCode" to status.toValidString(),
                    "errorMessage" to msg.toValidString(),
                )
            )
        )
    }

    /**
     * This and loginUnableMatchExposure differ only in their SPM id; both are tagged with bizCode
     * "passkey".
     */
    fun loginPasskeyFailedExposure() {
        EventTrack.spmExpose(
            EventReportItem(
                page = page,
                spmId = "TNGAPP.PASSKEY.UNABLE_AUTH_PASSKEY.Exposure",
                bizCode = "passkey"
            )
        )
    }

    fun loginUnableMatchExposure() {
        EventTrack.spmExpose(
            EventReportItem(
                page = page,
                spmId = "TNGAPP.PASSKEY.UNABLE_MATCHING_PASSKEY.Exposure",
                bizCode = "passkey"
            )
        )
    }

    // need help CTA 点击埋点
    fun onNeedHelpLoginCtaClick() {
        // The EventTrack click carries no bizCode. The CleverTap click event is then filled with
        // module, click name and page keys.
        EventTrack.spmClick(
            EventReportItem(
                page = page,
                spmId = "TNGAPP.LOGIN.NeedHelp.textLink",
            )
        )
        UserCleverTapTracker.clickEvent { val it = this
            it["appModule"] = "registration"
            it["clickName"] = "needHelp"
            it["pageType"] = "native"
            it["pageView"] = "loginView"
        }
    }

    // phone number support CTA 点击埋点
    fun onRightCtaClick() {
        EventTrack.spmClick(
            EventReportItem(
                page = page,
                spmId = "TNGAPP.LOGIN.Help.iconBtn",
            )
        )
        // Same keys as the need-help event, plus clickType "tipsView".
        UserCleverTapTracker.clickEvent { val it = this
            it["appModule"] = "registration"
            it["clickType"] = "tipsView"
            it["clickName"] = "mobileTips"
            it["pageType"] = "native"
            it["pageView"] = "loginView"
        }
    }

    /*
     * 忘记密码的点击埋点
     */
    fun toForgetPin() {
        // Sets the profile entry and the forget-pin number entry before the click is sent, then
        // notifies CleverTap.
        EventTrackHelper.setProfileLoginEntry()
        UserEventTrack.setNumberEntryForgetPin()
        EventTrack.spmClick(page, "TNGAPP.LOGIN.LOGIN_MAIN.forgetPinBtn") {
            it["ExposureEvent"] = "TNGAPP.LOGIN.LOGIN_MAIN"
        }
        // CleverTap
        UserCleverTapTracker.toForgetPinClick()
    }

    //注册页面的点击埋点
    fun toRegister() {
        // Delegates the create-account event to AbsRegisterFlowPageTracker with this page and
        // marks the register number entry. It then sends the sign-up click and the CleverTap
        // event.
        AbsRegisterFlowPageTracker.onCreateAccount(page)
        // ET
        UserEventTrack.setNumberEntryRegister()
        EventTrack.spmClick(page, "TNGAPP.LOGIN.LOGIN_MAIN.signUpBtn") {
            it["ExposureEvent"] = "TNGAPP.LOGIN.LOGIN_MAIN"
        }
        // CleverTap
        UserCleverTapTracker.toRegisterClick()
    }
}
