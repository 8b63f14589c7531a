/*
 * Sends analytics for the RFID termination processing page: a page-view event when the page starts
 * and a click event for the new tag order button, both tagged with the rfid module.
 */
package my.com.dorrevia.transportation.rfid.ui.terminal

import my.com.dorrevia.transportation.common.TransportationPageTracker

class TerminalResultTracker(page: Any?) : TransportationPageTracker(page) {

    override fun onPageStart() {
        ctPushEvent("rfidTerminationProcessingPageView") {
            it.put("appModule", "rfid")
            it.put("pageView", "rfidTerminationProcessingPage")
        }
    }

    fun rfidNewTagOrderClick() {
        ctPushEventClick {
            it.put("appModule", "rfid")
            it.put("pageView", "rfidTerminationProcessingPage")
            it.put("clickType", "button")
            it.put("clickName", "rfidTagOrderTerminationPage")
        }
    }
}
