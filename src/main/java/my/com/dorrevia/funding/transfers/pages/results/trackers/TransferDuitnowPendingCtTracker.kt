/*
 * Sends one CleverTap event when the DuitNow processing page opens, with the reference number and
 * a "Pending" status.
 */
package my.com.dorrevia.funding.transfers.pages.results.trackers

import my.com.dorrevia.common.aliservice.eventtrack.ICleverTap

class TransferDuitnowPendingCtTracker(
    val tracker: ICleverTap,
    private val referenceNo: String
) {
    fun onPageStart() {
        pushEvent("DuitNowPTAProcessing") {
            it["appModule"] = "DuitNow"
            it["pageView"] = "DuitNowPTAProcessing"
            it["TrxRefNo"] = referenceNo
            it["TrxStatus"] = "Pending"
        }
    }

    /**
     * Each call builds a new map, fills it through the block and pushes it with the tag.
     */
    private fun pushEvent(tag: String, block: (HashMap<String, Any>) -> Unit) {
        val map = hashMapOf<String, Any>()
        block.invoke(map)
        tracker.push(tag, map)
    }
}
