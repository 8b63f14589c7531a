/*
 * Records analytics for the card activation, PIN setup, QR scanning, code entry and contactless
 * limit screens. Most methods build a small string map, push it through CleverTapTracker, then
 * send an SPM exposure or click through EventTrack for the page held by the AdvPageTracker base.
 * Exposure methods are meant for when a page or popup appears, and click methods for button taps;
 * each click reuses its page's SPM id with a button suffix. Nothing is kept between calls, so the
 * methods may be called in any order and any number of times.
 */
package my.com.dorrevia.funding.visa.activation

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.view.AdvPageTracker

/**
 * page goes to the base class and every method dereferences it with !!, so it must be non-null
 * whenever a method is called or a NullPointerException is thrown.
 */
class VisaCardActiveTracker(page: Any) : AdvPageTracker(page){

    /** 信用卡激活成功页*/
    fun activationSuccessExpose() {
        // appModule and pageView are the two keys every map here carries; pageView names the
        // screen for CleverTap while the SPM id names it for EventTrack.
        val properties = mutableMapOf<String, String>()
        properties.put("appModule", "visa")
        // Unlike the other exposure methods, pageView here equals the pushed event name instead of
        // being that name without its View suffix.
        properties.put("pageView", "cardActivationSuccessView")
        CleverTapTracker.push("cardActivationSuccessView", properties)
        EventTrack.spmExpose(page!!, "TNGAPP.VISA.CARD_CARDACTIVATION_SUCCESS")
    }

    /** 信用卡激活成功页 done*/
    fun activationSuccessBtn() {
        // Only an SPM click is sent for this button; no CleverTap event is pushed.
        EventTrack.spmClick(page!!, "TNGAPP.VISA.CARD_CARDACTIVATION_SUCCESS.DoneBtn")
    }


    /** 信用卡激活保存pin页面*/
    fun confirmPinExpose() {
        val properties = mutableMapOf<String, String>()
        properties.put("appModule", "visa")
        properties.put("pageView", "cardPinSetupConfirmation")
        // Exposure events are named after the page plus View, e.g. pageView
        // cardPinSetupConfirmation gives cardPinSetupConfirmationView.
        CleverTapTracker.push("cardPinSetupConfirmationView", properties)
        EventTrack.spmExpose(page!!, "TNGAPP.VISA.CARD_PIN_SETUP_CONFIRMATION")
    }

    /** 信用卡激活保存pin done*/
    fun confirmPinBtn() {
        val properties = mutableMapOf<String, String>()
        properties.put("appModule", "visa")
        properties.put("pageView", "cardPinSetupConfirmation")
        // Every button tap pushes the shared event name click; clickType and clickName, here
        // button and done, tell which button on which page was tapped.
        properties.put("clickType", "button")
        properties.put("clickName", "done")
        CleverTapTracker.push("click", properties)
        EventTrack.spmClick(page!!, "TNGAPP.VISA.CARD_PIN_SETUP_CONFIRMATION.DoneBtn")
    }

    /** 信用卡设置pin页面*/
    fun setUpPinExpose() {
        val properties = mutableMapOf<String, String>()
        properties.put("appModule", "visa")
        properties.put("pageView", "cardPinSetup")
        CleverTapTracker.push("cardPinSetupView", properties)
        EventTrack.spmExpose(page!!, "TNGAPP.VISA.CARD_PIN_SETUP")
    }

    /** 信用卡设置pin页面 next*/
    fun setUpPinBtn() {
        val properties = mutableMapOf<String, String>()
        properties.put("appModule", "visa")
        properties.put("pageView", "cardPinSetup")
        properties.put("clickType", "button")
        properties.put("clickName", "next")
        CleverTapTracker.push("click", properties)
        // The click id is the page's exposure id plus the button, e.g. CARD_PIN_SETUP becomes
        // CARD_PIN_SETUP.NextBtn.
        EventTrack.spmClick(page!!, "TNGAPP.VISA.CARD_PIN_SETUP.NextBtn")

    }

    /** Visa card scanner exposure 信用卡扫描页面*/
    fun pageScanExpose() {
        val properties = mutableMapOf<String, String>()
        properties.put("appModule", "visa")
        properties.put("pageView", "cardQrCodeActivation")
        // pageView matches the one scanNow sends, tying this exposure and that click to the same
        // screen.
        CleverTapTracker.push("cardQrCodeActivationView", properties)
        EventTrack.spmExpose(page!!, "TNGAPP.VISA.CARD_QRCODE_ACTIVATION")
    }

    /** 信用卡扫描失败弹窗*/
    fun qrInvalidDialogExpose() {
        val properties = mutableMapOf<String, String>()
        properties.put("appModule", "visa")
        properties.put("pageView", "cardQrCodeErrorPopUp")
        CleverTapTracker.push("cardQrCodeErrorPopUpView", properties)
        EventTrack.spmExpose(page!!, "TNGAPP.VISA.CARD_QRCODE_SCANNING_FAILURE_POPUP")

    }

    /** Visa card scan: scan now 信用卡扫描页面*/
    fun scanNow() {
        val properties = mutableMapOf<String, String>()
        properties.put("appModule", "visa")
        properties.put("pageView", "cardQrCodeActivation")
        properties.put("clickType", "button")
        properties.put("clickName", "scanNow")
        CleverTapTracker.push("click", properties)
        EventTrack.spmClick(page!!, "TNGAPP.VISA.CARD_QRCODE_ACTIVATION.ScanNowBtn")
    }

