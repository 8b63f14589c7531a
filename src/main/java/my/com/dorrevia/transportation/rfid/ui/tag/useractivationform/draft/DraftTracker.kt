/*
 * Turns user actions on the draft RFID activation form into tracking ids under one shared prefix.
 * It sends an exposure when the page starts and a click for each button or field tap. Each field
 * tap takes the field's current value and reports one of two ids depending on whether the field is
 * filled, so the same tap gives different events for an empty field and a filled one. The class
 * holds no state of its own, and every id is a compile-time constant.
 */
package my.com.dorrevia.transportation.rfid.ui.tag.useractivationform.draft

import my.com.dorrevia.transportation.rfid.ui.tag.useractivationform.RfidUserActivationFormTracker

class DraftTracker(page: Any) : RfidUserActivationFormTracker(page) {
    /**
     * Each id is the base id plus a dot and a suffix, so OptionBtn becomes
     * TNGAPP.RFID.ACTIVATION_FORM_DRAFT.OptionBtn. Every field has an Input and NoInput pair, and
     * renaming a suffix changes the id its events are reported under.
     */
    companion object {
        private const val TNGAPP_RFID_ACTIVATION_FORM_DRAFT = "TNGAPP.RFID.ACTIVATION_FORM_DRAFT"
        private const val TNGAPP_RFID_ACTIVATION_FORM_DRAFT_OPTIONBTN = "${TNGAPP_RFID_ACTIVATION_FORM_DRAFT}.OptionBtn"
        private const val TNGAPP_RFID_ACTIVATION_FORM_DRAFT_ID_TYPE_INPUT = "${TNGAPP_RFID_ACTIVATION_FORM_DRAFT}.IdTypeInput"
        private const val TNGAPP_RFID_ACTIVATION_FORM_DRAFT_ID_TYPE_NO_INPUT = "${TNGAPP_RFID_ACTIVATION_FORM_DRAFT}.IdTypeNoInput"
        private const val TNGAPP_RFID_ACTIVATION_FORM_DRAFT_ID_NUM_INPUT = "${TNGAPP_RFID_ACTIVATION_FORM_DRAFT}.IdNumInput"
        private const val TNGAPP_RFID_ACTIVATION_FORM_DRAFT_ID_NUM_NO_INPUT = "${TNGAPP_RFID_ACTIVATION_FORM_DRAFT}.IdNumNoInput"
        private const val TNGAPP_RFID_ACTIVATION_FORM_DRAFT_EMAIL_INPUT = "${TNGAPP_RFID_ACTIVATION_FORM_DRAFT}.EmailInput"
        private const val TNGAPP_RFID_ACTIVATION_FORM_DRAFT_EMAIL_NO_INPUT = "${TNGAPP_RFID_ACTIVATION_FORM_DRAFT}.EmailNoInput"
        private const val TNGAPP_RFID_ACTIVATION_FORM_DRAFT_ADD1_INPUT = "${TNGAPP_RFID_ACTIVATION_FORM_DRAFT}.Add1Input"
        private const val TNGAPP_RFID_ACTIVATION_FORM_DRAFT_ADD1_NO_INPUT = "${TNGAPP_RFID_ACTIVATION_FORM_DRAFT}.Add1NoInput"
        private const val TNGAPP_RFID_ACTIVATION_FORM_DRAFT_ADD2_INPUT = "${TNGAPP_RFID_ACTIVATION_FORM_DRAFT}.Add2Input"
        private const val TNGAPP_RFID_ACTIVATION_FORM_DRAFT_ADD2_NO_INPUT = "${TNGAPP_RFID_ACTIVATION_FORM_DRAFT}.Add2NoInput"
        private const val TNGAPP_RFID_ACTIVATION_FORM_DRAFT_POSTCODE_INPUT = "${TNGAPP_RFID_ACTIVATION_FORM_DRAFT}.PostcodeInput"
        private const val TNGAPP_RFID_ACTIVATION_FORM_DRAFT_POSTCODE_NO_INPUT = "${TNGAPP_RFID_ACTIVATION_FORM_DRAFT}.PostcodeNoInput"
        private const val TNGAPP_RFID_ACTIVATION_FORM_DRAFT_CITY_INPUT = "${TNGAPP_RFID_ACTIVATION_FORM_DRAFT}.CityInput"
        private const val TNGAPP_RFID_ACTIVATION_FORM_DRAFT_CITY_NO_INPUT = "${TNGAPP_RFID_ACTIVATION_FORM_DRAFT}.CityNoInput"
        private const val TNGAPP_RFID_ACTIVATION_FORM_DRAFT_STATE_INPUT = "${TNGAPP_RFID_ACTIVATION_FORM_DRAFT}.StateInput"
        private const val TNGAPP_RFID_ACTIVATION_FORM_DRAFT_STATE_NO_INPUT = "${TNGAPP_RFID_ACTIVATION_FORM_DRAFT}.StateNoInput"
        private const val TNGAPP_RFID_ACTIVATION_FORM_DRAFT_DOB_INPUT = "${TNGAPP_RFID_ACTIVATION_FORM_DRAFT}.DOBInput"
        private const val TNGAPP_RFID_ACTIVATION_FORM_DRAFT_DOB_NO_INPUT = "${TNGAPP_RFID_ACTIVATION_FORM_DRAFT}.DOBNoInput"
        private const val TNGAPP_RFID_ACTIVATION_FORM_DRAFT_GENDER_INPUT = "${TNGAPP_RFID_ACTIVATION_FORM_DRAFT}.GenderInput"
        private const val TNGAPP_RFID_ACTIVATION_FORM_DRAFT_GENDER_NO_INPUT = "${TNGAPP_RFID_ACTIVATION_FORM_DRAFT}.GenderNoInput"
        private const val TNGAPP_RFID_ACTIVATION_FORM_DRAFT_BACKBTN = "${TNGAPP_RFID_ACTIVATION_FORM_DRAFT}.BackBtn"
        private const val TNGAPP_RFID_ACTIVATION_FORM_DRAFT_NEXTBTN = "${TNGAPP_RFID_ACTIVATION_FORM_DRAFT}.NextBtn"
    }

