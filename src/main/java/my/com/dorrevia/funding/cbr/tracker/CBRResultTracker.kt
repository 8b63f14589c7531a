/*
 * Reports the result screen of a cross-border transfer each time onPageStart is called. Each call
 * sends a CleverTap view event with the amounts and the method, and an SPM expose for the result
 * page.
 */
package my.com.dorrevia.funding.cbr.tracker

import javax.inject.Inject

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack

class CBRResultTracker @Inject constructor() : AbsCBRTracker() {
    private val page =
            "my.com.dorrevia.funding.cbr.page.CBRResultActivity"
    fun onPageStart(
            isSuccess: Boolean,
            sendingAmount: String,
            receiveAmount: String,
            method: String,
    ) {
        // When isSuccess is false the result is reported as processing, not failed. The same flag
        // later picks the matching SPM point.
        val pageView = if (isSuccess) {
            "duitNowCrossBorderSuccessfulTransaction"
        } else {
            "duitNowCrossBorderProcessingTransaction"
        }
        // The amount and method strings go into the map as passed; nothing here formats them.
        CleverTapTracker.push(
            "p2pDuitNowView",
            mapOf(
                "appModule" to "p2p",
                "pageView" to pageView,
                "sendingAmount" to sendingAmount,
                "receivingAmount" to receiveAmount,
                "transferMethod" to method,
            )
        )
        val spmPoint = if (isSuccess) {
            "TNGAPP.DNCB.SummaryPage.TransactionSuccessful"
        } else {
            "TNGAPP.DNCB.SummaryPage.TransactionProcessing"
        }
        EventTrack.spmExpose(page, spmPoint)
    }
}
