/*
 * Maps each interaction on the activation form to a fixed tracking ID and passes that ID to
 * methods inherited from RfidUserActivationFormTracker. Each field handler checks only whether the
 * field's value is null or empty, and reports one of a pair of IDs: a NoInput variant or an Input
 * variant. The back and next buttons each report one ID whatever the form holds. onPageStart
 * reports the form's own ID through spmExposeOld rather than spmClickOld. The class keeps no state
 * of its own, and every ID is a private constant in the companion object.
 */
package my.com.dorrevia.transportation.rfid.ui.tag.useractivationform.normal

import my.com.dorrevia.transportation.rfid.ui.tag.useractivationform.RfidUserActivationFormTracker

/**
 * The page argument is not read here; it is only forwarded to the base constructor.
 */
class NormalTracker(page: Any) : RfidUserActivationFormTracker(page) {
    /**
     * The value itself is never reported, only which of two IDs applies. For example, null and ""
     * both give EmailNoInput, while " " has one character and so gives EmailInput, because
     * isNullOrEmpty does not trim whitespace.
     */
    override fun onClickInputEmail(value: String?) {
        if (value.isNullOrEmpty())
            spmClickOld(spmId = TNGAPP_RFID_ACTIVATION_FORM_EMAILNOINPUT)
        else
            spmClickOld(spmId = TNGAPP_RFID_ACTIVATION_FORM_EMAILINPUT)
    }

    /**
     * Takes a CharSequence rather than a String, as the gender, ID type and state handlers also
     * do. isNullOrEmpty behaves the same on both types, so the empty check matches the text
     * fields.
     */
    override fun onClickInputDob(value: CharSequence?) {
        if (value.isNullOrEmpty())
            spmClickOld(spmId = TNGAPP_RFID_ACTIVATION_FORM_DOBNOINPUT)
        else
            spmClickOld(spmId = TNGAPP_RFID_ACTIVATION_FORM_DOBINPUT)
    }

    override fun onClickInputGender(value: CharSequence?) {
        if (value.isNullOrEmpty())
            spmClickOld(spmId = TNGAPP_RFID_ACTIVATION_FORM_GENDERNOINPUT)
        else
            spmClickOld(spmId = TNGAPP_RFID_ACTIVATION_FORM_GENDERINPUT)
    }

    /**
     * Only presence is checked, so the ID number's content or format has no effect on which ID is
     * reported.
     */
    override fun onClickInputIdNumber(value: String?) {
        if (value.isNullOrEmpty())
            spmClickOld(spmId = TNGAPP_RFID_ACTIVATION_FORM_IDNUMNOINPUT)
        else
            spmClickOld(spmId = TNGAPP_RFID_ACTIVATION_FORM_IDNUMINPUT)
    }

    override fun onClickInputIdType(value: CharSequence?) {
        if (value.isNullOrEmpty())
            spmClickOld(spmId = TNGAPP_RFID_ACTIVATION_FORM_IDTYPENOINPUT)
        else
            spmClickOld(spmId = TNGAPP_RFID_ACTIVATION_FORM_IDTYPEINPUT)
    }

    override fun onClickInputAddress1(value: String?) {
        if (value.isNullOrEmpty())
            spmClickOld(spmId = TNGAPP_RFID_ACTIVATION_FORM_ADD1NOINPUT)
        else
            spmClickOld(spmId = TNGAPP_RFID_ACTIVATION_FORM_ADD1INPUT)
    }

    override fun onClickInputAddress2(value: String?) {
        if (value.isNullOrEmpty())
            spmClickOld(spmId = TNGAPP_RFID_ACTIVATION_FORM_ADD2NOINPUT)
        else
            spmClickOld(spmId = TNGAPP_RFID_ACTIVATION_FORM_ADD2INPUT)

    }

    override fun onClickInputCity(value: String?) {
        if (value.isNullOrEmpty())
            spmClickOld(spmId = TNGAPP_RFID_ACTIVATION_FORM_CITYNOINPUT)
        else
            spmClickOld(spmId = TNGAPP_RFID_ACTIVATION_FORM_CITYINPUT)
    }

    override fun onClickInputPostcode(value: String?) {
        if (value.isNullOrEmpty())
            spmClickOld(spmId = TNGAPP_RFID_ACTIVATION_FORM_POSTCODENOINPUT)
        else
            spmClickOld(spmId = TNGAPP_RFID_ACTIVATION_FORM_POSTCODEINPUT)

    }

    override fun onClickInputState(value: CharSequence?) {
        if (value.isNullOrEmpty())
            spmClickOld(spmId = TNGAPP_RFID_ACTIVATION_FORM_STATENOINPUT)
        else
            spmClickOld(spmId = TNGAPP_RFID_ACTIVATION_FORM_STATEINPUT)
    }

    /**
     * Reports the same ID on every call, without looking at the form contents.
     */
    override fun onClickBtnBack() {
        spmClickOld(spmId = TNGAPP_RFID_ACTIVATION_FORM_BACKBTN)
    }

