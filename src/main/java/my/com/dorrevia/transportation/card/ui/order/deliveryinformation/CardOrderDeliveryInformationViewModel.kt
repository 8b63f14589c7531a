/*
 * Holds the state of the card order delivery-address form and runs its two remote calls. Each text
 * input goes through emitInputText, which stores the value, runs the matching validator, posts the
 * result to the input-field LiveData and sets a per-field valid flag. Those flags combine into
 * isReviewOrderButtonEnabled. rpcGetCustomerDetail loads saved customer details plus country and
 * state data, caching them in CardOrderStorage. rpcQuoteCalculate fetches order fees and stores
 * the quotation id and product regex under productCode so a later quote can reuse them.
 * provideDeliveryProfile then packs the current values and the last shipping attributes into the
 * profile.
 */
package my.com.dorrevia.transportation.card.ui.order.deliveryinformation

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.ArrayList
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.dialogs.generalerrordialog.GeneralErrorState
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.StringUtils
import my.com.dorrevia.common.util.fromJson
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.library.utils.InputState
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.transportation.card.data.ICardOrderRepository
import my.com.dorrevia.transportation.card.data.model.CardProductInformation
import my.com.dorrevia.transportation.card.data.model.QuoteCalculate
import my.com.dorrevia.transportation.card.data.model.ShippingAttrs
import my.com.dorrevia.transportation.card.data.source.local.CardOrderStorage
import my.com.dorrevia.transportation.card.ui.order.common.GetCustomerDetailState
import my.com.dorrevia.transportation.card.ui.order.common.QuoteCalculateError
import my.com.dorrevia.transportation.card.ui.order.common.QuoteCalculateState
import my.com.dorrevia.transportation.card.ui.order.processor.validateAddress1
import my.com.dorrevia.transportation.card.ui.order.processor.validateAddress2
import my.com.dorrevia.transportation.card.ui.order.processor.validateCity
import my.com.dorrevia.transportation.card.ui.order.processor.validateEmail
import my.com.dorrevia.transportation.card.ui.order.processor.validateMobileNumber
import my.com.dorrevia.transportation.card.ui.order.processor.validatePostcode
import my.com.dorrevia.transportation.card.ui.order.processor.validateReceiverName
import my.com.dorrevia.transportation.card.ui.order.processor.validateState
import my.com.dorrevia.transportation.common.TransportationAmcsCenter
import my.com.dorrevia.transportation.common.data.model.CardOrderDeliveryProfile
import my.com.dorrevia.transportation.common.data.model.CustomerMasterData
import my.com.dorrevia.transportation.common.data.model.OrderPriceQuote
import my.com.dorrevia.transportation.common.data.model.Product
import my.com.dorrevia.transportation.common.data.source.local.getStringWithDefault
import my.com.dorrevia.transportation.common.data.source.remote.CountryState
import my.com.dorrevia.transportation.common.data.source.remote.GetCustomerRequest
import my.com.dorrevia.transportation.common.data.source.remote.GetCustomerResult
import my.com.dorrevia.transportation.common.data.source.remote.GetOrderFeesRequest
import my.com.dorrevia.transportation.common.data.source.remote.GetOrderFeesResult
import my.com.dorrevia.transportation.common.util.JsonStringUtil
import my.com.dorrevia.transportation.common.util.MasterDataUtil

/**
 * 错误码：ILLEGAL_STATE
 */
const val ERROR_CODE_ILLEGAL_STATE = "ME006003"
/**
 * 地址最多长度
 */
const val MAX_LENGTH_ADDRESS = 50
/**
 * 城市最多长度
 */
const val MAX_LENGTH_CITY = 30
/**
 * E邮最多长度
 */
const val MAX_LENGTH_EMAIL = 50
/**
 * 手机号码最多长度 - 马来西亚
 */
const val MAX_LENGTH_MOBILE_MY = 10
/**
 * 手机号码最多长度 - 新加坡
 */
const val MAX_LENGTH_MOBILE_SG = 8
/**
 * 用户名最多长度
 */
const val MAX_LENGTH_NAME = 100
/**
 * 邮政编码最多长度 - 马来西亚
 */
const val MAX_LENGTH_POSTCODE_MY = 5
/**
 * 邮政编码最多长度 - 新加坡
 */
