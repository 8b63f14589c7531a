/*
 * Reports page exposure and click events for the draft variant of the vehicle detail form, using
 * one fixed id per event. Each button event maps to a single id. Each input event picks between an
 * Input id and a NoInput id, depending on whether the field's text is null or empty. DraftTracker
 * keeps no state of its own, so its methods can be called in any order.
 */
package my.com.dorrevia.transportation.rfid.ui.tag.myvehicledetailform.draft

import my.com.dorrevia.transportation.rfid.ui.tag.myvehicledetailform.RfidMyVehicleDetailFormTracker

class DraftTracker(page: Any) : RfidMyVehicleDetailFormTracker(page) {

    /**
     * All ids share the TNGAPP.RFID.MY_VEHICLE_DRAFT prefix, and the bare prefix is used only for
     * the page exposure.
     */
    companion object {
        private const val TNGAPP_RFID_MY_VEHICLE_DRAFT = "TNGAPP.RFID.MY_VEHICLE_DRAFT"
        private const val TNGAPP_RFID_MY_VEHICLE_DRAFT_BACK_BTN = "TNGAPP.RFID.MY_VEHICLE_DRAFT.BackBtn"
        private const val TNGAPP_RFID_MY_VEHICLE_DRAFT_CHECKBOX_BTN =
            "TNGAPP.RFID.MY_VEHICLE_DRAFT.CheckBoxBtn"
        private const val TNGAPP_RFID_MY_VEHICLE_DRAFT_OPTION_BTN = "TNGAPP.RFID.MY_VEHICLE_DRAFT.OptionBtn"
        private const val TNGAPP_RFID_MY_VEHICLE_DRAFT_REGISTER_MY_VEHICLE_BTN =
            "TNGAPP.RFID.MY_VEHICLE_DRAFT.RegisterMyVehicleBtn"
        private const val TNGAPP_RFID_MY_VEHICLE_DRAFT_VEHICLE_MAKE_INPUT =
            "TNGAPP.RFID.MY_VEHICLE_DRAFT.VehicleMakeInput"
        private const val TNGAPP_RFID_MY_VEHICLE_DRAFT_VEHICLE_MAKE_NO_INPUT =
            "TNGAPP.RFID.MY_VEHICLE_DRAFT.VehicleMakeNoInput"
        private const val TNGAPP_RFID_MY_VEHICLE_DRAFT_VEHICLE_MODEL_INPUT =
            "TNGAPP.RFID.MY_VEHICLE_DRAFT.VehicleModelInput"
        private const val TNGAPP_RFID_MY_VEHICLE_DRAFT_VEHICLE_MODEL_NO_INPUT =
            "TNGAPP.RFID.MY_VEHICLE_DRAFT.VehicleModelNoInput"
        private const val TNGAPP_RFID_MY_VEHICLE_DRAFT_VEHICLE_TYPE_INPUT =
            "TNGAPP.RFID.MY_VEHICLE_DRAFT.VehicleTypeInput"
        private const val TNGAPP_RFID_MY_VEHICLE_DRAFT_VEHICLE_TYPE_NO_INPUT =
            "TNGAPP.RFID.MY_VEHICLE_DRAFT.VehicleTypeNoInput"
        private const val TNGAPP_RFID_MY_VEHICLE_DRAFT_VEHICLE_YEAR_INPUT =
            "TNGAPP.RFID.MY_VEHICLE_DRAFT.VehicleYearInput"
        private const val TNGAPP_RFID_MY_VEHICLE_DRAFT_VEHICLE_YEAR_NO_INPUT =
            "TNGAPP.RFID.MY_VEHICLE_DRAFT.VehicleYearNoInput"
    }

    /**
     * Reports an exposure rather than a click, using the page-level id.
     */
    override fun onPageStart() {
        spmExposeOld(
            spmId = TNGAPP_RFID_MY_VEHICLE_DRAFT
        )
    }

    override fun onClickBtnBack() {
        spmClickOld(
            spmId = TNGAPP_RFID_MY_VEHICLE_DRAFT_BACK_BTN
        )
    }

    override fun onClickBtnCheckBox() {
        spmClickOld(
            spmId = TNGAPP_RFID_MY_VEHICLE_DRAFT_CHECKBOX_BTN
        )
    }

    /**
     * Replaces the base behaviour, which only logs, and does not call super, so no log line is
     * written.
     */
    override fun onClickBtnOption() {
        spmClickOld(
            spmId = TNGAPP_RFID_MY_VEHICLE_DRAFT_OPTION_BTN
        )
    }

    override fun onClickBtnRegisterMyVehicle() {
        spmClickOld(
            spmId = TNGAPP_RFID_MY_VEHICLE_DRAFT_REGISTER_MY_VEHICLE_BTN
        )
    }

    /**
     * isEmpty checks length only, so null or "" reports VehicleMakeNoInput, while a single space "
     * " still counts as input and reports VehicleMakeInput.
     */
    override fun onClickInputVehicleMake(make: CharSequence?) {
        if (make == null || make.isEmpty()) {
            spmClickOld(
                spmId = TNGAPP_RFID_MY_VEHICLE_DRAFT_VEHICLE_MAKE_NO_INPUT
            )
        } else {
            spmClickOld(
                spmId = TNGAPP_RFID_MY_VEHICLE_DRAFT_VEHICLE_MAKE_INPUT
            )
        }
    }

    /**
     * Uses the same null-or-empty rule as the make field to choose between the VehicleTypeNoInput
     * and VehicleTypeInput ids.
     */
    override fun onClickInputVehicleType(type: CharSequence?) {
        if (type == null || type.isEmpty()) {
            spmClickOld(
                spmId = TNGAPP_RFID_MY_VEHICLE_DRAFT_VEHICLE_TYPE_NO_INPUT
            )
        } else {
            spmClickOld(
                spmId = TNGAPP_RFID_MY_VEHICLE_DRAFT_VEHICLE_TYPE_INPUT
            )
        }
    }

    /**
     * The year is checked as text and is not parsed, so any non-empty value such as "abc" reports
     * VehicleYearInput.
     */
    override fun onClickInputVehicleManufacturingYear(manufacturingYear: CharSequence?) {
        if (manufacturingYear == null || manufacturingYear.isEmpty()) {
            spmClickOld(
                spmId = TNGAPP_RFID_MY_VEHICLE_DRAFT_VEHICLE_YEAR_NO_INPUT
            )
        } else {
            spmClickOld(
                spmId = TNGAPP_RFID_MY_VEHICLE_DRAFT_VEHICLE_YEAR_INPUT
            )
        }
    }

    /**
     * Model follows the same rule, picking VehicleModelNoInput for null or empty text and
     * VehicleModelInput otherwise.
     */
    override fun onClickInputVehicleModel(model: CharSequence?) {
        if (model == null || model.isEmpty()) {
            spmClickOld(
                spmId = TNGAPP_RFID_MY_VEHICLE_DRAFT_VEHICLE_MODEL_NO_INPUT
            )
        } else {
            spmClickOld(
                spmId = TNGAPP_RFID_MY_VEHICLE_DRAFT_VEHICLE_MODEL_INPUT
            )
        }
    }
}
