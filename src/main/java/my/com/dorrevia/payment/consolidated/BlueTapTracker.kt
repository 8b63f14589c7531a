/*
 * Turns payment-screen events into analytics calls. Each method builds a fixed map of appModule
 * and pageView, plus click or additional-info keys in some methods, and sends it through
 * CleverTapTracker.push. Most methods then also report an SPM exposure through
 * EventTrack.spmExpose. Keys and values come from the constants in BlueTapTrackerKt. The class
 * holds no state, so its methods can be called in any order and any number of times, and each call
 * sends its events again. Two dispatchers route error states to the view methods for the matching
 * error pages.
 */
package my.com.dorrevia.payment.consolidated

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.error.BizError
import my.com.dorrevia.payment.api.tpa.state.BlueTapError

class BlueTapTracker {

    /**
     * Sends a click event only, with no exposure. The string template yields clickName
     * "confirmpayment", and pageView is the drawer constant, trailing space included.
     */
    fun blueTapClickConfirmPayment() {
        CleverTapTracker.push(
            EVENT_BLUE_TAP_CLICK,
            mapOf(
                "appModule" to MODULE_BLUE_TAP,
                "pageView" to EVENT_VALUE_BLUE_TAP_DRAWER,
                "clickType" to CLICK_TYPE_BUTTON,
                "clickName" to "${EVENT_VALUE_CONFIRM_PAYMENT}"
            )
        )
    }

    /**
     * action is sent unchanged as clickName, so any string passes with no check. The page is
     * always the order-expired page.
     */
    fun blueTapClickOrderExpired(action: String) {
        CleverTapTracker.push(
            EVENT_BLUE_TAP_CLICK,
            mapOf(
                "appModule" to MODULE_BLUE_TAP,
                "pageView" to PAGE_ORDER_EXPIRED,
                "clickType" to CLICK_TYPE_BUTTON,
                "clickName" to action
            )
        )
    }

    /**
     * Reports the tab click under MODULE_PAY rather than MODULE_BLUE_TAP, then exposes whatever
     * SPM id the caller passes, so one call produces two events.
     */
    fun blueTapClickTab(tabName: String, spmId: String) {
        CleverTapTracker.push(
            EVENT_BLUE_TAP_CLICK,
            mapOf(
                "appModule" to MODULE_PAY,
                "pageView" to PAGE_BLUE_TAP_MAIN,
                "clickType" to CLICK_TYPE_TAB,
                "clickName" to "$tabName",
            )
        )
        EventTrack.spmExpose(
            EventReportItem(
                spmId = spmId
            )
        )
    }

    /**
     * Only NfcNotSupported and NfcNotEnabled send anything. Every other BlueTapError falls into
     * the empty else branch and is dropped without any event.
     */
    fun blueTapErrorTracker(errorState: BlueTapError) {
        when (errorState) {
            is BlueTapError.NfcNotSupported -> blueTapViewNfcNotSupported()
            is BlueTapError.NfcNotEnabled -> blueTapViewEnableNFC()
            else -> {}

        }
    }

    /**
     * Uses literal strings instead of the shared constants for event, module and page. The "pay"
     * value equals MODULE_PAY, and the exposure id is PAYMENT_PAYMENT_UNSUCCESSFUL.
     */
    fun blueTapInsufficientBalanceTracker() {
        CleverTapTracker.push(
            "payFailView",
            mapOf(
                "appModule" to "pay",
                "pageView" to "payInsufficientBalance"
            )
        )
        EventTrack.spmExpose(
            EventReportItem(
                spmId = PAYMENT_PAYMENT_UNSUCCESSFUL
            )
        )
    }

    /**
     * isOutSide chooses the same value for both events, and toggleOn goes into the map as a
     * Boolean, not a string. Example: blueTapView(true, false) sends additionalinfo "OutsideApp "
     * and toggleOn false. It then exposes BLUE_TAP_PAYMENT_DRAWER_PAYMENT with appData payment to
     * "OutsideApp ".
     */
    fun blueTapView(isOutSide: Boolean, toggleOn: Boolean) {
        CleverTapTracker.push(
            EVENT_BLUE_TAP_VIEW,
            mapOf(
                "appModule" to MODULE_BLUE_TAP,
                "pageView" to EVENT_VALUE_BLUE_TAP_DRAWER,
                "additionalinfo" to if (isOutSide) {
                    EVENT_VALUE_BLUE_TAP_OUT_SIDE_APP
                } else {
                    EVENT_VALUE_BLUE_TAP_IN_SIDE_APP
                },
                "toggleOn" to toggleOn
            )
        )
        EventTrack.spmExpose(
            EventReportItem(
                spmId = BLUE_TAP_PAYMENT_DRAWER_PAYMENT,
                appData = mapOf(
                    EVENT_VALUE_PAYMENT to if (isOutSide) {
                        EVENT_VALUE_BLUE_TAP_OUT_SIDE_APP
                    } else {
                        EVENT_VALUE_BLUE_TAP_IN_SIDE_APP
                    }
                )
            )
        )
    }

    /**
     * Called by blueTapErrorTracker for NfcNotEnabled and also callable directly. It sends the
     * enable-NFC page view followed by the ENABLE_NFC_POPUP exposure.
     */
    fun blueTapViewEnableNFC() {
        CleverTapTracker.push(
            EVENT_BLUE_TAP_VIEW,
            mapOf(
                "appModule" to MODULE_BLUE_TAP,
                "pageView" to PAGE_ENABLE_NFC
            )
        )
        EventTrack.spmExpose(
            EventReportItem(
                spmId = ENABLE_NFC_POPUP
            )
        )
    }