    /**
     * Reports the bare base id as an exposure rather than a click, making it the only event here
     * without a suffix.
     */
    override fun onPageStart() {
        spmExposeOld(spmId = TNGAPP_RFID_ACTIVATION_FORM_DRAFT)
    }

    /**
     * Does not call super, so the base class's log line is not written and only the click is
     * reported.
     */
    override fun onClickBtnOption() {
        spmClickOld(spmId = TNGAPP_RFID_ACTIVATION_FORM_DRAFT_OPTIONBTN)
    }

    /**
     * A null or zero-length value picks the NoInput id. The check does not trim, so a single space
     * has length 1 and is reported as IdTypeInput.
     */
    override fun onClickInputIdType(value: CharSequence?) {
        if (value.isNullOrEmpty()) {
            spmClickOld(spmId = TNGAPP_RFID_ACTIVATION_FORM_DRAFT_ID_TYPE_NO_INPUT)
        } else {
            spmClickOld(spmId = TNGAPP_RFID_ACTIVATION_FORM_DRAFT_ID_TYPE_INPUT)
        }
    }

    /**
     * Uses the same filled-or-empty split as the ID type, but the value arrives as a String, and
     * both null and "" give IdNumNoInput.
     */
    override fun onClickInputIdNumber(value: String?) {
        if (value.isNullOrEmpty()) {
            spmClickOld(spmId = TNGAPP_RFID_ACTIVATION_FORM_DRAFT_ID_NUM_NO_INPUT)
        } else {
            spmClickOld(spmId = TNGAPP_RFID_ACTIVATION_FORM_DRAFT_ID_NUM_INPUT)
        }
    }

    /**
     * The address is only tested for emptiness and is not passed to spmClickOld.
     */
    override fun onClickInputEmail(value: String?) {
        if (value.isNullOrEmpty()) {
            spmClickOld(spmId = TNGAPP_RFID_ACTIVATION_FORM_DRAFT_EMAIL_NO_INPUT)
        } else {
            spmClickOld(spmId = TNGAPP_RFID_ACTIVATION_FORM_DRAFT_EMAIL_INPUT)
        }
    }

