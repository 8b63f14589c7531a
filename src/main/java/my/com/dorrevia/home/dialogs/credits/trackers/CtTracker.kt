/*
 * Reports analytics events for the credit upsell pop-up through an ICleverTap tracker, which
 * defaults to CleverTapTracker and can be swapped in tests. A page start goes out as a "view"
 * event, and a "getNow" button click goes out through the tracker's clickEvent. Both events carry
 * the same module and page fields.
 */
package my.com.dorrevia.home.dialogs.credits.trackers

import androidx.annotation.VisibleForTesting
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.ICleverTap

@VisibleForTesting
class CtTracker(val tracker: ICleverTap = CleverTapTracker) {

    @VisibleForTesting
    fun pushEvent(tag: String, block: (HashMap<String, Any>) -> Unit) {
        tracker.push(tag, HashMap<String, Any>().apply(block))
    }

    fun onPageStart() {
        pushEvent("view") {
            it["appModule"] = "revolvingCredit"
            it["pageView"] = "homepageExploreBenefitsPopUp"
        }
    }

    fun getNowClick() {
        tracker.clickEvent {
            it["appModule"] = "revolvingCredit"
            it["pageView"] = "homepageExploreBenefitsPopUp"
            it["clickType"] = "button"
            it["clickName"] = "getNow"
        }
    }
}