    override fun onClickBtnNext() {
        spmClickOld(spmId = TNGAPP_RFID_ACTIVATION_FORM_NEXTBTN)
    }

    /**
     * Unlike the other handlers, this one goes through spmExposeOld. It uses the bare form ID that
     * every other constant extends with a dot and an event suffix.
     */
    override fun onPageStart() {
        spmExposeOld(spmId = TNGAPP_RFID_ACTIVATION_FORM)
    }

    /**
     * The constants are private, so only this class's methods can report them.
     */
    companion object {

        private const val TNGAPP_RFID_ACTIVATION_FORM: String = "TNGAPP.RFID.ACTIVATION_FORM"
        private const val TNGAPP_RFID_ACTIVATION_FORM_EMAILNOINPUT: String =
            "TNGAPP.RFID.ACTIVATION_FORM.EmailNoInput"
        private const val TNGAPP_RFID_ACTIVATION_FORM_EMAILINPUT: String =
            "TNGAPP.RFID.ACTIVATION_FORM.EmailInput"
        private const val TNGAPP_RFID_ACTIVATION_FORM_DOBNOINPUT: String =
            "TNGAPP.RFID.ACTIVATION_FORM.DOBNoInput"
        private const val TNGAPP_RFID_ACTIVATION_FORM_DOBINPUT: String =
            "TNGAPP.RFID.ACTIVATION_FORM.DOBInput"
        private const val TNGAPP_RFID_ACTIVATION_FORM_GENDERNOINPUT: String =
            "TNGAPP.RFID.ACTIVATION_FORM.GenderNoInput"
        private const val TNGAPP_RFID_ACTIVATION_FORM_GENDERINPUT: String =
            "TNGAPP.RFID.ACTIVATION_FORM.GenderInput"
        private const val TNGAPP_RFID_ACTIVATION_FORM_IDNUMNOINPUT: String =
            "TNGAPP.RFID.ACTIVATION_FORM.IdNumNoInput"
        private const val TNGAPP_RFID_ACTIVATION_FORM_IDNUMINPUT: String =
            "TNGAPP.RFID.ACTIVATION_FORM.IdNumInput"
        private const val TNGAPP_RFID_ACTIVATION_FORM_IDTYPENOINPUT: String =
            "TNGAPP.RFID.ACTIVATION_FORM.IdTypeNoInput"
        private const val TNGAPP_RFID_ACTIVATION_FORM_IDTYPEINPUT: String =
            "TNGAPP.RFID.ACTIVATION_FORM.IdTypeInput"
        private const val TNGAPP_RFID_ACTIVATION_FORM_BACKBTN: String =
            "TNGAPP.RFID.ACTIVATION_FORM.BackBtn"
        private const val TNGAPP_RFID_ACTIVATION_FORM_NEXTBTN: String =
            "TNGAPP.RFID.ACTIVATION_FORM.NextBtn"
        private const val TNGAPP_RFID_ACTIVATION_FORM_ADD1NOINPUT: String =
            "TNGAPP.RFID.ACTIVATION_FORM.Add1NoInput"
        private const val TNGAPP_RFID_ACTIVATION_FORM_ADD1INPUT: String =
            "TNGAPP.RFID.ACTIVATION_FORM.Add1Input"
        private const val TNGAPP_RFID_ACTIVATION_FORM_ADD2NOINPUT: String =
            "TNGAPP.RFID.ACTIVATION_FORM.Add2NoInput"
        private const val TNGAPP_RFID_ACTIVATION_FORM_ADD2INPUT: String =
            "TNGAPP.RFID.ACTIVATION_FORM.Add2Input"
        private const val TNGAPP_RFID_ACTIVATION_FORM_CITYNOINPUT: String =
            "TNGAPP.RFID.ACTIVATION_FORM.CityNoInput"
        private const val TNGAPP_RFID_ACTIVATION_FORM_CITYINPUT: String =
            "TNGAPP.RFID.ACTIVATION_FORM.CityInput"
        private const val TNGAPP_RFID_ACTIVATION_FORM_POSTCODENOINPUT: String =
            "TNGAPP.RFID.ACTIVATION_FORM.PostcodeNoInput"
        private const val TNGAPP_RFID_ACTIVATION_FORM_POSTCODEINPUT: String =
            "TNGAPP.RFID.ACTIVATION_FORM.PostcodeInput"
        /**
         * Each field's NoInput constant sits directly before its Input constant. Changing a suffix
         * string changes the ID that field reports.
         */
        private const val TNGAPP_RFID_ACTIVATION_FORM_STATENOINPUT: String =
            "TNGAPP.RFID.ACTIVATION_FORM.StateNoInput"
        private const val TNGAPP_RFID_ACTIVATION_FORM_STATEINPUT: String =
            "TNGAPP.RFID.ACTIVATION_FORM.StateInput"
    }
}
