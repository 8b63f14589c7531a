/*
 * Tracks the screen shown after cardholder details are saved. Page start sends an SPM exposure
 * under TNGAPP.RELOAD.CARDHOLDERDETAILSSAVED, then a reloadPageView CleverTap event. A close tap
 * sends an SPM click with a .Close suffix, then a reloadClick event whose map from getMap() gets
 * clickName Close.
 */
package my.com.dorrevia.funding.reload.cardholder.tracker

import com.clevertap.android.sdk.CleverTapAPI
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.getDefaultCleverTapApi
import my.com.dorrevia.common.aliservice.eventtrack.pushCustomEvent
import my.com.dorrevia.common.view.AdvPageTracker

class HomeCardholderConfirmSuccessTracker(
    private val ctTracker: CleverTapAPI? = getDefaultCleverTapApi()
) : AdvPageTracker(
    "HomeCardholderConfirmSuccessActivity"
) {

    private fun getMap() = hashMapOf<String, Any>(
        "appModule" to "reload",
        "pageView" to "cardHolderDetailsSaved"
    )

    override fun onPageStart() {
        EventTrack.spmExpose(
            page,
            "TNGAPP.RELOAD.CARDHOLDERDETAILSSAVED"
        )
        ctTracker.pushCustomEvent("reloadPageView", getMap())

    }

    fun onCloseClick() {
        EventTrack.spmClick(page, "TNGAPP.RELOAD.CARDHOLDERDETAILSSAVED.Close")
        val map = getMap()
        map["clickName"] = "Close"
        ctTracker.pushCustomEvent("reloadClick", map)
    }

}
