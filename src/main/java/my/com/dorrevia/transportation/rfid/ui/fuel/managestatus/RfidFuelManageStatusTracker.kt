/*
 * Sends analytics for the fuel tag status page through helpers inherited from
 * TransportationPageTracker: event pushes, profile pushes, and expose and click events keyed by
 * spm ids. The page start and profile calls branch on the activation flag, and the button click
 * always sends the same click id.
 */
package my.com.dorrevia.transportation.rfid.ui.fuel.managestatus

import my.com.dorrevia.transportation.common.TransportationPageTracker

class RfidFuelManageStatusTracker(page: Any) : TransportationPageTracker(page) {

    companion object {
        const val CT_SUCCESS = "success"
        const val CT_RFID_FUEL_ACTIVATION = "RFIDFuelActivation"
        const val CT_RFID_FUEL_AMOUNT = "RFIDFuelAmount"

        const val CT_SHELL_RFID_ACTIVATION_SUCCESS = "shellRFIDActivationSuccess"
        const val CT_SHELL_RFID_SUCCESS_VIEW = "shellRFIDSuccessView"

        const val CT_SHELL_RFID_UPDATE_SUCCESS = "shellRFIDUpdateSuccess"

        const val TNGAPP_RFID_SHELL_STATUS = "TNGAPP.RfidShell.STATUS"
        const val TNGAPP_RFID_SHELL_STATUS_VIEW = "TNGAPP.RfidShell.STATUS.View"
    }

    fun onPageStart(isActivate: Boolean) {
        if (isActivate)
            // For an activated tag, the event is shellRFIDSuccessView with pageView
            // shellRFIDActivationSuccess. Otherwise the format call builds the event name
            // shellRFIDUpdateSuccessView, with pageView shellRFIDUpdateSuccess.
            this.ctPushEvent(CT_SHELL_RFID_SUCCESS_VIEW) { it.put("pageView", CT_SHELL_RFID_ACTIVATION_SUCCESS) }
        else
            this.ctPushEvent(String.format("%sView", CT_SHELL_RFID_UPDATE_SUCCESS)) { it.put("pageView", CT_SHELL_RFID_UPDATE_SUCCESS) }

        // The expose event is sent after either branch, so every page start records the status spm
        // id.
        this.spmExpose(spmId = TNGAPP_RFID_SHELL_STATUS)
    }

    fun onPushProfile(isActivate: Boolean, denomination: Int) {
        // A profile is pushed only for activation, with the success flag and the denomination. For
        // a tag that is not active, nothing is sent.
        if (isActivate) {
            this.ctPushProfile {
                put(CT_RFID_FUEL_ACTIVATION, CT_SUCCESS)
                put(CT_RFID_FUEL_AMOUNT, denomination)
            }
        }
    }

    fun onViewStatusBtnClick() {
        this.spmClick(spmId = TNGAPP_RFID_SHELL_STATUS_VIEW)
    }
}
