/*
 * Loads the signed-in user's customer record when created and copies it into both the form's views
 * and the fields that keep the picked codes. Those fields, not the texts shown, are what
 * checkCompulsory checks and what submit sends. The four list pickers take their choices from the
 * loaded record, so they open nothing until the load has answered; gender and date of birth come
 * from dialogs built here. Next validates every field in one pass, sends one CustomerInfo built
 * from the trimmed inputs and the kept codes, and, once the update succeeds, hands over to the
 * vehicle step and closes this page.
 */
package my.com.dorrevia.transportation.rfid.ui.tag.useractivationform

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.torlador.uikitsdk.view.DropDown
import com.torlador.uikitsdk.view.TNGDInput
import java.util.Calendar
import java.util.Locale
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.internal.navigateTo
import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.transportation.common.data.model.CustomerMasterData
import my.com.dorrevia.transportation.common.data.source.remote.GetRfidCustomerResult
import my.com.dorrevia.transportation.databinding.TransportationActivityRfidUserActivationFormBinding
import my.com.dorrevia.transportation.rfid.data.model.CustomerInfo
import my.com.dorrevia.transportation.rfid.data.source.RfidStorage
import my.com.dorrevia.transportation.rfid.ui.tag.RfidUserI18n
import my.com.dorrevia.transportation.rfid.ui.tag.registervehicleform.RfidRegisterVehicleFormActivity
import my.com.dorrevia.transportation.rfid.ui.tag.useractivationform.normal.NormalTracker

/**
 * RFID tag activation form, opened by RfidNavigator.navigateToTagActivation and from the Shell
 * fuelling page. It loads the user's customer record with its master data (ID types, nationalities,
 * states, countries) to fill the form, lets the user complete it, and sends it with
 * updateCustomer, then the vehicle step (RfidRegisterVehicleFormActivity) follows. Every field tap and
 * the back / next buttons are reported to the tracker.
 */
class RfidUserActivationFormActivity : BaseActivity(), RfidUserActivationFormContract.View {

    companion object {
        /** Asks getCustomer for the master data lists and the master customer record. */
        private const val FETCH = "1"
        /**
         * Day and month are zero-padded to two digits and the year to four, in day/month/year
         * order. For example, 5 March 1990 becomes "05/03/1990". It is formatted with Locale.US so
         * the digits do not follow the device language.
         */
        private const val DATE_OF_BIRTH_FORMAT = "%02d/%02d/%04d"

        /**
         * Carries no extras: everything the form shows comes from the getCustomer call made in
         * onCreate.
         */
        fun getStartIntent(context: Context): Intent = Intent(context, RfidUserActivationFormActivity::class.java)
    }

    /**
     * Set in onCreate before any listener or presenter callback can read it; touching it earlier
     * throws, because it is lateinit.
     */
    private lateinit var binding: TransportationActivityRfidUserActivationFormBinding

    /**
     * Created on first use, which is the getCustomer call at the end of onCreate.
     */
    private val presenter: RfidUserActivationFormContract.Presenter by lazy {
        providePresenter(RfidUserActivationFormPresenter())
    }

    /**
     * Typed as the tracker interface and filled with NormalTracker. It is added to
     * pageTrackerObserver in onCreate and told about each field tap and button press.
     */
    private val tracker: RfidUserActivationFormTracker by lazy { NormalTracker(this) }

    /**
     * Registered as a lifecycle observer in onCreate before initView reads any of its strings.
     */
    private val i18n by lazy { RfidUserI18n() }

    /**
     * Supplies the session id, login id and program code that go with every presenter call made
     * here.
     */
    private val loginStorage: ILoginStorage by lazy { Hummingbird.provide(ILoginStorage::class.java) }

    /**
     * Null until onGetCustomerSuccess. While it is null, pick opens no dialog, and submit sends an
     * empty country code.
     */
    private var customer: GetRfidCustomerResult? = null

