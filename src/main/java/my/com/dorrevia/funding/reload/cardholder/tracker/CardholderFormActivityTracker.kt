/*
 * Reports analytics for the cardholder details form. Page starts and back or Done taps become
 * CleverTap events built from a base map, with a clickName added for taps. Page start and Done
 * also go to EventTrack SPM under the TNGAPP.RELOAD.CARDHOLDERDETAILS id. The CleverTap client
 * defaults to getDefaultCleverTapApi() and can be replaced through the constructor.
 */
package my.com.dorrevia.funding.reload.cardholder.tracker

import com.clevertap.android.sdk.CleverTapAPI
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.getDefaultCleverTapApi
import my.com.dorrevia.common.aliservice.eventtrack.pushCustomEvent
import my.com.dorrevia.common.view.AdvPageTracker

class CardholderFormActivityTracker(
    private val cleverTapAPI: CleverTapAPI? = getDefaultCleverTapApi()
) : AdvPageTracker(
    "CardholderFormActivity"
) {

    // A fresh map per event, so click names don't leak into later events
    private fun getMap() = hashMapOf<String, Any>(
        "appModule" to "reload",
        "pageView" to "CardHolderdetails"
    )


    override fun onPageStart() {
        cleverTapAPI.pushCustomEvent("reloadPageView", getMap())
        EventTrack.spmExpose(
            page,
            "TNGAPP.RELOAD.CARDHOLDERDETAILS"
        )
    }


    fun onBackClick() {
        val map = getMap()
        map["clickName"] = "backButton"
        cleverTapAPI.pushCustomEvent("reloadClick", map)
    }

    /**
     * Sends the SPM click before the CleverTap event; onBackClick sends only the CleverTap event.
     */
    fun onDoneCLick() {
        EventTrack.spmClick(page, "TNGAPP.RELOAD.CARDHOLDERDETAILS.Done")
        val map = getMap()
        map["clickName"] = "Done"
        cleverTapAPI.pushCustomEvent("reloadClick", map)
    }


}
