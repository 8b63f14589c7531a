/*
 * Holds the cardholder details form as Compose state fields: four free-text fields checked by
 * regexes and two drop-downs, date of birth and country, that only need a value. The inputs list
 * fixes the field order and is the list isInputValid walks. saveState and restoreState copy every
 * field plus the country code through a Parcelable FormData snapshot under one bundle key, so
 * typed values can survive screen recreation. The country code sits outside the inputs list and
 * changes only through updateCountry or restoreState.
 */
package my.com.dorrevia.funding.reload.cardholder.form

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.mutableStateOf
import kotlinx.parcelize.Parcelize
import my.com.dorrevia.funding.reload.cardholder.form.CardholderInput.DropDownInputField
import my.com.dorrevia.funding.reload.cardholder.form.CardholderInput.NormalInputField
import my.com.dorrevia.uikit_v2.R
import java.util.regex.Pattern

class CardholderInputForm(i18n: CardholderFormI18n) {

    /**
     * Snapshot of every field value plus the country code, parcelable so saveState can put it in a
     * Bundle and restoreState can read it back.
     */
    @Parcelize
    class FormData(
        val fullName: String,
        val dateOfBirth: String,
        val addressLine1: String,
        val addressLine2: String,
        val city: String,
        val country: String,
        val countryCode: String
    ) : Parcelable

    private val fullName = NormalInputField(
        label = i18n.labelFullName, text = mutableStateOf(""), regex = Pattern.compile(Regex.full), inlineError = i18n.errorFullName
    )

    val dateOfBirth = DropDownInputField(
        id = 1, label = i18n.labelDob, text = mutableStateOf(""), trailingIconRes = R.drawable.tngd_outlined_calendar
    )

    private val addressLine1 = NormalInputField(
        label = i18n.labelAddress1,
        text = mutableStateOf(""),
        regex = Pattern.compile(Regex.addressLine1),
        inlineError = i18n.errorAddress1
    )

    private val addressLine2 = NormalInputField(
        label = i18n.labelAddress2,
        text = mutableStateOf(""),
        regex = Pattern.compile(Regex.addressLine2),
        inlineError = i18n.errorAddress2
    )

    private val city = NormalInputField(
        label = i18n.labelCity, text = mutableStateOf(""), regex = Pattern.compile(Regex.city), inlineError = i18n.errorCity
    )

    private val country = DropDownInputField(
        id = 2, label = i18n.labelCountry, text = mutableStateOf(""), trailingIconRes = R.drawable.tngd_outlined_chevron_down
    )

    /**
     * Kept beside the country name but not listed as an input, so validation never checks it;
     * updateCountry and restoreState are its only writers.
     */
    private var countryCode = ""

    val inputs: List<CardholderInput> = listOf(
        fullName, dateOfBirth, addressLine1, addressLine2, city, country
    )

    fun isInputValid(): Boolean = inputs.all {
        when (it) {
            is CardholderInput.NormalInputField -> it.regex.matcher(it.text.value).matches()
            is CardholderInput.DropDownInputField -> it.text.value.isNotEmpty()
        }
    }

    fun restoreState(bundle: Bundle) {
        // API 33 added the typed getParcelable; older versions use the deprecated call with a safe
        // cast, so a missing or different value gives null.
        val formData = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable(FORM_DATA, FormData::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>(FORM_DATA) as? FormData
        }
        // With no saved data, every field keeps its current value.
        formData?.let {
            fullName.text.value = it.fullName
            dateOfBirth.text.value = it.dateOfBirth
            addressLine1.text.value = it.addressLine1
            addressLine2.text.value = it.addressLine2
            city.text.value = it.city
            country.text.value = it.country
            countryCode = it.countryCode
        }
    }

    fun saveState(bundle: Bundle) {
        bundle.putParcelable(FORM_DATA, getFormData())
    }

    fun getFormData() = FormData(
        fullName = fullName.text.value,
        dateOfBirth = dateOfBirth.text.value,
        addressLine1 = addressLine1.text.value,
        addressLine2 = addressLine2.text.value,
        city = city.text.value,
        country = country.text.value,
        countryCode = countryCode
    )

    fun getCurrentCountryName(): String = country.text.value

    /**
     * Sets the shown name and its code together, so the code returned by getFormData belongs to
     * the chosen country.
     */
    fun updateCountry(countryName: String, countryCode: String) {
        country.text.value = countryName
        this.countryCode = countryCode
    }

    private companion object {
        const val FORM_DATA = "FORM_DATA"

        object Regex {
            const val full = "^(?=.*[A-Za-z])[A-Za-z @`'’‘,.()/-]{4,100}$"
            const val addressLine1 = "^[.,'#/a-zA-Z\\d\\s-]{1,80}$"
            const val addressLine2 = "^[.,'#/a-zA-Z\\d\\s-]{0,80}$"
            const val city = "^[A-Za-z][A-Za-z ]{0,39}$"
        }
    }
}
