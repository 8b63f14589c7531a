/*
 * Tracks the card verification pop-up, which can appear on different pages. pageName is both the
 * tracker page and part of every SPM id: TNGAPP.RELOAD.<pageName>.CardVerificationPopUp is the
 * exposure id, and each button appends its own suffix. Every CleverTap event starts from getMap(),
 * which tags the pop-up and the host page, and each click adds a clickName. onPageStart sends the
 * SPM exposure first, then the reloadExposure event.
 */
package my.com.dorrevia.funding.reload.cardholder.tracker

import com.clevertap.android.sdk.CleverTapAPI
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.getDefaultCleverTapApi
import my.com.dorrevia.common.aliservice.eventtrack.pushCustomEvent
import my.com.dorrevia.common.view.AdvPageTracker

class ConfirmCardholderDialogTracker(
    private val pageName: String,
    private val ctTracker: CleverTapAPI? = getDefaultCleverTapApi(),
) : AdvPageTracker(pageName) {

    /**
     * Builds a new map on each call, so one click's clickName never carries into a later event.
     */
    private fun getMap() = hashMapOf<String, Any>(
        "appModule" to "reload",
        "exposureView" to "CardVerificationPopUp",
        "pageView" to pageName
    )


    override fun onPageStart() {
        EventTrack.spmExpose(pageName, "TNGAPP.RELOAD.${pageName}.CardVerificationPopUp")
        ctTracker.pushCustomEvent("reloadExposure", getMap())
    }


    /**
     * Cancel/ Dismis点击
     */
    fun onCancel() {
        EventTrack.spmClick(pageName, "TNGAPP.RELOAD.${pageName}.CardVerificationPopUpDismiss")
        val map = getMap()
        map["clickName"] = "Dismiss"
        ctTracker.pushCustomEvent("reloadClick", map)

    }


    /**
     * No确认卡信息按钮点击
     */
    fun onNoClick() {
        EventTrack.spmClick(pageName, "TNGAPP.RELOAD.${pageName}.CardVerificationPopUpNoItsNot")
        val map = getMap()
        map["clickName"] = "NotMyCard"
        ctTracker.pushCustomEvent("reloadClick", map)
    }

    /**
     * Yes确认卡信息按钮点击
     */
    fun onYesClick() {
        EventTrack.spmClick(pageName, "TNGAPP.RELOAD.${pageName}.CardVerificationPopUpYesItsMine")
        val map = getMap()
        map["clickName"] = "YesMyCard"
        ctTracker.pushCustomEvent("reloadClick", map)
    }


}