const val MAX_LENGTH_POSTCODE_SG = 6
/**
 * 手机号码最少长度 - 马来西亚
 */
const val MIN_LENGTH_MOBILE_MY = 9
/**
 * 邮政编码最少长度 - 马来西亚
 */
const val MIN_LENGTH_POSTCODE_MY = 5
/**
 * 邮政编码最少长度 - 新加坡
 */
const val MIN_LENGTH_POSTCODE_SG = 6

@HiltViewModel
class CardOrderDeliveryInformationViewModel(
    private val repo: ICardOrderRepository,
    private val storage: CardOrderStorage,
    private val savedStateHandle: SavedStateHandle,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Each LiveData pair keeps the mutable side private and exposes the read-only side through a
     * getter function further down.
     */
    private val _getCustomerDetailState = MutableLiveData<GetCustomerDetailState>()
    private val getCustomerDetailState: LiveData<GetCustomerDetailState> = _getCustomerDetailState

    /**
     * Set to Loading before a fee request. It then becomes a Success carrying a QuoteCalculate, or
     * a Failure wrapping a GeneralErrorState.
     */
    private val _quoteCalculateState = MutableLiveData<QuoteCalculateState<QuoteCalculateError>>()
    private val quoteCalculateState: LiveData<QuoteCalculateState<QuoteCalculateError>> =
        _quoteCalculateState

    /**
     * Carries the latest validation result, tagged with the field it belongs to; every field
     * validator writes here through updateInputState.
     */
    private val _inputFieldState = MutableLiveData<Pair<InputState, InputField>>()
    private val inputFieldState: LiveData<Pair<InputState, InputField>> = _inputFieldState

    /**
     * A custom getter, so referring to the backing flow declared on the next line works despite
     * the order.
     */
    val mobileCountryCode: StateFlow<String> get() = _mobileCountryCode
    /**
     * Holds the dialling code without '+', since setMobileCountryCode strips it; it stays empty
     * until the screen sets a code.
     */
    private val _mobileCountryCode = MutableStateFlow("")
    private val _receiverName = MutableStateFlow<String?>(null)
    /**
     * The number is paired with the country it was typed under, so validateAllFields revalidates
     * with the same country rule; it starts as no number with "MYS".
     */
    private val _mobileNumber = MutableStateFlow<Pair<String?, String>>(Pair(null, "MYS"))
    private val _emailAddress = MutableStateFlow<String?>(null)
    private val _address1 = MutableStateFlow<String?>(null)
    private val _address2 = MutableStateFlow<String?>(null)
    private val _city = MutableStateFlow<String?>(null)
    private val _state = MutableStateFlow<String?>(null)
    /**
     * Paired with its country like the mobile number, because the constants above give different
     * postcode lengths per country.
     */
    private val _postCode = MutableStateFlow<Pair<String?, String>>(Pair(null, "MYS"))
    private val _addressLabel = MutableStateFlow<AddressLabelSelect?>(null)

    /**
     * Every flag starts false, so the review button stays disabled until each field has been
     * validated at least once.
     */
    private val _receiverNameValid = MutableStateFlow(false)
    private val _mobileNumberValid = MutableStateFlow(false)
    private val _emailAddressValid = MutableStateFlow(false)
    private val _address1Valid = MutableStateFlow(false)
    private val _address2Valid = MutableStateFlow(false)
    private val _cityValid = MutableStateFlow(false)
    private val _stateValid = MutableStateFlow(false)
    private val _postCodeValid = MutableStateFlow(false)
    private val _addressLabelValid = MutableStateFlow(false)

    // Enabled only when every field is valid
    val isReviewOrderButtonEnabled: Flow<Boolean> = combine(
        _receiverNameValid,
        _mobileNumberValid,
        _emailAddressValid,
        _addressLabelValid,
        _address1Valid,
        _address2Valid,
        _cityValid,
        _stateValid,
        _postCodeValid
    ) { validFields ->
        validFields.all { it }
    }.flowOn(dispatcher)


    /**
     * Filled by processCustomerDetail or setCountryList; null before either runs.
     */
    private var countryList: List<CustomerMasterData>? = null

    /**
     * The unfiltered country and state list from the last customer response or its cache;
     * statesList and getStateList derive filtered lists from it.
     */
    private var countryStatesList: List<CountryState>? = null

    /**
     * Reloaded from storage at the start of each quote request, replaced by a successful quote,
     * and cleared on the illegal-state error.
     */
    private var quotationId: String? = null
    /**
     * Set by the latest successful quote; provideDeliveryProfile reads the SLA and tracking prefix
     * from it.
     */
    private var shippingAttrs: ShippingAttrs? = null
    /**
     * Property initialisers run in declaration order after the constructor properties are
     * assigned, so savedStateHandle can be read here.
     */
    private var product: Product? = getProductInformation()?.product
    /**
     * Falls back to an empty string when no product information was passed; it also serves as the
     * storage key for the quotation id and regex.
     */
    var productCode: String =
        (getProductInformation()?.productCode ?: "")
    /**
     * Zero when no product information was passed.
     */
    private var productQuantity: Long = (getProductInformation()?.quantity ?: 0)
    private var statesList: List<CustomerMasterData>? = null
    /**
     * Read once at construction. processMobileCountryCode calls first() on this list, which throws
     * if it is empty.
     */
    private val mobileCountryCodeList = TransportationAmcsCenter.getEv2PurchaseMobileCountryCode()
    private val loginStorage: ILoginStorage = provider(ILoginStorage::class.java)

    /**
     * Reads the product passed under the "cardProductInformation" key; each of the three
     * properties above calls it separately.
     */
    private fun getProductInformation(): CardProductInformation? =
        savedStateHandle.get<CardProductInformation>("cardProductInformation")

    // The stored quotation is reused only when the product regex still matches the selected country and state
    private fun getQuotationIdForRequest(): String? = with(storage) {
        // Inside with(storage), these local copies shadow the properties, so getProductRegex below
        // is storage's method called with the view model's product code.
        val quotationId = quotationId
        val productCode = productCode
        // Three cases drop the id: nothing is stored, no regex is saved for the product, or the
        // regex fails against the current country-state code. For example, an empty saved regex
        // makes the request carry no quotation id.
        return if (quotationId.isNullOrEmpty() ||
            getProductRegex(productCode).isEmpty() ||
            !StringUtils.validation(getProductRegex(productCode), getCountryStateCode())
        ) {
            null
        } else {
            // A qualified reference to the view model property, which holds the same value as the
            // local copy.
            this@CardOrderDeliveryInformationViewModel.quotationId
        }
    }

    /**
     * Turns the selected state name into its code through statesList and prefixes the mapped
     * country code. For example, if the mapping yields "MYS" and the state code is "10", the
     * result is "MYS10".
     */
    private fun getCountryStateCode(): String {
        val stateCode =
            MasterDataUtil.getCustomerCode(statesList, _state.value.toValidString())
        return mapCountryCode(_mobileCountryCode.value).plus(stateCode)
    }

    /**
     * Only ME006003, the same value as ERROR_CODE_ILLEGAL_STATE, clears the quotation, both in
     * memory and in storage under the product code, so the next rpcQuoteCalculate sends none. For
     * every code the caller gets an UnknownError failure.
     */
    private fun handleQuoteCalculateError(errorCode: String?): QuoteCalculateState<QuoteCalculateError> {
        if (errorCode == "ME006003") {
            if (!quotationId.isNullOrEmpty()) {
                quotationId = null
                storage.setQuotationId(productCode, null)
            }
        }
        return QuoteCalculateState.Failure(QuoteCalculateError(GeneralErrorState.UnknownError))
    }

    /**
     * Runs on the worker dispatcher inside rpcGetCustomerDetail. The order of steps matters:
     * statesList is built from countryStates, and the saved state is checked against statesList
     * before the DeliveryInformation is built.
     */
    private fun processCustomerDetail(result: GetCustomerResult): GetCustomerDetailState {
        val mobileCountryCode = processMobileCountryCode(result.countryCode)
        val countryStatesResult = result.countryStates
        var countryStates: List<CountryState> =
            if (countryStatesResult.isNullOrEmpty()) {
                ArrayList()
            } else {
                // Caches the fresh list as JSON, so a later response without states can fall back
                // on it.
                storage.putString("countryStates", countryStatesResult.toJson())
                countryStatesResult
            }
        // Fall back to the cached states when the response has none
        if (countryStates.isEmpty()) {
            val cachedCountryStates = storage.getStringWithDefault("countryStates")
            if (!TextUtils.isEmpty(cachedCountryStates)) {
                // Read back with fastjson and wrapped in an ArrayList to match the declared list
                // type.
                countryStates = ArrayList(JSON.parseArray(cachedCountryStates, CountryState::class.java))
            }
        }
        countryStatesList = countryStates
        // States narrowed by the corrected country code and by the product.
        statesList = MasterDataUtil.getStateList(mobileCountryCode, countryStates, productCode)
        // Country data goes through MasterDataUtil together with storage and the "countries" key.
        countryList = MasterDataUtil.processCustomer(
            result.countries, storage, "countries"
        )
        // putStringIfEmpty keeps values already stored, so these two lines only seed storage the
        // first time.
        storage.putStringIfEmpty("mobileCountryCode", mobileCountryCode)
        storage.putStringIfEmpty("mobileNumber", result.mobileNo)

        // A saved state name that is missing from the product's state list is dropped, leaving the
        // state field empty.
        val deliveryState =
            if (MasterDataUtil.isCustomerNameExist(statesList, result.state)) result.state else null

        // Through getCountryName, the country name falls back to "MALAYSIA" when countryList is
        // null or empty.
        val deliveryInformation = DeliveryInformation(
            result.name,
            result.mobileNo,
            mobileCountryCode,
            result.email,
            result.address1,
            result.address2,
            result.postcode,
            result.city,
            deliveryState ?: "",
            getCountryName(mobileCountryCode, countryList),
            countryList,
            statesList,
            countryStates
        )
        return GetCustomerDetailState.Success(deliveryInformation)
    }

    // Keeps the code if any configured entry contains it, otherwise falls back to the first entry
    private fun processMobileCountryCode(mobileCountryCode: String): String {
        // A code survives when at least one configured entry contains it. Otherwise it gets
        // replaced by the fallback.
        val validCode = if (mobileCountryCodeList.none { it.code.contains(mobileCountryCode) }) {
            null
        } else {
            mobileCountryCode
        }
        // Example: if the configured codes are "+60" and "+65", an input of "60" is kept. An input
        // of "44" matches neither and becomes "60", the first entry with '+' removed.
        return validCode ?: mobileCountryCodeList.first().code.replace("+", "")
    }

    /**
     * Runs on the worker dispatcher. It parses the price quote and the shippingAttrs JSON from
     * orderParams, and stores the quotation id and the product's regex so later requests can reuse
     * the quotation. It returns a copy of the result with the parsed quote attached.
     */
    private fun processProductQuote(result: GetOrderFeesResult): QuoteCalculateState<QuoteCalculateError> {
        val orderParamsInternal: OrderPriceQuote? = JsonStringUtil.convertOrderPrice(result.priceQuote)
        val orderParams: Map<String, String>? = result.orderParams
        val shippingAttrsString = orderParams?.get("shippingAttrs")
        val shippingAttrs =
            if (shippingAttrsString.isNullOrEmpty()) {
                null
            } else {
                // Unparseable JSON is logged and treated like missing attributes, so the quote
                // still succeeds, just without shipping data.
                try {
                    shippingAttrsString.fromJson(ShippingAttrs::class.java)
                } catch (e: Exception) {
                    LogUtils.e(e, true)
                    null
                }
            }
        this.shippingAttrs = shippingAttrs
        this.quotationId = result.quotationId
        // Both writes are keyed by productCode; when no attributes were parsed, a null regex is
        // passed to setProductRegex.
        storage.setQuotationId(productCode, quotationId)
        storage.setProductRegex(productCode, this.shippingAttrs?.regExpr)

        // A new result object is built instead of returning the response, with priceQuoteInternal
        // added.
        val orderFees = GetOrderFeesResult()
        orderFees.quotationId = this.quotationId
        orderFees.quantity = result.quantity
        orderFees.orderParams = result.orderParams
        orderFees.priceQuote = result.priceQuote
        orderFees.priceQuoteInternal = orderParamsInternal
        orderFees.totalAmount = result.totalAmount

        val quoteCalculate = QuoteCalculate(orderFees, shippingAttrs)
        return QuoteCalculateState.Success(quoteCalculate)
    }

    /**
     * Publishes the field's state and returns isValid unchanged, so each validator callback both
     * updates the UI and yields the boolean stored in the valid flag. It uses setValue, so it must
     * run on the main thread.
     */
    private fun updateInputState(
        inputField: InputField,
        state: InputState,
        isValid: Boolean
    ): Boolean {
        _inputFieldState.value = Pair(state, inputField)
        return isValid
    }

    /**
     * Each wrapper below feeds a shared validator and routes its callback through
     * updateInputState, tagged with the given field. The parameter is named addressLabel in all of
     * them but holds whichever field is being validated.
     */
    private fun validateAddress1(addressLabel: InputField, address1: String?): Boolean =
        validateAddress1(address1) { state, error ->
            updateInputState(addressLabel, state, error)
        }

    private fun validateAddress2(addressLabel: InputField, address2: String?): Boolean =
        validateAddress2(address2) { state, error ->
            updateInputState(addressLabel, state, error)
        }

    /**
     * Only null is invalid; no InputState is posted for the label.
     */
    private fun validateAddressLabel(selectedLabel: AddressLabelSelect?): Boolean =
        selectedLabel != null

    private fun validateCity(addressLabel: InputField, city: String?): Boolean =
        validateCity(city) { state, error ->
            updateInputState(addressLabel, state, error)
        }

    private fun validateEmail(addressLabel: InputField, email: String?): Boolean =
        validateEmail(email) { state, error ->
            updateInputState(addressLabel, state, error)
        }

    /**
     * A null country is turned into a string by toValidString before validation.
     */
    private fun validateMobileNumber(
        addressLabel: InputField,
        mobileNumber: String?,
        country: String?
    ): Boolean = validateMobileNumber(mobileNumber, country.toValidString()) { state, error ->
        updateInputState(addressLabel, state, error)
    }

    private fun validatePostcode(addressLabel: InputField, postcode: String?, country: String?): Boolean =
        validatePostcode(postcode, country) { state, error ->
            updateInputState(addressLabel, state, error)
        }

    private fun validateReceiverName(addressLabel: InputField, name: String?): Boolean =
        validateReceiverName(name) { state, error ->
            updateInputState(addressLabel, state, error)
        }

    private fun validateState(addressLabel: InputField, state: String?): Boolean =
        validateState(state) { inputState, error ->
            updateInputState(addressLabel, inputState, error)
        }

    /**
     * A null selection sets the label flag to false, which disables the review button.
     */
    fun emitAddressLabelSelection(selectedLabel: AddressLabelSelect?) {
        _addressLabel.value = selectedLabel
        _addressLabelValid.value = validateAddressLabel(selectedLabel)
    }

    /**
     * countryCode is stored only with the mobile number and the postcode, the two fields validated
     * with a country; the other fields ignore it.
     */
    fun emitInputText(inputText: String, inputField: InputField, countryCode: String) {
        when (inputField) {
            InputField.RECEIVER_NAME -> {
                _receiverName.value = inputText
                _receiverNameValid.value = validateReceiverName(inputField, inputText)
            }
            InputField.MOBILE_NUMBER -> {
                _mobileNumber.value = Pair(inputText, countryCode)
                _mobileNumberValid.value =
                    validateMobileNumber(inputField, inputText, countryCode)
            }
            InputField.EMAIL -> {
                _emailAddress.value = inputText
                _emailAddressValid.value = validateEmail(inputField, inputText)
            }
            InputField.ADDRESS_1 -> {
                _address1.value = inputText
                _address1Valid.value = validateAddress1(inputField, inputText)
            }
            InputField.ADDRESS_2 -> {
                _address2.value = inputText
                _address2Valid.value = validateAddress2(inputField, inputText)
            }
            InputField.CITY -> {
                _city.value = inputText
                _cityValid.value = validateCity(inputField, inputText)
            }
            InputField.STATE -> {
                _state.value = inputText
                _stateValid.value = validateState(inputField, inputText)
            }
            InputField.POSTCODE -> {
                _postCode.value = Pair(inputText, countryCode)
                _postCodeValid.value =
                    validatePostcode(inputField, inputText, countryCode)
            }
        }
    }

    /**
     * Builds "name code" strings; for example, an entry named Malaysia with code "+60" gives
     * "Malaysia +60".
     */
    fun getCountryCodeDisplay(mobileCountryCode: List<CustomerMasterData>): java.util.ArrayList<String> =
        java.util.ArrayList<String>().apply {
            mobileCountryCode.forEach { data -> this.add(data.name + " " + data.code) }
        }

    fun getCountryList(): List<CustomerMasterData>? = countryList

    /**
     * A null or empty list yields "MALAYSIA"; otherwise the name is looked up by the mapped code.
     * Because countryCode has a default, callers that omit it must pass countries by name.
     */
    fun getCountryName(
        countryCode: String? = null,
        countries: List<CustomerMasterData>?
    ): String =
        if (countries.isNullOrEmpty()) {
            "MALAYSIA"
        } else {
            MasterDataUtil.getCustomerName(countries, mapCountryCode(countryCode))
        }

    fun getGetCustomerDetailState(): LiveData<GetCustomerDetailState> =
        getCustomerDetailState

    fun getInputFieldState(): LiveData<Pair<InputState, InputField>> =
        inputFieldState

    fun getProduct(): Product? = product

    fun getQuoteCalculateState(): LiveData<QuoteCalculateState<QuoteCalculateError>> =
        quoteCalculateState

    /**
     * Recomputed on every call from countryStatesList, which stays null until customer details
     * have loaded.
     */
    fun getStateList(countryCode: String? = null): List<CustomerMasterData>? =
        with(MasterDataUtil) {
            getStateList(countryCode, countryStatesList, productCode)
        }

    fun getStateNameDisplay(stateList: List<CustomerMasterData>): java.util.ArrayList<String> =
        java.util.ArrayList<String>().apply {
            stateList.forEach { item -> this.add(item.name) }
        }

    /**
     * Only "65" and "+65" count as Singapore; every other value, null included, gives false.
     */
    fun isSingaporeAddress(mobileCountryCode: String?): Boolean =
        when (mobileCountryCode) {
            "60", "+60" -> false
            "65", "+65" -> true
            else -> false
        }

    fun mapCountryCode(mobileCountryCode: String?): String =
        MasterDataUtil.mapCountryCode(mobileCountryCode)

    /**
     * Reads whatever the fields hold at call time, so validate first. Any label other than HOME,
     * including no selection, becomes "O".
     */
    fun provideDeliveryProfile(): CardOrderDeliveryProfile {
        val addressLabel =
            if (_addressLabel.value == AddressLabelSelect.HOME) "H" else "O"
        // The state name is converted to its code using a state list rebuilt for the current
        // mobile country code, not the cached statesList.
        val stateValue = MasterDataUtil.getCustomerCode(
            MasterDataUtil.getStateList(
                _mobileCountryCode.value, countryStatesList, productCode
            ), _state.value.toValidString()
        )

        return CardOrderDeliveryProfile().apply {
            accountId = loginStorage.getAccountId()
            fullName = _receiverName.value
            mobileCountryCode = _mobileCountryCode.value
            mobileNo = _mobileNumber.value.first
            email = _emailAddress.value
            this.addressType = addressLabel
            address1 = _address1.value
            address2 = _address2.value
            state = stateValue
            city = _city.value
            postcode = _postCode.value.first
            country =
                MasterDataUtil.mapCountryCode(_mobileCountryCode.value)
            // Before any successful quote, shippingAttrs is null, which gives an SLA of 0 and no
            // tracking prefix.
            slaDelivery = shippingAttrs?.slaDelivery ?: 0
            trackingPrefix = shippingAttrs?.trackingPrefix
        }
    }

    /**
     * Sets Loading synchronously, then runs the blocking call on the injected dispatcher. Success
     * uses postValue because it is written off the main thread. A failure is assigned with
     * setValue after withContext rethrows it back in viewModelScope, which runs on the main
     * dispatcher.
     */
    fun rpcGetCustomerDetail() {
        _getCustomerDetailState.value = GetCustomerDetailState.Loading

        val rpcGetCustomerRequest = GetCustomerRequest().apply {
            sessionId = loginStorage.getSessionId()
            loginId = loginStorage.getLoginId()
            programCode = loginStorage.getProgramCode()
            fetchMasterData = "0"
            fetchCountryState = "1"
        }

        with(viewModelScope) {
            launch {
                try {
                    withContext(dispatcher) {
                        val rpcGetCustomerResult = repo
                            .getCardCustomer(rpcGetCustomerRequest)
                            .execute()

                        val getCustomerState =
                            processCustomerDetail(rpcGetCustomerResult)
                        _getCustomerDetailState.postValue(getCustomerState)
                    }
                } catch (e: OpMpException) {
                    // Status "1002" maps to RateLimit, "-7000" to ConnectionWeak, and any other
                    // status to UnknownError.
                    _getCustomerDetailState.value = when (e.status) {
                        "1002" -> GetCustomerDetailState.Failure(GeneralErrorState.RateLimit)
                        "-7000" -> GetCustomerDetailState.Failure(GeneralErrorState.ConnectionWeak)
                        else -> GetCustomerDetailState.Failure(GeneralErrorState.UnknownError)
                    }
                }
            }
        }
    }

    /**
     * Sets Loading and refreshes quotationId from storage, then getQuotationIdForRequest decides
     * whether to send it. Each call gets a new random requestId, and mapperKey is passed through
     * as extParams.
     */
    fun rpcQuoteCalculate(mapperKey: Map<String, String>) {
        _quoteCalculateState.value = QuoteCalculateState.Loading
        quotationId = storage.getQuotationId(productCode)
        val rpcGetFees = GetOrderFeesRequest().apply {
            quantity = productQuantity
            // Inside apply, a bare productCode means the request's own field, so the view model's
            // value has to be qualified.
            productCode = this@CardOrderDeliveryInformationViewModel.productCode
            serviceProviderCode = "BSPR00000098"
            quotationId = getQuotationIdForRequest()
            requestId = UUID.randomUUID().toString()
            extParams = mapperKey
        }

        with(viewModelScope) {
            launch {
                try {
                    withContext(dispatcher) {
                        val rpcGetFeesResult = repo
                            .getOrderFees(rpcGetFees)
                            .execute()

                        val quoteCalculateState = processProductQuote(rpcGetFeesResult)
                        _quoteCalculateState.postValue(quoteCalculateState)
                    }
                } catch (e: RpcApiException) {
                    // RateLimit and ConnectionWeak are mapped here; every other status goes to
                    // handleQuoteCalculateError, which may clear the stored quotation.
                    _quoteCalculateState.value = when (e.status) {
                        "1002" -> QuoteCalculateState.Failure(
                            QuoteCalculateError(GeneralErrorState.RateLimit)
                        )
                        "-7000" -> QuoteCalculateState.Failure(
                            QuoteCalculateError(GeneralErrorState.ConnectionWeak)
                        )
                        else -> handleQuoteCalculateError(e.status)
                    }
                }
            }
        }
    }

    fun setCountryList(countryList: List<CustomerMasterData>?) {
        this.countryList = countryList
    }

    /**
     * Stores the code with every '+' removed; for example, "+60" becomes "60".
     */
    fun setMobileCountryCode(selectedCode: String) {
        _mobileCountryCode.value = selectedCode.filter { it != '+' }
    }

    fun setProduct(product: Product?) {
        this.product = product
    }

    /**
     * Revalidates every field from its stored value. Each text field posts its InputState in turn:
     * active observers receive every one, while an observer that becomes active later sees only
     * the last, the postcode.
     */
    fun validateAllFields() {
        _receiverNameValid.value =
            validateReceiverName(InputField.RECEIVER_NAME, _receiverName.value)
        _mobileNumberValid.value = validateMobileNumber(
            InputField.MOBILE_NUMBER,
            _mobileNumber.value.first,
            _mobileNumber.value.second
        )
        _emailAddressValid.value = validateEmail(InputField.EMAIL, _emailAddress.value)
        _address1Valid.value = validateAddress1(InputField.ADDRESS_1, _address1.value)
        _address2Valid.value = validateAddress2(InputField.ADDRESS_2, _address2.value)
        _cityValid.value = validateCity(InputField.CITY, _city.value)
        _stateValid.value = validateState(InputField.STATE, _state.value)
        _postCodeValid.value = validatePostcode(
            InputField.POSTCODE,
            _postCode.value.first,
            _postCode.value.second
        )
        _addressLabelValid.value = validateAddressLabel(_addressLabel.value)
    }

    /**
     * Hilt uses this constructor, which defaults the dispatcher to Dispatchers.IO.
     */
    @Inject
    constructor(
        repo: ICardOrderRepository,
        storage: CardOrderStorage,
        savedStateHandle: SavedStateHandle
    ) : this(repo, storage, savedStateHandle, Dispatchers.IO)
}
