/*
 * Sends analytics for the Visa card security screens to two sinks. Each public method builds a
 * CleverTap parameter map and pushes it, then sends an SPM click or exposure through EventTrack
 * under a fixed spm id. Toggle clicks report the new state, and the private booleanToOnOrOFF
 * extension at the end of the file turns that state into ON or OFF for SPM. Every SPM call
 * dereferences the inherited page with !!, so page must be non-null when a method runs. Otherwise
 * a NullPointerException is thrown, in every method but onClickToPayToggleClick after the
 * CleverTap event has already been pushed.
 */
package my.com.dorrevia.funding.visa.settings

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.view.AdvPageTracker

/**
 * page goes straight to AdvPageTracker, and this class keeps no state of its own between calls.
 */
class VisaCardSecurityTracker(page: Any) : AdvPageTracker(page) {
    //atm cash Withdrawals
    fun atmWithdrawalClick(status: Boolean) {
        // toggleStatus reaches CleverTap as the raw Boolean, while SPM gets an ON or OFF string
        // built below.
        val cleverTapParams = mutableMapOf(
                "appModule" to "visa",
                "pageView" to "cardSecurityPage",
                "clickType" to "toggle",
                "clickName" to "save",
                "toggleStatus" to status
        )
        CleverTapTracker.push("click", cleverTapParams)
        // TOGGLESTATUS is ON only when toValidString yields exactly "true". ExposureEvent links
        // the click to the page exposure id that cardSecurityExpose sends.
        val params = mutableMapOf(
                "TOGGLESTATUS" to status.toValidString().booleanToOnOrOFF(),
                "ExposureEvent" to "TNGAPP.VISA.CARDSECURITY"
        )
        EventTrack.spmClick(page!!, "TNGAPP.VISA.CARDSECURITY.ATMWITHDRWALTOGGLE", values = params)
    }

    //auto billing recurring payment
    fun autoBillingClick(status: Boolean) {
        val cleverTapParams = mutableMapOf(
                "appModule" to "visa",
                "pageView" to "cardSecurityPage",
                "clickType" to "toggle",
                "clickName" to "autoBillingRecurringPayment",
                "toggleStatus" to status
        )
        CleverTapTracker.push("click", cleverTapParams)

        // As with the other toggles, this SPM value is mapped to ON or OFF from the
        // string from toValidString.
        val params = mutableMapOf(
                "TOGGLESTATUS" to status.toValidString().booleanToOnOrOFF(),
                "ExposureEvent" to "TNGAPP.VISA.CARDSECURITY"
        )
        EventTrack.spmClick(page!!, "TNGAPP.VISA.CARDSECURITY.RECURRINGPAYMENTSTOGGLE", values = params)
    }

    fun cardPinUpdateSuccessExpose() {
        val cleverTapParams = mutableMapOf<String, Any>(
                "appModule" to "visa",
                "pageView" to "cardPinUpdateSuccess"
        )
        CleverTapTracker.push("cardPinUpdateSuccessView", cleverTapParams)
        // This exposure carries no values map, only the page and the spm id.
        EventTrack.spmExpose(page!!, "TNGAPP.VISA.CARD_CARDPIN_UPDATE_SUCCESS")

    }