    override fun onClickInputAddress1(value: String?) {
        if (value.isNullOrEmpty()) {
            spmClickOld(spmId = TNGAPP_RFID_ACTIVATION_FORM_DRAFT_ADD1_NO_INPUT)
        } else {
            spmClickOld(spmId = TNGAPP_RFID_ACTIVATION_FORM_DRAFT_ADD1_INPUT)
        }
    }

    override fun onClickInputAddress2(value: String?) {
        if (value.isNullOrEmpty()) {
            spmClickOld(spmId = TNGAPP_RFID_ACTIVATION_FORM_DRAFT_ADD2_NO_INPUT)
        } else {
            spmClickOld(spmId = TNGAPP_RFID_ACTIVATION_FORM_DRAFT_ADD2_INPUT)
        }
    }

    /**
     * The postcode is tested only for emptiness, not format, so any non-empty text gives
     * PostcodeInput.
     */
    override fun onClickInputPostcode(value: String?) {
        if (value.isNullOrEmpty()) {
            spmClickOld(spmId = TNGAPP_RFID_ACTIVATION_FORM_DRAFT_POSTCODE_NO_INPUT)
        } else {
            spmClickOld(spmId = TNGAPP_RFID_ACTIVATION_FORM_DRAFT_POSTCODE_INPUT)
        }
    }

    /**
     * A null or empty city gives CityNoInput, and anything else gives CityInput.
     */
    override fun onClickInputCity(value: String?) {
        if (value.isNullOrEmpty()) {
            spmClickOld(spmId = TNGAPP_RFID_ACTIVATION_FORM_DRAFT_CITY_NO_INPUT)
        } else {
            spmClickOld(spmId = TNGAPP_RFID_ACTIVATION_FORM_DRAFT_CITY_INPUT)
        }
    }

    /**
     * State, date of birth and gender take a CharSequence, so callers need not convert to String.
     * Emptiness is judged the same way as for the other fields.
     */
    override fun onClickInputState(value: CharSequence?) {
        if (value.isNullOrEmpty()) {
            spmClickOld(spmId = TNGAPP_RFID_ACTIVATION_FORM_DRAFT_STATE_NO_INPUT)
        } else {
            spmClickOld(spmId = TNGAPP_RFID_ACTIVATION_FORM_DRAFT_STATE_INPUT)
        }
    }

    /**
     * An unset date of birth, whether null or empty, reports DOBNoInput.
     */
    override fun onClickInputDob(value: CharSequence?) {
        if (value.isNullOrEmpty()) {
            spmClickOld(spmId = TNGAPP_RFID_ACTIVATION_FORM_DRAFT_DOB_NO_INPUT)
        } else {
            spmClickOld(spmId = TNGAPP_RFID_ACTIVATION_FORM_DRAFT_DOB_INPUT)
        }
    }

    /**
     * A null or empty gender gives GenderNoInput, and any selection gives GenderInput.
     */
    override fun onClickInputGender(value: CharSequence?) {
        if (value.isNullOrEmpty()) {
            spmClickOld(spmId = TNGAPP_RFID_ACTIVATION_FORM_DRAFT_GENDER_NO_INPUT)
        } else {
            spmClickOld(spmId = TNGAPP_RFID_ACTIVATION_FORM_DRAFT_GENDER_INPUT)
        }
    }

    /**
     * Back reports a plain click with no value check.
     */
    override fun onClickBtnBack() {
        spmClickOld(spmId = TNGAPP_RFID_ACTIVATION_FORM_DRAFT_BACKBTN)
    }

    /**
     * Next is reported on every tap, whatever the state of the fields, because no field value
     * reaches this method.
     */
    override fun onClickBtnNext() {
        spmClickOld(spmId = TNGAPP_RFID_ACTIVATION_FORM_DRAFT_NEXTBTN)
    }
}
