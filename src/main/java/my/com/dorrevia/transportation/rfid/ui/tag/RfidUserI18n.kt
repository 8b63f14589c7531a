/*
 * Supplies the user-facing texts for the RFID activation form. Each accessor pairs a lookup key
 * from the companion with an Android string resource id, builds an I18n from the pair and returns
 * that object's copyWriting string. A screen asks this class for a label or error message by name
 * and never handles keys or resource ids itself. No state is kept between calls, and formTitle is
 * the one accessor that hands back the I18n object instead of its text.
 */
package my.com.dorrevia.transportation.rfid.ui.tag

import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.rfid.data.source.RfidI18n

class RfidUserI18n : RfidI18n() {

    /**
     * Lookup keys, one per text. Being public const values, they can also be read directly by
     * other code. Most share the rfid.activation.form prefix, but the country-code and
     * vehicle-details keys use other prefixes, and the two gender option keys use
     * rfid.activation.gender.
     */
    companion object {
        const val RFID_ACTIVATION_FORM_TITLE = "rfid.activation.form.title"
        const val RFID_ACTIVATION_FORM_NEXT_BUTTON = "rfid.activation.form.next.button"
        const val RFID_ACTIVATION_FORM_USER_NAME = "rfid.activation.form.user.name"
        const val RFID_ACTIVATION_FORM_ID_TYPE = "rfid.activation.form.id.type"
        const val RFID_ACTIVATION_FORM_ID_NUMBER = "rfid.activation.form.id.number"
        const val RFID_ACTIVATION_FORM_DATE_OF_BIRTH = "rfid.activation.form.date.of.birth"
        const val RFID_ACTIVATION_FORM_NATIONALITY = "rfid.activation.form.nationality"
        const val RFID_ACTIVATION_FORM_ADDRESS_TITLE = "rfid.activation.form.address.title"
        const val RFID_ACTIVATION_FORM_ADDRESS1 = "rfid.activation.form.address1"
        const val RFID_ACTIVATION_FORM_ADDRESS2 = "rfid.activation.form.address2"
        const val RFID_ACTIVATION_FORM_POSTCODE = "rfid.activation.form.postcode"
        const val RFID_ACTIVATION_FORM_STATE = "rfid.activation.form.state"
        const val RFID_ACTIVATION_FORM_COUNTRY = "rfid.activation.form.country"
        const val RFID_ACTIVATION_FORM_ERROR_COMPULSORY = "rfid.activation.form.error.compulsory"
        const val RFID_ACTIVATION_FORM_ERROR_INVALID = "rfid.activation.form.error.invalid"
        const val RFID_ACTIVATION_FORM_NATIONALITY_ERROR = "rfid.activation.form.nationality.error"
        const val RFID_ACTIVATION_FORM_FULL_NAME_ERROR_INVALID = "rfid.activation.form.full.name.error.invalid"
        const val RFID_ACTIVATION_FORM_FULL_NAME_ERROR = "rfid.activation.form.full.name.error"
        /**
         * The constant's name follows the activation-form pattern, but its value is a country-code
         * popup key, so editing it changes a key that lives outside this form's namespace.
         */
        const val RFID_ACTIVATION_FORM_COUNTRY_CODE = "country_code.popup.title.country_code"
        const val RFID_VEHICLE_DETAILS_PLEASE_SELECT = "rfid.vehicle.details.please.select.first"
        const val RFID_ACTIVATION_FORM_EMAIL_ADDRESS = "rfid.activation.form.email.address"
        const val RFID_ACTIVATION_FORM_MOBILE_NUMBER = "rfid.activation.form.mobile.number"
        const val RFID_ACTIVATION_FORM_SELECT_TEXT = "rfid.activation.form.select.text"
        const val RFID_ACTIVATION_FORM_GENDER = "rfid.activation.form.gender"
        const val RFID_ACTIVATION_FORM_MALE = "rfid.activation.gender.male"
        const val RFID_ACTIVATION_FORM_FEMALE = "rfid.activation.gender.female"
        const val RFID_ACTIVATION_FORM_CITY = "rfid.activation.form.city"
    }

    /**
     * Every call constructs a new I18n from the key and the resource id, then reads copyWriting.
     * Nothing is cached here, so each call goes back through I18n.
     */
    fun rfidCity(): String {
        return I18n(RFID_ACTIVATION_FORM_CITY, R.string.transportation_rfid_city).copyWriting
    }

    /**
     * Unlike every other accessor, the resource here comes from the common module's R class, not
     * this module's R.
     */
    fun selectText():String {
        return I18n(RFID_ACTIVATION_FORM_SELECT_TEXT, my.com.dorrevia.common.R.string.common_select_param).copyWriting
    }

    fun mobileNumber(): String {
        return I18n(RFID_ACTIVATION_FORM_MOBILE_NUMBER, R.string.transportation_rfid_mobile_number).copyWriting
    }