    //card security exposure
    fun cardSecurityExpose(atmCashWithdrawals: String, onlinePurchases: String,
                           autoBillingRecurringPayment: String, overseasSpending: String,
                           contactlessPayments: String, clickToPay: String) {
        // The six states arrive as strings and go to CleverTap as given, so whatever text the
        // caller passes is what CleverTap records.
        val cleverTapParams = mutableMapOf<String, Any>(
                "appModule" to "visa",
                "pageView" to "cardSecurityPage",
                "atmCashWithdrawals" to atmCashWithdrawals,
                "onlinePurchases" to onlinePurchases,
                "autoBillingRecurringPayment" to autoBillingRecurringPayment,
                "overseasSpending" to overseasSpending,
                "contactlessPayments" to contactlessPayments,
                "visaClickToPay" to clickToPay
        )
        CleverTapTracker.push("cardSecurityPageView", cleverTapParams)


        // Each state is converted separately here, so "true" gives ON and any other text, for
        // example "false", gives OFF. The SPM keys are upper-case and differ from the CleverTap
        // keys: onlinePurchases becomes ONLINEPURCHASE, and clickToPay is sent to CleverTap as
        // visaClickToPay.
        val params = mutableMapOf(
                "ATMWITHDRWAL" to atmCashWithdrawals.booleanToOnOrOFF(),
                "ONLINEPURCHASE" to onlinePurchases.booleanToOnOrOFF(),
                "RECURRINGPAYMENTS" to autoBillingRecurringPayment.booleanToOnOrOFF(),
                "OVERSEASPENDINGS" to overseasSpending.booleanToOnOrOFF(),
                "CONTACTLESSPAYMENTS" to contactlessPayments.booleanToOnOrOFF(),
                "CLICKTOPAY" to clickToPay.booleanToOnOrOFF()
        )
        EventTrack.spmExpose(page!!, "TNGAPP.VISA.CARDSECURITY", values = params)

    }

    //contactless limit exposure
    fun contactlessLimitExpose() {
        val cleverTapParams = mutableMapOf<String, Any>(
                "appModule" to "visa",
                "pageView" to "setContactlessLimit"
        )
        CleverTapTracker.push("setContactlessLimitView", cleverTapParams)
        // Like the success exposure below, this sends no values map to SPM.
        EventTrack.spmExpose(page!!, "TNGAPP.VISA.CARD_SET_CONTACTLESS_LIMIT")
    }

    fun contactlessLimitSuccessExpose() {
        val cleverTapParams = mutableMapOf<String, Any>(
                "appModule" to "visa",
                "pageView" to "setContactlessLimitSuccessView"
        )
        CleverTapTracker.push("setContactlessLimitSuccess", cleverTapParams)
        EventTrack.spmExpose(page!!, "TNGAPP.VISA.CARD_SET_CONTACTLESS_LIMIT_SUCCESS")
    }

    //contactless payment
    fun contactlessPaymentClick(status: Boolean) {
        val cleverTapParams = mutableMapOf(
                "appModule" to "visa",
                "pageView" to "cardSecurityPage",
                "clickType" to "toggle",
                "clickName" to "contactlessPayments",
                "toggleStatus" to status
        )
        CleverTapTracker.push("click", cleverTapParams)
        val params = mutableMapOf(
                "TOGGLESTATUS" to status.toValidString().booleanToOnOrOFF(),
                "ExposureEvent" to "TNGAPP.VISA.CARDSECURITY"
        )
        EventTrack.spmClick(page!!, "TNGAPP.VISA.CARDSECURITY.CONTACTLESSPAYMENTSTOGGLE", values = params)
    }

    //contactless limit save button
    fun damagedCardBtn(txnLimit: String) {
        // Reports a save on the set contactless limit page. txnLimit is forwarded unchanged to
        // both sinks, as txnLimit for CleverTap and as "Transaction Limit" for SPM.
        val cleverTapParams = mutableMapOf(
                "appModule" to "visa",
                "pageView" to "setContactlessLimit",
                "clickType" to "button",
                "clickName" to "save",
                "txnLimit" to txnLimit
        )
        CleverTapTracker.push("click", cleverTapParams)
        val params = mutableMapOf<String, String>(
                "Transaction Limit" to txnLimit

        )
        EventTrack.spmClick(page!!, "TNGAPP.VISA.CARD_SET_CONTACTLESS_LIMIT.SaveBtn", values = params)
    }
    //click to pay
    fun onClickToPayToggleClick(toggleStatus: Boolean) {
        // Unlike the other toggles, the state becomes ON or OFF right here, so CleverTap's
        // toggleStatus is that string rather than a Boolean. The SPM click is also sent before the
        // CleverTap push.
        val status = if (toggleStatus) "ON" else "OFF"
        c2pClickSpm(status)
        c2pClickCleverTap(status)
    }

