/*
 * Holds the state of a card-order delivery form and checks it field by field. emitInputText and
 * emitAddressLabelSelection store each raw value and set a per-field validity StateFlow. Those
 * flows are combined into isReviewOrderButtonEnabled. Each field check also pushes an (InputState,
 * InputField) pair to inputFieldState through updateInputState. Reference data such as countries,
 * states and product info is read from the CardOrderCheckOut stored in the SavedStateHandle.
 * provideDeliveryProfile and provideDeliveryInformation build the outgoing models from the stored
 * values.
 */
package my.com.dorrevia.transportation.card.ui.order.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.library.utils.InputState
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.transportation.card.data.model.CardOrderCheckOut
import my.com.dorrevia.transportation.card.ui.order.deliveryinformation.AddressLabelSelect
import my.com.dorrevia.transportation.card.ui.order.deliveryinformation.DeliveryInformation
import my.com.dorrevia.transportation.card.ui.order.deliveryinformation.InputField
import my.com.dorrevia.transportation.card.ui.order.deliveryinformation.InputField.ADDRESS_1
import my.com.dorrevia.transportation.card.ui.order.deliveryinformation.InputField.ADDRESS_2
import my.com.dorrevia.transportation.card.ui.order.deliveryinformation.InputField.CITY
import my.com.dorrevia.transportation.card.ui.order.deliveryinformation.InputField.EMAIL
import my.com.dorrevia.transportation.card.ui.order.deliveryinformation.InputField.MOBILE_NUMBER
import my.com.dorrevia.transportation.card.ui.order.deliveryinformation.InputField.POSTCODE
import my.com.dorrevia.transportation.card.ui.order.deliveryinformation.InputField.RECEIVER_NAME
import my.com.dorrevia.transportation.card.ui.order.deliveryinformation.InputField.STATE
import my.com.dorrevia.transportation.card.ui.order.processor.validateAddress1
import my.com.dorrevia.transportation.card.ui.order.processor.validateAddress2
import my.com.dorrevia.transportation.card.ui.order.processor.validateCity
import my.com.dorrevia.transportation.card.ui.order.processor.validateEmail
import my.com.dorrevia.transportation.card.ui.order.processor.validateMobileNumber
import my.com.dorrevia.transportation.card.ui.order.processor.validatePostcode
import my.com.dorrevia.transportation.card.ui.order.processor.validateReceiverName
import my.com.dorrevia.transportation.card.ui.order.processor.validateState
import my.com.dorrevia.transportation.common.data.model.CardOrderDeliveryProfile
import my.com.dorrevia.transportation.common.data.model.CustomerMasterData
import my.com.dorrevia.transportation.common.data.model.ProductInfo
import my.com.dorrevia.transportation.common.util.MasterDataUtil