    /** Enter code exposure 激活码*/
    fun pageEnterDigitExpose() {
        val properties = mutableMapOf<String, String>()
        properties.put("appModule", "visa")
        properties.put("pageView", "enterCodePage")
        CleverTapTracker.push("enterCodePageView", properties)
        EventTrack.spmExpose(page!!, "TNGAPP.VISA.CARD_ENTERCODE_PAGE")
    }

    /** Enter code tap next 激活码*/
    fun enterDigit(value: String) {
        val properties = mutableMapOf<String, String>()
        properties.put("appModule", "visa")
        properties.put("pageView", "enterCodePage")
        properties.put("clickType", "button")
        properties.put("clickName", "next")
        CleverTapTracker.push("click", properties)
        EventTrack.spmClick(page!!, "TNGAPP.VISA.CARD_ENTERCODE_PAGE.NextBtn")
    }

    /** 信用卡已激活错误弹窗*/
    fun cardActivatedDialogExpose(){
        val properties = mutableMapOf<String, String>()
        properties.put("appModule", "visa")
        properties.put("pageView", "cardActivatedErrorPopUp")
        CleverTapTracker.push("cardActivatedErrorPopUpView", properties)
        // Like the QR error popup above, this popup has exposure tracking only and no click method
        // here.
        EventTrack.spmExpose(page!!, "TNGAPP.VISA.CARD_ACTIVATED_ERROR_POPUP")

    }

    /** 信用卡激活码激活失败*/
    fun cardActivationFailExpose(){
        // Sent to EventTrack only, with an SPM id distinct from the activation error page's
        // CARD_CARDACTIVATION_FAIL.
        EventTrack.spmExpose(page!!, "TNGAPP.VISA.CARD_CODE_ACTIVATION_FAIL")
    }

    /** 信用卡激活失败页*/
    fun cardActivationErrorExpose(){
        val properties = mutableMapOf<String, String>()
        properties.put("appModule", "visa")
        properties.put("pageView", "cardActivationError")
        CleverTapTracker.push("cardActivationErrorView", properties)
        // This id is the prefix that the Close and TryAgain clicks below extend.
        EventTrack.spmExpose(page!!, "TNGAPP.VISA.CARD_CARDACTIVATION_FAIL")
    }

    /** 信用卡激活失败页 关闭*/
    fun cardActivationErrorBtnClose(){
        // Close taps on every failure page here send only an SPM click; only the try-again taps
        // also push a CleverTap click.
        EventTrack.spmClick(page!!, "TNGAPP.VISA.CARD_CARDACTIVATION_FAIL.Close")
    }

    /** 信用卡激活失败页 try again*/
    fun cardActivationErrorBtnTry(){
        val properties = mutableMapOf<String, String>()
        properties.put("appModule", "visa")
        properties.put("pageView", "cardActivationError")
        properties.put("clickType", "button")
        properties.put("clickName", "tryAgain")
        CleverTapTracker.push("click", properties)

        // The suffix here is TryAgain, while the PIN and limit failure pages use TryAgainBtn.
        EventTrack.spmClick(page!!, "TNGAPP.VISA.CARD_CARDACTIVATION_FAIL.TryAgain")
    }

    /** 信用卡pin设置错误页*/
    fun cardPinSetupFailExpose(){
        val properties = mutableMapOf<String, String>()
        properties.put("appModule", "visa")
        properties.put("pageView", "cardPinSetupFail")
        CleverTapTracker.push("cardPinSetupFailView", properties)
        EventTrack.spmExpose(page!!, "TNGAPP.VISA.CARD_CARDPIN_SETUP_FAIL")
    }

    /** 信用卡pin设置错误页面try*/
    fun cardPinSetupFailTry(){
        val properties = mutableMapOf<String, String>()
        properties.put("appModule", "visa")
        properties.put("pageView", "cardPinSetupFail")
        properties.put("clickType", "button")
        properties.put("clickName", "tryAgain")
        CleverTapTracker.push("click", properties)

        EventTrack.spmClick(page!!, "TNGAPP.VISA.CARD_CARDPIN_SETUP_FAIL.TryAgainBtn")
    }

    /** 信用卡pin设置错误页面close*/
    fun cardPinSetupFailClose(){
        EventTrack.spmClick(page!!, "TNGAPP.VISA.CARD_CARDPIN_SETUP_FAIL.CloseBtn")
    }

    /** 非接触限额设置失败页面*/
    fun contactlessLimitFailExpose(){

        val properties = mutableMapOf<String, String>()
        properties.put("appModule", "visa")
        properties.put("pageView", "setContactlessLimitFail")
        // pageView setContactlessLimitFail is reused by setContactlessLimitFailTry so its click
        // ties back to this page.
        CleverTapTracker.push("setContactlessLimitFailView", properties)

        EventTrack.spmExpose(page!!, "TNGAPP.VISA.CARD_SET_CONTACTLESS_LIMIT_FAIL")

    }

    /** 非接触限额设置失败页面关闭*/
    fun setContactlessLimitFailClose()
    {
        EventTrack.spmClick(page!!, "TNGAPP.VISA.CARD_SET_CONTACTLESS_LIMIT_FAIL.CloseBtn")
    }


    /** 非接触限额设置失败页面 try btn*/
    fun setContactlessLimitFailTry()
    {

        val properties = mutableMapOf<String, String>()
        properties.put("appModule", "visa")
        properties.put("pageView", "setContactlessLimitFail")
        properties.put("clickType", "button")
        properties.put("clickName", "tryAgain")
        CleverTapTracker.push("click", properties)

        EventTrack.spmClick(page!!, "TNGAPP.VISA.CARD_SET_CONTACTLESS_LIMIT_FAIL.TryAgainBtn")

    }


}
