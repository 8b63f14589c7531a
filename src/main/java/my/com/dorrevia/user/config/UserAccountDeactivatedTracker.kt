/*
 * Tracks the screen shown for a deactivated account, whose SPM ids sit under a kill-switch base
 * id. Each public call sends one SPM event under a fixed tag and one CleverTap event. The
 * CleverTap event carries the module, view and page type, and the two clicks also carry their
 * click details.
 */
package my.com.dorrevia.user.config

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import javax.inject.Inject

class UserAccountDeactivatedTracker @Inject constructor() {

    private  val appModule = "activateKillSwitch"

    private  val pageView = "KillSwitchOnView"

    private val baseSpm = "TNGAPP.KILLSWITCH.LOGIN_KILLSWITCH_ACTIVATED"

    private val tag = "UserAccountDeactivatedActivity"

    /**
     * Joins the base id and the suffix with a dot. For example, "closeBtn" gives
     * TNGAPP.KILLSWITCH.LOGIN_KILLSWITCH_ACTIVATED.closeBtn.
     */
    private fun getItem(id: String): EventReportItem= EventReportItem(tag,baseSpm.plus(".").plus(id))

    /**
     * Returns a fresh map on each call, so the click fields that onClose or onLinkClick add never
     * leak into later events.
     */
    private fun getMap() = mutableMapOf<String, String>().apply {
        put("appModule", appModule)
        put("pageView", pageView)
        put("pageType", "native")
    }

    fun onStart(){
        EventTrack.spmExpose(getItem("Exposure"))
        CleverTapTracker.push("exposure", getMap())
    }

    fun onClose(){
        EventTrack.spmClick(getItem("closeBtn"))
        val map  = getMap().apply {
            put("clickType", "button")
            put("clickName", "close")
        }
        CleverTapTracker.push("click", map)
    }

    fun onLinkClick(){
        // The link click is reported as the contact button in both the SPM id and the CleverTap
        // clickName.
        EventTrack.spmClick(getItem("contactBtn"))
        val map  = getMap().apply {
            put("clickType", "button")
            put("clickName", "contact")
        }
        CleverTapTracker.push("click", map)
    }
}