    //click to pay
    private fun c2pClickSpm(status: String) {
        // The status is already ON or OFF, so no booleanToOnOrOFF mapping is applied.
        val params = mapOf("TOGGLESTATUS" to status,"ExposureEvent" to "TNGAPP.VISA.CARDSECURITY")
        EventTrack.spmClick(page!!, "TNGAPP.VISA.CARDSECURITY.CLICKTOPAYTOGGLE", values = params)
    }
    //click to pay
    private fun c2pClickCleverTap(status: String) {
        val params = mutableMapOf<String,Any>(
                "appModule" to "visa",
                "pageView" to "cardSecurityPage",
                "clickType" to "toggle",
                "clickName" to "visaClickToPay",
                "toggleStatus" to status
        )
        CleverTapTracker.push("click", params)
    }

    //online purchase
    fun onlinePurchaseClick(status: Boolean) {
        val cleverTapParams = mutableMapOf(
                "appModule" to "visa",
                "pageView" to "cardSecurityPage",
                "clickType" to "toggle",
                "clickName" to "onlinePurchases",
                "toggleStatus" to status
        )
        CleverTapTracker.push("click", cleverTapParams)

        val params = mutableMapOf(
                "TOGGLESTATUS" to status.toValidString().booleanToOnOrOFF(),
                "ExposureEvent" to "TNGAPP.VISA.CARDSECURITY"
        )
        EventTrack.spmClick(page!!, "TNGAPP.VISA.CARDSECURITY.ONLINEPURCHASETOGGLE", values = params)
    }

    //oversea spending
    fun overseaSpendingClick(status: Boolean) {
        val cleverTapParams = mutableMapOf(
                "appModule" to "visa",
                "pageView" to "cardSecurityPage",
                "clickType" to "toggle",
                "clickName" to "overseasSpending",
                "toggleStatus" to status
        )
        CleverTapTracker.push("click", cleverTapParams)

        val params = mutableMapOf(
                "TOGGLESTATUS" to status.toValidString().booleanToOnOrOFF(),
                "ExposureEvent" to "TNGAPP.VISA.CARDSECURITY"
        )
        EventTrack.spmClick(page!!, "TNGAPP.VISA.CARDSECURITY.OVERSEASSPENDINGTOGGLE", values = params)
    }

    //set contactless limit
    fun setLimitBtnClick() {
        // No state is reported here: clickType is list, and the SPM params carry only the
        // ExposureEvent link.
        val cleverTapParams = mutableMapOf(
                "appModule" to "visa",
                "pageView" to "cardSecurityPage",
                "clickType" to "list",
                "clickName" to "setContactlessLimit"
        )
        CleverTapTracker.push("click", cleverTapParams)
        val params = mutableMapOf(
                "ExposureEvent" to "TNGAPP.VISA.CARDSECURITY"
        )
        EventTrack.spmClick(page!!, "TNGAPP.VISA.CARDSECURITY.SETCONTACTLESSLIMIT", values = params)
    }

    //update card pin
    fun updatePinClick() {
        // As with setLimitBtnClick, no state goes to either sink, and SPM gets only the
        // ExposureEvent link.
        val cleverTapParams = mutableMapOf(
                "appModule" to "visa",
                "pageView" to "cardSecurityPage",
                "clickType" to "toggle",
                "clickName" to "updateCardPin"
        )
        CleverTapTracker.push("click", cleverTapParams)
        val params = mapOf(
                "ExposureEvent" to "TNGAPP.VISA.CARDSECURITY"
        )
        EventTrack.spmClick(page!!, "TNGAPP.VISA.CARDSECURITY.UPDATECARDPIN", values = params)
    }
}

/**
 * The comparison is exact and case-sensitive, so "true" gives ON while "TRUE", "True" or any other
 * string gives OFF.
 */
private fun String.booleanToOnOrOFF(): String {
    return if (this == "true") {
        "ON"
    } else {
        "OFF"
    }
}
