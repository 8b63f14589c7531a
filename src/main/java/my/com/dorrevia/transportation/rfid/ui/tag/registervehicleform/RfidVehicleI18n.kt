/*
 * Supplies the display texts for the vehicle details screen and the vehicle step of an activation
 * form, extending RfidI18n. Every getter builds a new I18n from a copy key and a bundled Android
 * string resource id, then returns getCopyWriting(). Nothing is stored between calls, so each call
 * constructs a fresh I18n. The keys fall into two groups, rfid.activation.form.vehicle.* and
 * rfid.vehicle.details.*, and similar labels can come from either group.
 */
package my.com.dorrevia.transportation.rfid.ui.tag.registervehicleform

import androidx.compose.runtime.internal.StabilityInferred

import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.rfid.data.source.RfidI18n

@StabilityInferred(parameters = 0)
class RfidVehicleI18n: RfidI18n() {

    /**
     * The key values are matched as written, so changing a value's spelling changes which entry is
     * looked up, while renaming a constant does not. Some names differ from their values:
     * RFID_VEHICLE_DETAILS_MODEL holds ...vehicle.model, and RFID_ACTIVATION_FORM_VEHICLE_INVALID
     * holds ...number.invalid.
     */
    companion object {
        const val RFID_ACTIVATION_FORM_VEHICLE_DETAILS_TITLE = "rfid.activation.form.vehicle.details.title"
        const val RFID_ACTIVATION_FORM_VEHICLE_NUMBER = "rfid.activation.form.vehicle.number"
        const val RFID_ACTIVATION_FORM_VEHICLE_INVALID = "rfid.activation.form.vehicle.number.invalid"
        const val RFID_ACTIVATION_FORM_VEHICLE_NUMBER_MISISNG = "rfid.activation.form.vehicle.number.missing"
        const val RFID_ACTIVATION_FORM_VEHICLE_CONSENT = "rfid.activation.form.vehicle.consent"
        const val RFID_ACTIVATION_FORM_VEHICLE_NEXT_BUTTON = "rfid.activation.form.vehicle.next.button"
        const val RFID_VEHICLE_DETAILS_TITLE = "rfid.vehicle.details.title"
        const val RFID_VEHICLE_DETAILS_NOTE_TEXT = "rfid.vehicle.details.note.text"
        const val RFID_VEHICLE_DETAILS_REGISTRATION_BUTTON = "rfid.vehicle.details.registration.button"
        const val RFID_VEHICLE_DETAILS_VEHICLE_MAKE = "rfid.vehicle.details.vehicle.make"
        const val RFID_VEHICLE_DETAILS_VEHICLE_MANUFACTURING_YEAR = "rfid.vehicle.details.vehicle.manufacturing.year"
        const val RFID_VEHICLE_DETAILS_VEHICLE_NUMBER = "rfid.vehicle.details.vehicle.number"
        const val RFID_VEHICLE_DETAILS_MODEL = "rfid.vehicle.details.vehicle.model"
        const val RFID_VEHICLE_DETAILS_VEHICLE_TYPE = "rfid.vehicle.details.vehicle.type"
        const val RFID_VEHICLE_DETAILS_REGISTRATION_COUNTRY = "rfid.vehicle.details.registration.country"
        const val RFID_VEHICLE_DETAILS_REGISTRATION_COUNTRY_MALAYSIA = "rfid.vehicle.details.country.malasysia"
        const val RFID_VEHICLE_DETAILS_COMPULSORY = "rfid.vehicle.details.compulsory"
        const val RFID_VEHICLE_DETAILS_PLEASE_SELECT_FIRST = "rfid.vehicle.details.please.select.first"
    }

    /**
     * Uses the details-group title key with the "my vehicle" resource. It is a different entry
     * from detailsTitle(), which uses the activation-form key.
     */
    fun title(): String = I18n(RFID_VEHICLE_DETAILS_TITLE, R.string.transportation_rfid_my_vehicle).getCopyWriting()

