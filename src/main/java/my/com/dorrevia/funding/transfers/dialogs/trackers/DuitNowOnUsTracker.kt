/*
 * Reports two transfer error screens to two analytics back ends. The spm exposure through
 * EventTrack is skipped when page is null. The CleverTap "p2pDuitNow" event is pushed in every
 * case, with its page-view name taken from the top-level constants.
 */
package my.com.dorrevia.funding.transfers.dialogs.trackers

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.view.PageTracker

class DuitNowOnUsTracker(page: Any) : PageTracker(page) {

    fun onInvalidAccNoErrorShow() {
        page?.run {
            EventTrack.spmExpose( this, SPM_EXPOSURE_INVALID_ACC_NO)
        }
        CleverTapTracker.push("p2pDuitNow", mapOf("appModule" to "p2p", "pageView" to CT_VIEW_INVALID_ACC_NO))
    }

    fun onSameSenderReceiverErrorShow() {
        page?.run {
            EventTrack.spmExpose(this, SPM_EXPOSURE_SAME_SENDER_RECEIVER)
        }
        CleverTapTracker.push("p2pDuitNow", mapOf("appModule" to "p2p", "pageView" to CT_VIEW_SAME_SENDER_RECEIVER))
    }
}
