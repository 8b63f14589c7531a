/*
 * Sends one CleverTap event for a failed DuitNow transfer page view, tagging it with the
 * transaction reference number and a "Failed" status.
 */
package my.com.dorrevia.funding.transfers.pages.results.trackers

import my.com.dorrevia.common.aliservice.eventtrack.ICleverTap

class TransferDuitnowFailCtTracker(
    val tracker: ICleverTap,
    private val referenceNo: String
) {
    fun onPageStart() {
        pushEvent("DuitNowPTAFail") {
            it["appModule"] = "DuitNow"
            it["pageView"] = "DuitNowPTAFail"
            it["TrxRefNo"] = referenceNo
            it["TrxStatus"] = "Failed"
        }
    }

    /**
     * Fills a fresh map through the caller's block and then pushes it under the given tag, so
     * every event gets its own map.
     */
    private fun pushEvent(tag: String, block: (HashMap<String, Any>) -> Unit) {
        val map = hashMapOf<String, Any>()
        block.invoke(map)
        tracker.push(tag, map)
    }
}