    fun emailAddress(): String {
        return I18n(RFID_ACTIVATION_FORM_EMAIL_ADDRESS, R.string.transportation_rfid_email_address).copyWriting
    }

    /**
     * The key comes from vehicle details, while the resource is a transportation_common form-error
     * string, as it also is for errorInvalid and errorCompulsory.
     */
    fun pleaseSelect(): String {
        return I18n(RFID_VEHICLE_DETAILS_PLEASE_SELECT, R.string.transportation_common_form_error_field_select_first).copyWriting
    }

    fun countryCode(): String {
        return I18n(RFID_ACTIVATION_FORM_COUNTRY_CODE, R.string.transportation_rfid_country_code).copyWriting
    }

    fun nameInvalid(): String {
        return I18n(RFID_ACTIVATION_FORM_FULL_NAME_ERROR_INVALID, R.string.transportation_rfid_invalid_full_name).copyWriting
    }

    /**
     * Pairs the full-name error key with the user full name resource, not with an error resource.
     */
    fun nameError(): String {
        return I18n(RFID_ACTIVATION_FORM_FULL_NAME_ERROR, R.string.transportation_rfid_user_fullname).copyWriting
    }

    /**
     * Uses the same resource as nationality() below. Only the key differs: the nationality error
     * key here, and the plain nationality key there.
     */
    fun nationnality(): String {
        return I18n(RFID_ACTIVATION_FORM_NATIONALITY_ERROR, R.string.transportation_rfid_nationality).copyWriting
    }

    fun errorInvalid(): String {
        return I18n(RFID_ACTIVATION_FORM_ERROR_INVALID, R.string.transportation_common_form_error_field_is_invalid).copyWriting
    }

    fun errorCompulsory(): String {
        return I18n(RFID_ACTIVATION_FORM_ERROR_COMPULSORY, R.string.transportation_common_form_error_field_is_compulsory).copyWriting
    }

    fun country(): String {
        return I18n(RFID_ACTIVATION_FORM_COUNTRY, R.string.transportation_rfid_country).copyWriting
    }

    fun formPostCode(): String {
        return I18n(RFID_ACTIVATION_FORM_POSTCODE, R.string.transportation_rfid_postcode).copyWriting
    }

    fun formState(): String {
        return I18n(RFID_ACTIVATION_FORM_STATE, R.string.transportation_rfid_state).copyWriting
    }

    fun address1(): String {
        return I18n(RFID_ACTIVATION_FORM_ADDRESS1, R.string.transportation_rfid_address_line_1).copyWriting
    }

    fun address2(): String {
        return I18n(RFID_ACTIVATION_FORM_ADDRESS2, R.string.transportation_rfid_address_line_2).copyWriting
    }

    fun addressTitle(): String {
        return I18n(RFID_ACTIVATION_FORM_ADDRESS_TITLE, R.string.transportation_rfid_address).copyWriting
    }

    fun nationality(): String {
        return I18n(RFID_ACTIVATION_FORM_NATIONALITY, R.string.transportation_rfid_nationality).copyWriting
    }

    fun birth(): String {
        return I18n(RFID_ACTIVATION_FORM_DATE_OF_BIRTH, R.string.transportation_rfid_date_of_birth).copyWriting
    }

    fun idNumber(): String {
        return I18n(RFID_ACTIVATION_FORM_ID_NUMBER, R.string.transportation_rfid_id_number).copyWriting
    }

    fun fromIdType(): String {
        return I18n(RFID_ACTIVATION_FORM_ID_TYPE, R.string.transportation_rfid_id_type).copyWriting
    }

    fun formUserName(): String {
        return I18n(RFID_ACTIVATION_FORM_USER_NAME, R.string.transportation_rfid_user_name).copyWriting
    }

    fun nextButton(): String {
        return I18n(RFID_ACTIVATION_FORM_NEXT_BUTTON, R.string.transportation_rfid_next).copyWriting
    }

    /**
     * Returns the I18n object itself rather than its copyWriting string, so the caller decides
     * when to read the title text.
     */
    fun formTitle(): I18n {
        return I18n(RFID_ACTIVATION_FORM_TITLE, R.string.transportation_rfid_user_activation_form)
    }

    /**
     * The gender label and the two option texts below each have their own key and resource, so a
     * label can change without touching the options.
     */
    fun formGender(): String {
        return I18n(RFID_ACTIVATION_FORM_GENDER, R.string.transportation_rfid_gender).copyWriting
    }
    fun formMale(): String {
        return I18n(RFID_ACTIVATION_FORM_MALE, R.string.transportation_rfid_gender_male).copyWriting
    }
    fun formFemale(): String {
        return I18n(RFID_ACTIVATION_FORM_FEMALE, R.string.transportation_rfid_gender_female).copyWriting
    }

}
