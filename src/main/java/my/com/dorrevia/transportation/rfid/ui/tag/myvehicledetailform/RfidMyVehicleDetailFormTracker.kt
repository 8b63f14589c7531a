/*
 * Base for the vehicle detail form trackers: it fixes the click and input events each variant must
 * report, and forwards IRfidOptionTracker calls to a delegate built by default from the same page.
 */
package my.com.dorrevia.transportation.rfid.ui.tag.myvehicledetailform

import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.transportation.common.TransportationPageTracker
import my.com.dorrevia.transportation.rfid.ui.tag.useractivationform.IRfidOptionTracker
import my.com.dorrevia.transportation.rfid.ui.tag.useractivationform.RfidOptionTracker

abstract class RfidMyVehicleDetailFormTracker(
    page: Any,
    private val rfidOptionTracker: IRfidOptionTracker = RfidOptionTracker(
        page
    )
) : TransportationPageTracker(page), IRfidOptionTracker by rfidOptionTracker {

    /**
     * Only logs by default; subclasses such as DraftTracker override it to report a click event
     * instead.
     */
    open fun onClickBtnOption() {
        LogUtils.i("onClickBtnOption")
    }

    abstract fun onClickBtnBack()

    abstract fun onClickBtnCheckBox()

    abstract fun onClickBtnRegisterMyVehicle()

    abstract fun onClickInputVehicleMake(make: CharSequence?)

    abstract fun onClickInputVehicleType(type: CharSequence?)

    abstract fun onClickInputVehicleManufacturingYear(manufacturingYear: CharSequence?)

    abstract fun onClickInputVehicleModel(model: CharSequence?)
}
