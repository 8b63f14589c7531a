/*
 * Reports analytics events for the AC payment flow. Each function builds an EventReportItem with
 * an SPM id and a small string map, then sends it through EventTrack.spmClick. The two decode
 * functions choose the SCAN id only when the parameter's scene equals "from_scan". A null
 * parameter or any other scene gets the APPLINK id. Inputs are read with safe calls, so a null
 * parameter, result or request passes null values to toValidString rather than throwing.
 */
package my.com.dorrevia.payment.scan.moitor

import com.alipay.iap.android.wallet.acl.payment.PaymentRequest
import com.alipay.iap.android.wallet.acl.payment.PaymentResult
import com.iap.ac.android.biz.common.model.Result
import com.iap.ac.android.mpm.DecodeParameter
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.util.toValidString

/**
 * 支付-AC Flow - SPM
 */
object ACFlowTracker {

    fun trackAcOpenIn(parameter: DecodeParameter?) {
        val screenId =
            if (parameter?.scene == "from_scan") {
                "TNGAPP.ACPayment.SCAN.DECODE"
            } else {
                "TNGAPP.ACPayment.APPLINK.DECODE"
            }
        val eventReportItem = EventReportItem(
            spmId = screenId,
            appData = mapOf(
                "acCode" to toValidString(parameter?.codeValue),
                "qrString" to toValidString(parameter?.toString())
            )
        )
        EventTrack.spmClick(eventReportItem)
    }

    fun trackAcPaymentDecodeCallback(parameter: DecodeParameter?, result: Result?) {
        val screenId =
            if (parameter?.scene == "from_scan") {
                "TNGAPP.ACPayment.SCAN.DECODE.RESULT"
            } else {
                "TNGAPP.ACPayment.APPLINK.DECODE.RESULT"
            }
        val eventReportItem = EventReportItem(
            spmId = screenId,
            appData = mapOf(
                "resultCode" to toValidString(result?.resultCode),
                "resultMsg" to toValidString(result?.resultMessage)
            )
        )
        EventTrack.spmClick(eventReportItem)
    }

    fun trackAclPaymentCallback(result: PaymentResult?) {
        val eventReportItem = EventReportItem(
            spmId = "TNGAPP.ACPayment.ACLPayment.RESULT",
            appData = mapOf(
                "resultCode" to toValidString(result?.resultCode),
                "resultMsg" to toValidString(result?.resultMessage)
            )
        )
        EventTrack.spmClick(eventReportItem)
    }

    fun trackAclPaymentService(paymentRequest: PaymentRequest?) {
        val eventReportItem = EventReportItem(
            spmId = "TNGAPP.ACPayment.ACLPayment.Cashier",
            appData = mapOf(
                "paymentString" to toValidString(paymentRequest?.paymentString)
            )
        )
        EventTrack.spmClick(eventReportItem)
    }
}
