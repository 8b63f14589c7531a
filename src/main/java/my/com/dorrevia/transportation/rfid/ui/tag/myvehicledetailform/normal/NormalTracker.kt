/*
 * Reports analytics events for a vehicle detail form. Each user action maps to one fixed
 * identifier from the companion object, and that identifier goes to the inherited spmClickOld.
 * onPageStart instead passes the page-level identifier to spmExposeOld. The page object is handed
 * to the superclass once, at construction, so the calls here send only the identifier. The four
 * input handlers choose between a pair of identifiers depending on whether the field value is
 * present.
 */
package my.com.dorrevia.transportation.rfid.ui.tag.myvehicledetailform.normal

import my.com.dorrevia.transportation.rfid.ui.tag.myvehicledetailform.RfidMyVehicleDetailFormTracker

/**
 * Adds no fields of its own; page goes straight to the RfidMyVehicleDetailFormTracker constructor.
 */
class NormalTracker(page: Any) : RfidMyVehicleDetailFormTracker(page) {

    /**
     * Every identifier starts with the same prefix that the page exposure uses, followed by a
     * suffix for the control; each input field has both an Input and a NoInput variant.
     */
    companion object {
        private const val TNGAPP_RFID_MY_VEHICLE = "TNGAPP.RFID.MY_VEHICLE"
        private const val TNGAPP_RFID_MY_VEHICLE_BACKBTN = "TNGAPP.RFID.MY_VEHICLE.BackBtn"
        private const val TNGAPP_RFID_MY_VEHICLE_CHECK_BOX = "TNGAPP.RFID.MY_VEHICLE.CheckBoxBtn"
        private const val TNGAPP_RFID_MY_VEHICLE_REGISTER_MY_VEHICLE_BTN = "TNGAPP.RFID.MY_VEHICLE.RegisterMyVehicleBtn"
        private const val TNGAPP_RFID_MY_VEHICLE_VEHICLE_MAKE_INPUT = "TNGAPP.RFID.MY_VEHICLE.VehicleMakeInput"
        private const val TNGAPP_RFID_MY_VEHICLE_VEHICLE_MAKE_NO_INPUT = "TNGAPP.RFID.MY_VEHICLE.VehicleMakeNoInput"
        private const val TNGAPP_RFID_MY_VEHICLE_VEHICLE_MODEL_INPUT = "TNGAPP.RFID.MY_VEHICLE.VehicleModelInput"
        private const val TNGAPP_RFID_MY_VEHICLE_VEHICLE_MODEL_NO_INPUT = "TNGAPP.RFID.MY_VEHICLE.VehicleModelNoInput"
        private const val TNGAPP_RFID_MY_VEHICLE_VEHICLE_TYPE_INPUT = "TNGAPP.RFID.MY_VEHICLE.VehicleTypeInput"
        private const val TNGAPP_RFID_MY_VEHICLE_VEHICLE_TYPE_NO_INPUT = "TNGAPP.RFID.MY_VEHICLE.VehicleTypeNoInput"
        private const val TNGAPP_RFID_MY_VEHICLE_VEHICLE_YEAR_INPUT = "TNGAPP.RFID.MY_VEHICLE.VehicleYearInput"
        private const val TNGAPP_RFID_MY_VEHICLE_VEHICLE_YEAR_NO_INPUT = "TNGAPP.RFID.MY_VEHICLE.VehicleYearNoInput"
    }

    override fun onClickBtnBack() {
        spmClickOld(spmId = TNGAPP_RFID_MY_VEHICLE_BACKBTN)
    }

    override fun onClickBtnCheckBox() {
        spmClickOld(spmId = TNGAPP_RFID_MY_VEHICLE_CHECK_BOX)
    }

    override fun onClickBtnRegisterMyVehicle() {
        spmClickOld(spmId = TNGAPP_RFID_MY_VEHICLE_REGISTER_MY_VEHICLE_BTN)
    }

    /**
     * isNullOrEmpty does not trim, so null or "" sends the NoInput identifier, while "abc" or even
     * a single space sends the Input identifier; the other three input handlers follow the same
     * rule.
     */
    override fun onClickInputVehicleMake(value: CharSequence?) {

        if (!value.isNullOrEmpty()) {
            spmClickOld(spmId = TNGAPP_RFID_MY_VEHICLE_VEHICLE_MAKE_INPUT)
        } else {
            spmClickOld(spmId = TNGAPP_RFID_MY_VEHICLE_VEHICLE_MAKE_NO_INPUT)
        }
    }

    override fun onClickInputVehicleManufacturingYear(value: CharSequence?) {
        if (!value.isNullOrEmpty()) {
            spmClickOld(spmId = TNGAPP_RFID_MY_VEHICLE_VEHICLE_YEAR_INPUT)
        } else {
            spmClickOld(spmId = TNGAPP_RFID_MY_VEHICLE_VEHICLE_YEAR_NO_INPUT)
        }
    }

    override fun onClickInputVehicleModel(value: CharSequence?) {
        if (!value.isNullOrEmpty()) {
            spmClickOld(spmId = TNGAPP_RFID_MY_VEHICLE_VEHICLE_MODEL_INPUT)
        } else {
            spmClickOld(spmId = TNGAPP_RFID_MY_VEHICLE_VEHICLE_MODEL_NO_INPUT)
        }
    }

    override fun onClickInputVehicleType(value: CharSequence?) {
        if (!value.isNullOrEmpty()) {
            spmClickOld(spmId = TNGAPP_RFID_MY_VEHICLE_VEHICLE_TYPE_INPUT)
        } else {
            spmClickOld(spmId = TNGAPP_RFID_MY_VEHICLE_VEHICLE_TYPE_NO_INPUT)
        }
    }

    /**
     * This is the only exposure event in this tracker; every other override reports a click.
     */
    override fun onPageStart() {
        spmExposeOld(spmId = TNGAPP_RFID_MY_VEHICLE)
    }
}
