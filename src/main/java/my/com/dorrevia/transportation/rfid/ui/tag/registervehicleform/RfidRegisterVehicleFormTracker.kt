/*
 * Reports page exposure and user clicks for a vehicle details form through the inherited
 * spmExposeOld and spmClickOld calls, each tagged with a fixed id string. The page id is sent when
 * the page starts, and the vehicle number input, clear, back, checkbox and next controls each send
 * their own click id. The class also implements IRfidOptionTracker by passing every option and
 * popup callback unchanged to a delegate. That delegate defaults to a RfidOptionTracker built for
 * the same page, and a caller can supply another.
 */
package my.com.dorrevia.transportation.rfid.ui.tag.registervehicleform

import androidx.compose.runtime.internal.StabilityInferred

import my.com.dorrevia.transportation.common.TransportationPageTracker
import my.com.dorrevia.transportation.rfid.ui.tag.useractivationform.IRfidOptionTracker
import my.com.dorrevia.transportation.rfid.ui.tag.useractivationform.RfidOptionTracker

@StabilityInferred(parameters = 0)
class RfidRegisterVehicleFormTracker(
    page: Any,
    private val rfidOptionTracker: IRfidOptionTracker = RfidOptionTracker(page = page)
) : TransportationPageTracker(page = page), IRfidOptionTracker
{

    // The bare prefix id is sent only as the page exposure; each id with a suffix is sent only as
    // a click.
    companion object {
        const val TNGAPP_RFID_VEHICLE_DETAILS = "TNGAPP.RFID.VEHICLE_DETAILS"
        const val TNGAPP_RFID_VEHICLE_DETAILS_VEHICLE_NUM_INPUT = "TNGAPP.RFID.VEHICLE_DETAILS.VehicleNumInput"
        const val TNGAPP_RFID_VEHICLE_DETAILS_VEHICLE_NUM_NO_INPUT = "TNGAPP.RFID.VEHICLE_DETAILS.VehicleNumNoInput"
        const val TNGAPP_RFID_VEHICLE_DETAILS_CLEARBTN = "TNGAPP.RFID.VEHICLE_DETAILS.ClearBtn"
        const val TNGAPP_RFID_VEHICLE_DETAILS_BACKBTN = "TNGAPP.RFID.VEHICLE_DETAILS.BackBtn"
        const val TNGAPP_RFID_VEHICLE_DETAILS_CHECK_BOX = "TNGAPP.RFID.VEHICLE_DETAILS.CheckBoxBtn"
        const val TNGAPP_RFID_VEHICLE_DETAILS_NEXTBTN = "TNGAPP.RFID.VEHICLE_DETAILS.NextBtn"
    }

    // Overrides the base page hook to send the bare page id as an exposure, not a click.
    override fun onPageStart() {
        spmExposeOld(spmId = TNGAPP_RFID_VEHICLE_DETAILS)
    }

    // Picks one of two click ids from the field's content: null or "" sends VehicleNumNoInput,
    // while any other text, even a single space " ", sends VehicleNumInput, because isNullOrEmpty
    // does not trim.
    fun onClickInputVehicleRegNo(input: String?) {
        if(!input.isNullOrEmpty()) {
            spmClickOld(spmId = TNGAPP_RFID_VEHICLE_DETAILS_VEHICLE_NUM_INPUT)
        } else {
            spmClickOld(spmId = TNGAPP_RFID_VEHICLE_DETAILS_VEHICLE_NUM_NO_INPUT)
        }
    }

    fun onClickBtnClear() {
        spmClickOld(spmId = TNGAPP_RFID_VEHICLE_DETAILS_CLEARBTN)
    }

    fun onClickBtnBack() {
        spmClickOld(spmId = TNGAPP_RFID_VEHICLE_DETAILS_BACKBTN)
    }

    fun onClickBtnCheckBox() {
        spmClickOld(spmId = TNGAPP_RFID_VEHICLE_DETAILS_CHECK_BOX)
    }

    fun onClickBtnNext() {
        spmClickOld(spmId = TNGAPP_RFID_VEHICLE_DETAILS_NEXTBTN)
    }

    // These six overrides add no ids or logic of their own; each forwards to rfidOptionTracker, so
    // option and popup events are reported exactly as the delegate reports them.
    override fun onOptionExpose() {
        rfidOptionTracker.onOptionExpose()
    }

    override fun onOptionClickBtnCancel() {
        rfidOptionTracker.onOptionClickBtnCancel()
    }

    override fun onOptionClickBtnDiscard() {
        rfidOptionTracker.onOptionClickBtnDiscard()
    }

    override fun onOptionPopExpose() {
        rfidOptionTracker.onOptionPopExpose()
    }

    override fun onOptionPopClickBtnYes() {
        rfidOptionTracker.onOptionPopClickBtnYes()
    }

    override fun onOptionPopClickBtnNo() {
        rfidOptionTracker.onOptionPopClickBtnNo()
    }

}