@HiltViewModel
class CardOrderDeliveryInfoEditViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Hilt uses this constructor, so the combined validity flow runs on Dispatchers.IO unless the
     * primary constructor is called with another dispatcher.
     */
    @Inject
    constructor(savedStateHandle: SavedStateHandle) : this(savedStateHandle, Dispatchers.IO)

    /**
     * Used only in provideDeliveryProfile, to fill in the account id.
     */
    private val loginStorage: ILoginStorage = provider(ILoginStorage::class.java)

    /**
     * Only the latest pair is held, but each setValue is delivered to an active observer, so every
     * field check shows up there.
     */
    private val _inputFieldState = MutableLiveData<Pair<InputState, InputField>>()
    val inputFieldState: LiveData<Pair<InputState, InputField>> = _inputFieldState

    /**
     * Stored without '+' characters because setMobileCountryCode strips them, for example "+65"
     * becomes "65".
     */
    private val _mobileCountryCode = MutableStateFlow("")
    val mobileCountryCode: StateFlow<String> = _mobileCountryCode

    private var addressLabel: AddressLabelSelect? = null

    private var receiverName: String? = null
    /**
     * The second element is the country code passed with the input. Until the first MOBILE_NUMBER
     * input it stays "MYS", and validateAllFields checks the number against that value.
     */
    private var mobileNumber: Pair<String?, String> = Pair(null, "MYS")
    private var emailAddress: String? = null

    private var address1: String? = null

    private var address2: String? = null

    private var city: String? = null

    private var state: String? = null

    /**
     * Same shape as mobileNumber: (postcode text, country code), with "MYS" until the first
     * POSTCODE input.
     */
    private var postCode: Pair<String?, String> = Pair(null, "MYS")

    private val _receiverNameValid = MutableStateFlow(false)

    private val _mobileNumberValid = MutableStateFlow(false)

    private val _emailAddressValid = MutableStateFlow(false)

    private val _address1Valid = MutableStateFlow(false)

    private val _address2Valid = MutableStateFlow(false)

    private val _cityValid = MutableStateFlow(false)

    private val _stateValid = MutableStateFlow(false)

    private val _postCodeValid = MutableStateFlow(false)

    private val _addressLabelValid = MutableStateFlow(false)

    /**
     * Uses the vararg combine, so the lambda gets a Boolean array of all nine flags. Every flag
     * starts false, so this emits false until each field has passed a check at least once.
     */
    val isReviewOrderButtonEnabled: Flow<Boolean> = combine(
        _receiverNameValid,
        _mobileNumberValid, _emailAddressValid, _addressLabelValid,
        _address1Valid, _address2Valid, _cityValid, _stateValid, _postCodeValid
    ) {
        it.all { valid -> valid }
    }.flowOn(dispatcher)

    /**
     * A null selection is stored and marks the label as invalid.
     */
    fun emitAddressLabelSelection(selectedLabel: AddressLabelSelect?) {
        addressLabel = selectedLabel
        _addressLabelValid.value = validateAddressLabel(selectedLabel)
    }

    /**
     * countryCode is used only for MOBILE_NUMBER and POSTCODE and is ignored for other fields. The
     * text is stored before it is checked, so invalid input is still kept and later copied out by
     * the provide methods. This must run on the main thread because the checks set LiveData.value.
     */
    fun emitInputText(
        inputText: String,
        inputField: InputField,
        countryCode: String,
    ) {
        when (inputField) {
            RECEIVER_NAME -> {
                receiverName = inputText
                _receiverNameValid.value = validateReceiverName(inputField, inputText)
            }
            MOBILE_NUMBER -> {
                mobileNumber = Pair(inputText, countryCode)
                _mobileNumberValid.value = validateMobileNumber(inputField, inputText, countryCode)
            }
            EMAIL -> {
                emailAddress = inputText
                _emailAddressValid.value = validateEmail(inputField, inputText)
            }
            ADDRESS_1 -> {
                address1 = inputText
                _address1Valid.value = validateAddress1(inputField, inputText)
            }
            ADDRESS_2 -> {
                address2 = inputText
                _address2Valid.value = validateAddress2(inputField, inputText)
            }
            CITY -> {
                city = inputText
                _cityValid.value = validateCity(inputField, inputText)
            }
            STATE -> {
                state = inputText
                _stateValid.value = validateState(inputField, inputText)
            }
            POSTCODE -> {
                postCode = Pair(inputText, countryCode)
                _postCodeValid.value = validatePostcode(inputField, inputText, countryCode)
            }
        }
    }

    /**
     * These values are read once during construction, in declaration order, and are not refreshed
     * if the handle changes later. Each one is null when no CardOrderCheckOut is stored.
     * countryList and the private lists below read deliveryInformation, so they must stay below
     * it.
     */
    val deliveryInformation = getCardOrderCheckOut()?.deliveryInformation
    val deliveryProfile = getCardOrderCheckOut()?.deliveryProfile
    val countryList = deliveryInformation?.countries
    val productInfo: ProductInfo? = getCardOrderCheckOut()?.productInfo
    private val productCode = getCardOrderCheckOut()?.productInfo?.product?.productCode

    private val countryStatesList = deliveryInformation?.countryStates

    private val statesList = deliveryInformation?.states

    /**
     * Copies only the names, keeping their order. An empty input gives an empty list.
     */
    fun getStateNameDisplay(stateList: List<CustomerMasterData>): ArrayList<String> {
        val dataList = ArrayList<String>()
        for (item in stateList) {
            dataList.add(item.name)
        }
        return dataList
    }

    fun mapCountryCode(mobileCountryCode: String?): String {
        return MasterDataUtil.mapCountryCode(mobileCountryCode)
    }

    /**
     * Either test is enough. For example, country "MYS" with code "+65" gives true.
     */
    fun isSingaporeAddress(
        mobileCountryCode: String?,
        country: String,
    ): Boolean {
        return isCountrySingapore(country) || isSingaporeCountryCode(mobileCountryCode)
    }

    /**
     * Removes every '+', not just a leading one. For example, "+65" becomes "65".
     */
    fun setMobileCountryCode(selectedCode: String) {
        val filteredInput = selectedCode.filter { it != '+' }
        _mobileCountryCode.value = filteredInput
    }

    /**
     * Returns true when the handle has no CardOrderCheckOut under the key, which also means the
     * properties above are null.
     */
    fun initExtra(): Boolean {
        return getCardOrderCheckOut() == null
    }

    private fun getCardOrderCheckOut() =
        savedStateHandle.get<CardOrderCheckOut>("cardOrderCheckOut")

    /**
     * addressType is "H" only for HOME; any other label, including null, gives "O". The state is
     * not sent as typed. It is passed, with the state list for the current mobile country code and
     * product, to MasterDataUtil.getCustomerCode. slaDelivery falls back to 0 when there is no
     * delivery profile.
     */
    fun provideDeliveryProfile(): CardOrderDeliveryProfile {
        return CardOrderDeliveryProfile().apply {
            accountId = loginStorage.getAccountId()
            fullName = receiverName
            mobileCountryCode = _mobileCountryCode.value
            mobileNo = mobileNumber.first
            email = emailAddress
            addressType = if (addressLabel == AddressLabelSelect.HOME) "H" else "O"
            address1 = this@CardOrderDeliveryInfoEditViewModel.address1
            address2 = this@CardOrderDeliveryInfoEditViewModel.address2
            state = MasterDataUtil.getCustomerCode(
                MasterDataUtil.getStateList(_mobileCountryCode.value, countryStatesList, productCode),
                this@CardOrderDeliveryInfoEditViewModel.state.toValidString()
            )
            city = this@CardOrderDeliveryInfoEditViewModel.city
            postcode = postCode.first
            country = mapCountryCode(_mobileCountryCode.value)
            slaDelivery = deliveryProfile?.slaDelivery ?: 0
            trackingPrefix = deliveryProfile?.trackingPrefix
        }
    }

    /**
     * Accepts the code with or without '+'. The stored flow value has no '+', so "65" is the form
     * it compares. Any other value returns false.
     */
    fun isSingaporeCountryCode(mobileCountryCode: String?): Boolean {
        return when (mobileCountryCode) {
            "+60" -> false
            "60" -> false
            "65" -> true
            "+65" -> true
            else -> false
        }
    }

    /**
     * Matches exactly, so only "SGP" returns true. Lower case or any other value returns false.
     */
    fun isCountrySingapore(country: String): Boolean {
        return when (country) {
            "MYS" -> false
            "SGP" -> true
            else -> false
        }
    }

    /**
     * Returns isValid unchanged, so the callbacks below publish the input state without changing
     * the validity result.
     */
    private fun updateInputState(
        inputField: InputField,
        state: InputState,
        isValid: Boolean,
    ): Boolean {
        _inputFieldState.value = Pair(state, inputField)
        return isValid
    }

    /**
     * The call inside is the imported processor function with a callback, not this private
     * overload. The callback reports the state for this field.
     */
    private fun validateReceiverName(
        inputField: InputField,
        receiverName: String?,
    ): Boolean {
        return validateReceiverName(
            receiverName
        ) { state, isValid: Boolean ->
            updateInputState(inputField, state, isValid)
        }
    }

    /**
     * A null country code is passed through toValidString before it reaches the processor.
     */
    private fun validateMobileNumber(
        inputField: InputField,
        mobileNumber: String?,
        countryCode: String?,
    ): Boolean {
        return validateMobileNumber(
            mobileNumber,
            countryCode.toValidString()
        ) { state, isValid ->
            updateInputState(inputField, state, isValid)
        }
    }

    private fun validateEmail(inputField: InputField, emailAddress: String?): Boolean {
        return validateEmail(
            emailAddress
        ) { state, isValid ->
            updateInputState(inputField, state, isValid)
        }
    }

    private fun validateAddress1(inputField: InputField, address1: String?): Boolean {
        return validateAddress1(
            address1
        ) { state, isValid ->
            updateInputState(inputField, state, isValid)
        }
    }

    private fun validateAddress2(inputField: InputField, address2: String?): Boolean {
        return validateAddress2(
            address2
        ) { state, isValid ->
            updateInputState(inputField, state, isValid)
        }
    }

    private fun validateCity(inputField: InputField, city: String?): Boolean {
        return validateCity(
            city
        ) { state, isValid ->
            updateInputState(inputField, state, isValid)
        }
    }

    /**
     * Inside the lambda, state is the InputState parameter; it hides both the string argument and
     * the state property.
     */
    private fun validateState(inputField: InputField, state: String?): Boolean {
        return validateState(
            state
        ) { state, isValid ->
            updateInputState(inputField, state, isValid)
        }
    }

    private fun validatePostcode(
        inputField: InputField,
        postcode: String?,
        country: String?,
    ): Boolean {
        return validatePostcode(
            postcode,
            country
        ) { state, isValid ->
            updateInputState(inputField, state, isValid)
        }
    }

    /**
     * Only checks for null, and unlike the text fields it does not publish an input state.
     */
    private fun validateAddressLabel(addressLabel: AddressLabelSelect?): Boolean {
        return addressLabel != null
    }

    /**
     * Unlike provideDeliveryProfile, the state here is the stored text, not a looked-up code. The
     * country name comes from getCountryName using the current mobile country code. addressType
     * uses the same "H"/"O" rule.
     */
    fun provideDeliveryInformation(): DeliveryInformation {
        return DeliveryInformation(
            name = receiverName.toValidString(),
            mobileNo = mobileNumber.first.toValidString(),
            countryCode = _mobileCountryCode.value.toValidString(),
            email = emailAddress.toValidString(),
            address1 = address1.toValidString(),
            address2 = address2.toValidString(),
            postcode = postCode.first.toValidString(),
            city = city.toValidString(),
            state = state.toValidString(),
            country = getCountryName(_mobileCountryCode.value, countryList),
            countries = countryList,
            states = statesList,
            countryStates = countryStatesList,
            addressType = if (addressLabel == AddressLabelSelect.HOME) "H" else "O"
        )
    }

    /**
     * Each entry is the name, a space, then the code. For example, name "A" with code "1" gives "A
     * 1".
     */
    fun getCountryCodeDisplay(mobileCountryCode: List<CustomerMasterData>) =
        mobileCountryCode.map {
            "${it.name} ${it.code}"
        }.toCollection(ArrayList())

    /**
     * When the list is null or empty, the result is "MALAYSIA" whatever the code. Otherwise the
     * code goes through mapCountryCode and the name is looked up in the list. countries has no
     * default, so callers skipping countryCode must pass countries by name.
     */
    fun getCountryName(countryCode: String? = null, countries: List<CustomerMasterData>?): String {
        return if (countries?.isNotEmpty() == true) {
            MasterDataUtil.getCustomerName(
                countries,
                mapCountryCode(countryCode)
            )
        } else "MALAYSIA"
    }

    /**
     * Uses the same country-state list and product code that provideDeliveryProfile uses for its
     * state lookup.
     */
    fun getStateList(
        countryCode: String? = null,
    ) = MasterDataUtil.getStateList(countryCode, countryStatesList, productCode)

    /**
     * This revalidates all fields from the stored values, including fields never typed into, which
     * are checked as null.
     */
    fun validateAllFields() {
        _receiverNameValid.value = validateReceiverName(RECEIVER_NAME, receiverName)
        _mobileNumberValid.value = validateMobileNumber(
            MOBILE_NUMBER,
            mobileNumber.first,
            mobileNumber.second
        )
        _emailAddressValid.value = validateEmail(EMAIL, emailAddress)
        _address1Valid.value = validateAddress1(ADDRESS_1, address1)
        _address2Valid.value = validateAddress2(ADDRESS_2, address2)
        _cityValid.value = validateCity(CITY, city)
        _stateValid.value = validateState(STATE, state)
        _postCodeValid.value = validatePostcode(POSTCODE, postCode.first, postCode.second)
        // The label check publishes no input state, so the last inputFieldState value after this
        // method comes from the POSTCODE check.
        _addressLabelValid.value = validateAddressLabel(addressLabel)
    }
}
