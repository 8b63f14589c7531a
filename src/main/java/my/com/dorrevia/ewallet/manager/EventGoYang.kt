/*
 * Reports the GoYang location-permission dialog to two trackers: exposure, the negative click and
 * the positive click each send one CleverTap event and one SPM click on the same page with its own
 * spot code.
 */
package my.com.dorrevia.ewallet.manager

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack

class EventGoYang : IEvent {
    /**
     * Starts true; LocationHelper passes it as the cancel flag when it shows the dialog.
     */
    override var cancelAble: Boolean = true
    override fun exposure() {
        CleverTapTracker.GoYang.goYangExposure()
        EventTrack.spmClick("goyandLandingPage", "TNGD.GOYANG.LANDING.LOCATIONPOPUP")
    }

    override fun negativeClick() {
        CleverTapTracker.GoYang.goYangNegativeClick()
        EventTrack.spmClick("goyandLandingPage", "TNGD.GOYANG.LANDING.CLOSELOCATION")
    }

    override fun positiveClick() {
        CleverTapTracker.GoYang.goYangPositiveClick()
        EventTrack.spmClick("goyandLandingPage", "TNGD.GOYANG.LANDING.ENABLELOCATION")
    }
}
