/*
 * Sends payment-failure view and click events to CleverTapTracker, each as an event name plus a
 * map of string attributes. Most methods push fixed maps. paymentErrorTracker instead maps an
 * error code to a limit-exceeded view by checking it against string-array resources, then hands
 * off to payFailViewExceedLimit. No state is kept between calls.
 */
package my.com.dorrevia.payment.scanqr.tracker

import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.util.ResourceHelper

class FastPaymentTracker {
    /**
     * clickName defaults to close, so callers pass it only for other buttons. appModule here is
     * CashierPayPayment, while the Unsuccessful and Processing events use payment.
     */
    fun payFailClickExceedLimit(pageView: String, clickName: String = "close") {
        CleverTapTracker.push(
            "payFailClick",
            mapOf(
                "appModule" to "CashierPayPayment",
                "pageView" to pageView,
                "clickType" to "button",
                "clickName" to clickName
            )
        )
    }


    fun payFailClickUnsuccessful() {
        CleverTapTracker.push(
            "payFailClick",
            mapOf(
                "appModule" to "payment",
                "pageView" to "PaymentUnsuccessful",
                "clickType" to "button",
                "clickName" to "close"
            )
        )
    }

    fun payFailClickProcessing() {
        CleverTapTracker.push(
            "payFailClick",
            mapOf(
                "appModule" to "payment",
                "pageView" to "PaymentProcessing",
                "clickType" to "button",
                "clickName" to "Done"
            )
        )
    }

    fun payFailViewUnsuccessful() {
        CleverTapTracker.push(
            "payFailView",
            mapOf(
                "appModule" to "payment",
                "pageView" to "PaymentUnsuccessful"
            )
        )
    }

    fun payFailViewProcessing() {
        CleverTapTracker.push(
            "payFailView",
            mapOf(
                "appModule" to "payment",
                "pageView" to "PaymentProcessing"
            )
        )
    }

    fun payFailViewExceedLimit(pageView: String, payment:String) {
        CleverTapTracker.push(
            "payFailView",
            mapOf(
                "appModule" to "CashierPayPayment",
                "pageView" to pageView,
                "payment" to payment
            )
        )
    }

    fun paymentErrorTracker(errorCode: String?, isDynamicQr: Boolean){
        // Monthly and daily limit codes both report the ExceedMonthlyLimit page, so a code listed
        // only in the daily array still yields pageView ExceedMonthlyLimit. The yearly array is
        // checked only when neither matches, and a code found in none of the arrays sends nothing.
        if (ResourceHelper.getStringArray2(R.array.common_payment_exceed_monthly_limit).contains(errorCode) ||
            ResourceHelper.getStringArray2(R.array.common_payment_exceed_daily_limit).contains(errorCode)){
            // The payment attribute is chosen by isDynamicQr: duitNowDynamicQr when it is true,
            // duitnowStaticQr when it is false.
            payFailViewExceedLimit(pageView = "ExceedMonthlyLimit", payment = if (isDynamicQr) "duitNowDynamicQr" else "duitnowStaticQr")
        }else if (ResourceHelper.getStringArray2(R.array.common_payment_exceed_yearly_limit).contains(errorCode)){
            payFailViewExceedLimit(pageView = "ExceedAnnualLimit", payment = if (isDynamicQr) "duitNowDynamicQr" else "duitnowStaticQr")
        }
    }


}
