/*
 * Passes each pop-up event on to both the SPM tracker and the CleverTap tracker. Page end goes
 * only to the SPM tracker. Both trackers are public vars so tests can replace them.
 */
package my.com.dorrevia.home.dialogs.credits.trackers

import androidx.annotation.VisibleForTesting

class GoCreditUpsellingTracker(val page: Any) {
    @VisibleForTesting
    var spmTracker: SpmTracker = SpmTracker(page)

    @VisibleForTesting
    var ctTracker: CtTracker = CtTracker()

    fun onPageStart() {
        spmTracker.onPageStart()
        ctTracker.onPageStart()
    }

    fun onPageEnd() {
        spmTracker.onPageEnd()
    }

    fun getNowClick() {
        spmTracker.getNowClick()
        ctTracker.getNowClick()
    }
}
