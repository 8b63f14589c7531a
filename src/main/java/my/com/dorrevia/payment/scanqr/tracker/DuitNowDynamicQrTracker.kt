/*
 * Reports three events of a payment confirmation screen through EventTrack: an exposure tagged
 * with the caller's bizType, a pay-button click with eventName set to scan_click, and a
 * back-button click. Each method builds its own map, so calls share no state and can come in any
 * order.
 */
package my.com.dorrevia.payment.scanqr.tracker

import android.content.Context

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack

class DuitNowDynamicQrTracker {


    private val EVENT_NAME = "eventName"
    private val TNGAPP_PAY_CONFIRM_PAYMENT = "TNGAPP.PAY.CONFIRM_PAYMENT"
    private val TNGAPP_PAY_CONFIRM_PAYMENT_PAYBTN = "TNGAPP.PAY.CONFIRM_PAYMENT.PayBtn"
    private val TNGAPP_PAY_CONFIRM_PAYMENT_BACKBTN = "TNGAPP.PAY.CONFIRM_PAYMENT.BackBtn"

    fun expose(context: Context, bizType: String) {
        val spmMap = HashMap<String, String>()
        spmMap["bizType"] = bizType
        EventTrack.spmExpose(context, TNGAPP_PAY_CONFIRM_PAYMENT, null, spmMap)
    }

    fun clickPayBtn(context: Context) {
        val spmMap = HashMap<String, String>()
        spmMap[EVENT_NAME] = "scan_click"
        EventTrack.spmClick(context, TNGAPP_PAY_CONFIRM_PAYMENT_PAYBTN, null, spmMap)
    }

    fun clickBackBtn(context: Context) {
        // Uses the short spmClick form, so no parameter map is sent with this click.
        EventTrack.spmClick(context, TNGAPP_PAY_CONFIRM_PAYMENT_BACKBTN)
    }

}