    /**
     * Unlike the NFC pages, this view sends no SPM exposure, and neither do the no-internet and
     * something-went-wrong views.
     */
    fun blueTapViewHeavyTraffic() {
        CleverTapTracker.push(
            EVENT_BLUE_TAP_VIEW,
            mapOf(
                "appModule" to MODULE_BLUE_TAP,
                "pageView" to PAGE_HEAVY_TRAFFIC
            )
        )
    }

    fun blueTapViewMain() {
        CleverTapTracker.push(
            EVENT_BLUE_TAP_VIEW,
            mapOf(
                "appModule" to MODULE_BLUE_TAP,
                "pageView" to PAGE_BLUE_TAP_MAIN
            )
        )
        EventTrack.spmExpose(
            EventReportItem(
                spmId = BLUE_TAP_MAIN_PAYMENT
            )
        )
    }

    fun blueTapViewNfcNotSupported() {
        CleverTapTracker.push(
            EVENT_BLUE_TAP_VIEW,
            mapOf(
                "appModule" to MODULE_BLUE_TAP,
                "pageView" to PAGE_NFC_NOT_SUPPORTED
            )
        )
        EventTrack.spmExpose(
            EventReportItem(
                spmId = NFC_NOT_SUPPORTED_POPUP
            )
        )
    }

    fun blueTapViewNoInternet() {
        CleverTapTracker.push(
            EVENT_BLUE_TAP_VIEW,
            mapOf(
                "appModule" to MODULE_BLUE_TAP,
                "pageView" to PAGE_NO_INTERNET
            )
        )
    }

    /**
     * The two events format the location differently. With isOutSide true, additionalinfo is
     * "payment: OutsideApp", built from the prefix constant. appData instead holds payment to
     * "OutsideApp ", which keeps the trailing space of the EVENT_VALUE constant.
     */
    fun blueTapViewOrderExpired(isOutSide : Boolean) {
        CleverTapTracker.push(
            EVENT_BLUE_TAP_VIEW,
            mapOf(
                "appModule" to MODULE_BLUE_TAP,
                "pageView" to PAGE_ORDER_EXPIRED,
                "additionalinfo" to (ADDITIONAL_INFO_PAYMENT_PREFIX +
                        if(isOutSide){ ADDITIONAL_INFO_OUTSIDE_APP}else{ADDITIONAL_INFO_INSIDE_APP})
            )
        )
        EventTrack.spmExpose(
            EventReportItem(
                spmId = ORDER_EXPIRED_PAYMENT,
                appData = mapOf(
                    EVENT_VALUE_PAYMENT to if (isOutSide) {
                        EVENT_VALUE_BLUE_TAP_OUT_SIDE_APP
                    } else {
                        EVENT_VALUE_BLUE_TAP_IN_SIDE_APP
                    }
                )
            )
        )
    }

    /**
     * Follows the same two-format pattern as the order-expired view, using the PIN page and the
     * BLUE_TAP_PIN_PAYMENT id. Passing false gives additionalinfo "payment: InsideApp".
     */
    fun blueTapViewPin(isOutSide: Boolean) {
        CleverTapTracker.push(
            EVENT_BLUE_TAP_VIEW,
            mapOf(
                "appModule" to MODULE_BLUE_TAP,
                "pageView" to PAGE_BLUE_TAP_PIN,
                "additionalinfo" to (ADDITIONAL_INFO_PAYMENT_PREFIX +
                        if(isOutSide){ ADDITIONAL_INFO_OUTSIDE_APP}else{ADDITIONAL_INFO_INSIDE_APP})
            )
        )
        EventTrack.spmExpose(
            EventReportItem(
                spmId = BLUE_TAP_PIN_PAYMENT,
                appData = mapOf(
                    EVENT_VALUE_PAYMENT to if (isOutSide) {
                        EVENT_VALUE_BLUE_TAP_OUT_SIDE_APP
                    } else {
                        EVENT_VALUE_BLUE_TAP_IN_SIDE_APP
                    }
                )
            )
        )
    }

    fun blueTapViewSomethingWentWrong() {
        CleverTapTracker.push(
            EVENT_BLUE_TAP_VIEW,
            mapOf(
                "appModule" to MODULE_BLUE_TAP,
                "pageView" to PAGE_SOMETHING_WENT_WRONG
            )
        )
    }

    /**
     * Handles the generic BizError cases. Fallback maps to the something-went-wrong view,
     * NetworkWeak to no-internet and RateLimit to heavy-traffic. Any other BizError sends nothing.
     */
    fun commonErrorTracker(errorState: BizError<out BlueTapError>) {
        when (errorState) {
            is BizError.Fallback -> blueTapViewSomethingWentWrong()
            is BizError.NetworkWeak -> blueTapViewNoInternet()
            is BizError.RateLimit -> blueTapViewHeavyTraffic()
            else -> {}
        }
    }

    /**
     * Sends only the pay main view under MODULE_PAY, with no exposure.
     */
    fun payMainView() {
        CleverTapTracker.push(
            EVENT_PAY_MAIN_VIEW,
            mapOf(
                "appModule" to MODULE_PAY,
                "pageView" to PAGE_PAY_MAIN
            )
        )
    }
}