    fun rfidNoteText(): String = I18n(RFID_VEHICLE_DETAILS_NOTE_TEXT, R.string.transportation_rfid_note_text).getCopyWriting()

    fun registerMyVehicle(): String = I18n(RFID_VEHICLE_DETAILS_REGISTRATION_BUTTON, R.string.transportation_rfid_register_my_vehicle).getCopyWriting()

    fun vehicleMake(): String = I18n(RFID_VEHICLE_DETAILS_VEHICLE_MAKE, R.string.transportation_rfid_vehicle_make).getCopyWriting()

    fun manufacturingYear(): String = I18n(RFID_VEHICLE_DETAILS_VEHICLE_MANUFACTURING_YEAR, R.string.transportation_rfid_vehicle_manufacturing_year).getCopyWriting()

    /**
     * Reads the details-group number key. vehicleNumber() reads the activation-form key with its
     * own resource, so the two labels can differ.
     */
    fun myVehicleNumber(): String = I18n(RFID_VEHICLE_DETAILS_VEHICLE_NUMBER, R.string.transportation_rfid_my_vehicle_number).getCopyWriting()

    fun vehicleModel(): String = I18n(RFID_VEHICLE_DETAILS_MODEL, R.string.transportation_rfid_vehicle_model).getCopyWriting()

    fun vehicleType(): String = I18n(RFID_VEHICLE_DETAILS_VEHICLE_TYPE, R.string.transportation_rfid_vehicle_type).getCopyWriting()

    fun regCountry(): String = I18n(RFID_VEHICLE_DETAILS_REGISTRATION_COUNTRY, R.string.transportation_rfid_vehicle_reg_country).getCopyWriting()

    fun rfidMalaysia(): String = I18n(RFID_VEHICLE_DETAILS_REGISTRATION_COUNTRY_MALAYSIA, R.string.transportation_rfid_malaysia).getCopyWriting()

    /**
     * Although it is listed among the details getters, this one reads an activation-form key.
     */
    fun vehicleNumber(): String = I18n(RFID_ACTIVATION_FORM_VEHICLE_NUMBER, R.string.transportation_rfid_vehicle_number).getCopyWriting()

    /**
     * This getter and selectFirst() use shared common form error resources, but their keys belong
     * to the vehicle details group.
     */
    fun compulsory(): String = I18n(RFID_VEHICLE_DETAILS_COMPULSORY, R.string.transportation_common_form_error_field_is_compulsory).getCopyWriting()

    fun selectFirst(): String = I18n(RFID_VEHICLE_DETAILS_PLEASE_SELECT_FIRST, R.string.transportation_common_form_error_field_select_first).getCopyWriting()

    fun detailsTitle(): String = I18n(RFID_ACTIVATION_FORM_VEHICLE_DETAILS_TITLE, R.string.transportation_rfid_vehicle_details).getCopyWriting()

    /**
     * vehicleInvalid() and numberMiss() give the two vehicle number error messages, one for an
     * invalid value and one for a missing value, both from activation-form keys.
     */
    fun vehicleInvalid(): String = I18n(RFID_ACTIVATION_FORM_VEHICLE_INVALID, R.string.transportation_rfid_vehicle_number_is_invalid).getCopyWriting()

    fun numberMiss(): String = I18n(RFID_ACTIVATION_FORM_VEHICLE_NUMBER_MISISNG, R.string.transportation_rfid_vehicle_number_is_missing).getCopyWriting()

    fun vehicleConsent(): String = I18n(RFID_ACTIVATION_FORM_VEHICLE_CONSENT, R.string.transportation_rfid_vehicle_consent).getCopyWriting()

    /**
     * Label for the next button of the activation form, from its own activation-form key.
     */
    fun buttonNext(): String = I18n(RFID_ACTIVATION_FORM_VEHICLE_NEXT_BUTTON, R.string.transportation_rfid_next).getCopyWriting()
}
