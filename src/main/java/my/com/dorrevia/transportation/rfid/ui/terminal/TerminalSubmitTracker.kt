/*
 * Reports analytics for the RFID termination page. It pairs SPM exposure and click calls, all
 * under the RfidTermination SPM id, with page-view and click events tagged with the rfid module.
 */
package my.com.dorrevia.transportation.rfid.ui.terminal

import my.com.dorrevia.transportation.common.TransportationPageTracker

class TerminalSubmitTracker(page: Any) : TransportationPageTracker(page) {
    override fun onPageStart() {
        // On page start, the exposure is sent before the page-view event.
        onRfidTerminationExposure()
        ctPushEvent("rfidTerminationPageView") {
            it.put("appModule", "rfid")
            it.put("pageView", "rfidTerminationPage")
        }
    }

    fun onRfidTerminationExposure() {
        spmExpose(spmId = "TNGAPP.RFID.RfidTermination")
    }

    fun onRfidTerminationReasons(reasons: String) {
        // The reasons string goes under the appData key reasonSize, on the same SPM id as the page
        // exposure.
        spmExpose(spmId = "TNGAPP.RFID.RfidTermination",
                appData = mapOf("reasonSize" to reasons))
    }

    fun onRfidTerminationSubmitClick() {
        spmClick(spmId = "TNGAPP.RFID.RfidTermination.RfidTerminationSubmit")
        ctPushEventClick {
            it.put("appModule", "rfid")
            it.put("pageView", "rfidTerminationPage")
            it.put("clickType", "button")
            it.put("clickName", "rfidTerminateSubmit")
        }
    }
}
