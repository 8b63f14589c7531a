/*
 * Sends one CleverTap event when the DuitNow success page opens. Besides the reference number and
 * status, it carries an experiment name and the chosen transfer remark.
 */
package my.com.dorrevia.funding.transfers.pages.results.trackers

import my.com.dorrevia.common.aliservice.eventtrack.ICleverTap
import my.com.dorrevia.common.util.toValidString

class TransferDuitnowSuccessCtTracker(
    val tracker: ICleverTap,
    private val referenceNo: String,
    private val remarkOption: String?
) {
    fun onPageStart() {
        pushEvent("DuitNowPTASuccess") {
            it["appModule"] = "DuitNow"
            it["pageView"] = "DuitNowPTASuccess"
            it["TrxRefNo"] = referenceNo
            it["TrxStatus"] = "Success"
            it["expName"] = "DuitNowfavouritedTransaction"
            // The remark option may be null, so it goes through toValidString before being stored
            // in the map, which holds only non-null values.
            it["transferRemark"] = toValidString(remarkOption)
        }
    }

    private fun pushEvent(tag: String, block: (HashMap<String, Any>) -> Unit) {
        val map = hashMapOf<String, Any>()
        block.invoke(map)
        tracker.push(tag, map)
    }
}