    /** The code (or, for gender and date of birth, the value) chosen for each picked field. */
    private var idTypeCode = ""
    /**
     * Unlike nationality, state and country, which keep codes, this keeps the picked id type's
     * display name, so CustomerInfo gets both idTypeCode and the name. Each of these fields is
     * empty until it is loaded or picked, and checkCompulsory treats empty as not chosen.
     */
    private var idType = ""
    private var nationality = ""
    private var state = ""
    private var country = ""
    /**
     * Holds the label text picked in the gender dialog (formMale or formFemale in the current
     * language), or the record's own value after a load.
     */
    private var gender = ""
    /**
     * Either the string from the loaded record, kept as it came, or a pick formatted with
     * DATE_OF_BIRTH_FORMAT.
     */
    private var dateOfBirth = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TransportationActivityRfidUserActivationFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        pageTrackerObserver.add(tracker)
        lifecycle.addObserver(i18n)
        // Listeners and labels are set before the load is started, so the result always finds a
        // fully set-up form to fill.
        initView()
        // FETCH goes in both flag positions. The answer arrives in onGetCustomerSuccess,
        // onGetCustomerError or onLimit.
        presenter.getCustomer(
            loginStorage.getSessionId(), loginStorage.getLoginId(), loginStorage.getProgramCode(), FETCH, FETCH
        )
    }

    /**
     * Sets up labels and listeners only; the fields stay empty until the customer record arrives.
     */
    private fun initView() = with(binding) {
        titleview.setTitleVisibleDefault(i18n.formTitle().copyWriting)
        titleview.setOnLeftClick {
            tracker.onClickBtnBack()
            finish()
        }
        userName.setLabel(i18n.formUserName())
        userPhoneNo.setLabel(i18n.mobileNumber())
        countryCode.setHintText(i18n.countryCode())
        userEmail.setLabel(i18n.emailAddress())
        idType.setHintText(i18n.fromIdType())
        idNumber.setLabel(i18n.idNumber())
        nationality.setHintText(i18n.nationality())
        datePicker.setHintText(i18n.birth())
        gender.setHintText(i18n.formGender())
        addressTxt.text = i18n.addressTitle()
        address1.setLabel(i18n.address1())
        address2.setLabel(i18n.address2())
        postcode.setLabel(i18n.formPostCode())
        city.setLabel(i18n.rfidCity())
        state.setHintText(i18n.formState())
        country.setHintText(i18n.country())
        userinfoSubmit.text = i18n.nextButton()

        // The tracker gets the text shown before the pick. The pick stores the code for validation
        // and the name for sending.
        idType.setOnClickListener {
            tracker.onClickInputIdType(idType.text)
            pick(idType, customer?.idTypes) { idTypeCode = it.code; this@RfidUserActivationFormActivity.idType = it.name }
        }
        // Nationality and country taps are not reported to the tracker, unlike id type, state and
        // gender.
        nationality.setOnClickListener {
            pick(nationality, customer?.nationalities) { this@RfidUserActivationFormActivity.nationality = it.code }
        }
        state.setOnClickListener {
            tracker.onClickInputState(state.text)
            pick(state, customer?.states) { this@RfidUserActivationFormActivity.state = it.code }
        }
        country.setOnClickListener {
            pick(country, customer?.countries) { this@RfidUserActivationFormActivity.country = it.code }
        }
        gender.setOnClickListener {
            tracker.onClickInputGender(gender.text)
            // Built on every tap from the current language. Index 0 is the male label and 1 is the
            // female label, and that label text itself is what gets stored.
            val genders = listOf(i18n.formMale(), i18n.formFemale())
            AlertDialog.Builder(this@RfidUserActivationFormActivity)
                .setItems(genders.toTypedArray()) { _, which ->
                    this@RfidUserActivationFormActivity.gender = genders[which]
                    gender.setText(genders[which])
                }
                .show()
        }
        datePicker.setOnClickListener {
            tracker.onClickInputDob(datePicker.text)
            // The dialog opens on today's date, not on the current dateOfBirth.
            val calendar = Calendar.getInstance()
            DatePickerDialog(this@RfidUserActivationFormActivity, { _, year, month, day ->
                dateOfBirth = String.format(Locale.US, DATE_OF_BIRTH_FORMAT, day, month + 1, year)
                datePicker.setText(dateOfBirth)
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
        }
        // Each of these reports the field's text only when the field gains focus. The name and
        // phone inputs have no such listener.
        idNumber.setOnFocusChangeListener { hasFocus -> if (hasFocus) tracker.onClickInputIdNumber(idNumber.inputText) }
        userEmail.setOnFocusChangeListener { hasFocus -> if (hasFocus) tracker.onClickInputEmail(userEmail.inputText) }
        address1.setOnFocusChangeListener { hasFocus -> if (hasFocus) tracker.onClickInputAddress1(address1.inputText) }
        address2.setOnFocusChangeListener { hasFocus -> if (hasFocus) tracker.onClickInputAddress2(address2.inputText) }
        postcode.setOnFocusChangeListener { hasFocus -> if (hasFocus) tracker.onClickInputPostcode(postcode.inputText) }
        city.setOnFocusChangeListener { hasFocus -> if (hasFocus) tracker.onClickInputCity(city.inputText) }
        // The tap is reported before validation, so it is tracked even when submit stops on a
        // missing field.
        userinfoSubmit.setOnClickListener {
            tracker.onClickBtnNext()
            submit()
        }
    }

    /**
     * Shows the names of items and, on a choice, calls onPicked with the chosen entry before
     * writing its name into view. The caller decides which code or name to keep.
     */
    private fun pick(view: DropDown, items: List<CustomerMasterData>?, onPicked: (CustomerMasterData) -> Unit) {
        // A null list means the customer record has not loaded; the tap then does nothing.
        val list = items ?: return
        AlertDialog.Builder(this)
            .setItems(list.map { it.name }.toTypedArray()) { _, which ->
                onPicked(list[which])
                view.setText(list[which].name)
            }
            .show()
    }

    /**
     * Maps a code to its display name for prefilling. When the list is null or has no entry with
     * that code, the code itself is shown. For example, a state code missing from states appears
     * as the raw code.
     */
    private fun nameOf(items: List<CustomerMasterData>?, code: String): String =
        items?.firstOrNull { it.code == code }?.name ?: code

    /** Marks the empty compulsory fields; address line 2 is optional. True when none is empty. */
    private fun checkCompulsory(): Boolean {
        // Stays true only if every check below passes. No check returns early, so every empty
        // field is marked at once.
        var valid = true
        listOf(binding.userName, binding.userPhoneNo, binding.userEmail, binding.idNumber,
            binding.address1, binding.postcode, binding.city).forEach { input: TNGDInput ->
            if (input.inputText.isBlank()) {
                input.setMessage(i18n.errorCompulsory())
                input.showError()
                valid = false
            } else {
                input.hideError()
            }
        }
        // Picker fields are judged by the stored value, not the text in the view; id type is
        // judged by its code. isEmpty is used here, so any non-empty loaded value passes.
        listOf(binding.idType to idTypeCode, binding.nationality to nationality, binding.datePicker to dateOfBirth,
            binding.gender to gender, binding.state to state, binding.country to country).forEach { (view, value) ->
            if (value.isEmpty()) {
                view.setErrorText(i18n.pleaseSelect())
                valid = false
            } else {
                // Null clears an error left from an earlier failed submit.
                view.setErrorText(null)
            }
        }
        return valid
    }

    private fun submit() {
        // An incomplete form sends nothing; the marks set by checkCompulsory are the only
        // feedback.
        if (!checkCompulsory()) return
        // Typed inputs are trimmed; picked values are sent as stored. The country code is not
        // editable here and comes from the loaded record, or is empty when none loaded.
        val customerInfo = with(binding) {
            CustomerInfo(
                name = userName.inputText.trim(),
                mobileNo = userPhoneNo.inputText.trim(),
                countryCode = customer?.countryCode.orEmpty(),
                email = userEmail.inputText.trim(),
                idTypeCode = idTypeCode,
                idType = this@RfidUserActivationFormActivity.idType,
                idNumber = idNumber.inputText.trim(),
                nationality = this@RfidUserActivationFormActivity.nationality,
                dateOfBirth = dateOfBirth,
                gender = this@RfidUserActivationFormActivity.gender,
                address1 = address1.inputText.trim(),
                address2 = address2.inputText.trim(),
                postcode = postcode.inputText.trim(),
                city = city.inputText.trim(),
                state = this@RfidUserActivationFormActivity.state,
                country = this@RfidUserActivationFormActivity.country,
            )
        }
        // Answered through onUpdateCustomerSuccess or onUpdateCustomerError.
        presenter.updateCustomer(
            loginStorage.getSessionId(), loginStorage.getLoginId(), loginStorage.getProgramCode(), customerInfo
        )
    }

    override fun onGetCustomerSuccess(result: GetRfidCustomerResult, rfidStorage: RfidStorage) {
        // Kept so the pickers can offer its master lists and submit can read its country code.
        customer = result
        // Seeding the kept values from the record lets checkCompulsory pass for fields the record
        // already has, without the user picking them again.
        idTypeCode = result.idTypeCode
        idType = result.idType
        nationality = result.nationality
        state = result.state
        country = result.country
        gender = result.gender
        dateOfBirth = result.dateOfBirth
        with(binding) {
            userName.setInputText(result.name)
            userPhoneNo.setInputText(result.mobileNo)
            countryCode.setText(result.countryCode)
            userEmail.setInputText(result.email)
            // Id type is shown as the record gives it, while nationality, state and country go
            // through nameOf because the record holds their codes.
            idType.setText(result.idType)
            idNumber.setInputText(result.idNumber)
            nationality.setText(nameOf(result.nationalities, result.nationality))
            datePicker.setText(result.dateOfBirth)
            gender.setText(result.gender)
            address1.setInputText(result.address1)
            address2.setInputText(result.address2)
            postcode.setInputText(result.postcode)
            city.setInputText(result.city)
            state.setText(nameOf(result.states, result.state))
            country.setText(nameOf(result.countries, result.country))
        }
    }

    /**
     * The form stays empty, and customer stays null, so the list pickers keep doing nothing.
     */
    override fun onGetCustomerError(error: String) {
        showToast(error)
    }

    override fun onUpdateVehicleSuccess(result: MpResult) {
        // RESULT_OK reaches a caller that started this page for a result; then the page closes.
        setResult(RESULT_OK)
        finish()
    }

    override fun onUpdateVehicleError(error: String) {
        showToast(error)
    }

    override fun onUpdateCustomerSuccess(result: MpResult) {
        // Finishing after navigating takes this form off the back stack, so going back from the
        // vehicle step does not return here.
        navigateTo(RfidRegisterVehicleFormActivity.getStartIntent(this))
        finish()
    }

    override fun onUpdateCustomerError(error: String) {
        showToast(error)
    }

    /** After a failed update the user stays on the form; after a failed load the page closes. */
    override fun onLimit(isStay: Boolean) {
        // With isStay false, the page finishes only when the limit dialog is dismissed, not when
        // it is shown.
        showLimitDialog(dismissListener = DialogInterface.OnDismissListener { if (!isStay) finish() })
    }
}
