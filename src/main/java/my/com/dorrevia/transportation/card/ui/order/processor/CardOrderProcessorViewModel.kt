/*
 * Backs the card ordering screen. It loads the orderable product and the signed-in customer's
 * delivery details over RPC, and turns each result into a LiveData state for the UI. Later it
 * validates the edited delivery form and converts it into a delivery profile for the order.
 * rpcQueryProduct runs the blocking call on the injected dispatcher, then parses the first product
 * on the main thread, keeping productCode and product for later lookups. rpcGetCustomerDetail
 * processes its result on the dispatcher thread and caches country, state and country-state lists
 * that provideDeliveryProfile reads afterwards, so profiles built before that load pass null lists
 * to MasterDataUtil.
 */
package my.com.dorrevia.transportation.card.ui.order.processor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.dialogs.generalerrordialog.GeneralErrorState
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.fromJson
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.transportation.card.data.ICardOrderRepository
import my.com.dorrevia.transportation.card.data.source.local.CardOrderStorage
import my.com.dorrevia.transportation.card.ui.order.common.GetCustomerDetailState
import my.com.dorrevia.transportation.card.ui.order.common.QueryProductState
import my.com.dorrevia.transportation.card.ui.order.deliveryinformation.DeliveryInformation
import my.com.dorrevia.transportation.common.TransportationAmcsCenter
import my.com.dorrevia.transportation.common.data.model.CardOrderDeliveryProfile
import my.com.dorrevia.transportation.common.data.model.CustomerMasterData
import my.com.dorrevia.transportation.common.data.model.OrderPriceQuote
import my.com.dorrevia.transportation.common.data.model.Product
import my.com.dorrevia.transportation.common.data.model.ProductInfo
import my.com.dorrevia.transportation.common.data.source.remote.CountryState
import my.com.dorrevia.transportation.common.data.source.remote.GetCustomerRequest
import my.com.dorrevia.transportation.common.data.source.remote.GetCustomerResult
import my.com.dorrevia.transportation.common.data.source.remote.QueryProductRequest
import my.com.dorrevia.transportation.common.data.source.remote.QueryProductResult
import my.com.dorrevia.transportation.common.util.MasterDataUtil

@HiltViewModel
class CardOrderProcessorViewModel
/**
 * The primary constructor takes the dispatcher used for blocking repository calls, so a caller can
 * supply another one.
 */
constructor(
    internal val repo: ICardOrderRepository,
    private val storage: CardOrderStorage,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    // Hilt builds the view model through this constructor, which fixes the dispatcher to
    // Dispatchers.IO.
    @Inject
    constructor(
        repo: ICardOrderRepository,
        storage: CardOrderStorage
    ) : this(repo, storage, Dispatchers.IO)

    private val loginStorage: ILoginStorage = provider(ILoginStorage::class.java)
    // Read once at construction; processMobileCountryCode searches it and falls back to its first
    // entry.
    private val mobileCountryCodeList: List<CustomerMasterData> = TransportationAmcsCenter.getEv2PurchaseMobileCountryCode()

    val queryProductState: LiveData<QueryProductState<ProductInfo>>
        get() {
            return _queryProductState
        }
    // Written only on the main thread, through value, by rpcQueryProduct.
    private val _queryProductState: MutableLiveData<QueryProductState<ProductInfo>> =
        MutableLiveData()
    // Internal, so other code in the module can write it; rpcGetCustomerDetail posts success from
    // the dispatcher thread and sets failures on the main thread.
    internal val _getCustomerDetailState: MutableLiveData<GetCustomerDetailState> =
        MutableLiveData()
    val getCustomerDetailState: LiveData<GetCustomerDetailState>
        get() {
            return _getCustomerDetailState
        }

    private val _isLoading: MutableLiveData<Boolean> = MutableLiveData()
    val isLoading: LiveData<Boolean>
        get() {
            return _isLoading
        }

    private var countryList: List<CustomerMasterData>? = null
    // Set from the first queried product and passed to MasterDataUtil.getStateList both when
    // customer details load and when a profile is built, so it is null there unless a product
    // query returned a non-empty list first.
    var productCode: String? = null
    var product: Product? = null
    var priceAttrs: OrderPriceQuote? = null
    private var statesList: List<CustomerMasterData>? = null
    // Filled by processCustomerDetail and reused by provideDeliveryProfile to rebuild the state
    // list for the form's country code.
    private var countryStatesList: List<CountryState>? = null

    // Only the first product is used. Success needs non-null extendInfo and a non-empty priceAttrs
    // string that fromJson parses; every other outcome is UnknownError. The returns inside the let
    // lambda leave processProduct itself, because let is inline.
    private fun processProduct(productList: List<Product>?): QueryProductState<ProductInfo> {
        if (!productList.isNullOrEmpty()) {
            val product = productList.first()
            // Stored before any check, so productCode and product keep the first product even when
            // this returns Failure.
            productCode = product.productCode
            this.product = product
            // This early return clears the loading flag, like the other failure paths
            // below.
            if (product.extendInfo == null) {
                _isLoading.value = false
                return QueryProductState.Failure(GeneralErrorState.UnknownError)
            }
            val extendInfo: Map<String, String>? = product.extendInfo
            // A missing or non-numeric bound widens to the Long range, e.g. maxQuantity "abc"
            // gives Long.MAX_VALUE, so only bounds present in extendInfo limit the quantity.
            val quantityMin =
                extendInfo?.get("minQuantity")?.toLongOrNull() ?: Long.MIN_VALUE
            val quantityMax =
                extendInfo?.get("maxQuantity")?.toLongOrNull() ?: Long.MAX_VALUE
            extendInfo?.get("priceAttrs")
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    try {
                        val priceAttrs = fromJson<OrderPriceQuote>(it)

                        return QueryProductState.Success(
                            ProductInfo().apply {
                                this.quantityMin = quantityMin
                                this.quantityMax = quantityMax
                                this.product = product
                                this.priceAttrs = priceAttrs
                            }
                        )
                    } catch (e: Exception) {
                        LogUtils.e(e, true)
                        _isLoading.value = false
                        return QueryProductState.Failure(GeneralErrorState.UnknownError)
                    }
                }
            // Reached when priceAttrs is absent or empty, since the let block is then skipped.
            _isLoading.value = false
            return QueryProductState.Failure(GeneralErrorState.UnknownError)
        }
        return QueryProductState.Failure(GeneralErrorState.UnknownError)
    }

    // Loading is set before the launch; only execute() runs on the dispatcher, and the result is
    // handled back on the viewModelScope's main-thread context, which is why LiveData is written
    // with value.
    fun rpcQueryProduct() {
        _isLoading.value = true
        val queryProductRequest = QueryProductRequest().apply {
            serviceProviderCode = "BSPR00000098"
        }
        viewModelScope.launch {
            try {
                val result: QueryProductResult = withContext(dispatcher) {
                    repo.queryProduct(queryProductRequest).execute()
                }
                _queryProductState.value = processProduct(result.serviceProviderProductList)
            } catch (e: RpcApiException) {
                _isLoading.value = false
                // rpcGetCustomerDetail applies the same status-to-error mapping to OpMpException.
                _queryProductState.value = when (e.status) {
                    "1002" -> {
                        QueryProductState.Failure(GeneralErrorState.RateLimit)
                    }
                    "-7000" -> {
                        QueryProductState.Failure(GeneralErrorState.ConnectionWeak)
                    }
                    else -> {
                        QueryProductState.Failure(GeneralErrorState.UnknownError)
                    }
                }
            }
        }
    }

    // Runs on the dispatcher thread when called from rpcGetCustomerDetail, hence postValue for
    // loading. The mobile country code is resolved first because, together with productCode, it
    // selects which states go into the state list.
    internal fun processCustomerDetail(result: GetCustomerResult): GetCustomerDetailState {
        val mobileCodeResult = processMobileCountryCode(result.countryCode)

        // Assigned before getStateList, which reads this field.
        this.countryStatesList = MasterDataUtil.processCustomerMasterData(
            result.countryStates,
            storage,
            "countryStates"
        )
        val processStatesList = MasterDataUtil.getStateList(
            mobileCodeResult,
            countryStatesList,
            productCode
        )
        this.statesList = processStatesList
        this.countryList = MasterDataUtil.processCustomer(
            result.countries,
            storage,
            "countries"
        )

        storage.putStringIfEmpty("mobileCountryCode", mobileCodeResult)
        storage.putStringIfEmpty("mobileNumber", result.mobileNo)
        val stateCode = result.state
        // compare state names case-insensitively on lowercased copies
        val lowercaseStatesList = processStatesList?.map {
            CustomerMasterData().apply {
                code = it.code
                name = it.name.lowercase()
            }
        }
        // Only the check sees lowercased copies; the returned state keeps result.state's own
        // casing, e.g. "NORTH" stays "NORTH" when the list holds "North", and a state that is not
        // found is blanked to an empty string.
        val stateName = if (MasterDataUtil.isCustomerNameExist(lowercaseStatesList, stateCode.lowercase())) {
            stateCode
        } else {
            ""
        }
        return GetCustomerDetailState.Success(
            DeliveryInformation(
                name = result.name,
                mobileNo = result.mobileNo,
                countryCode = mobileCodeResult,
                email = result.email,
                address1 = result.address1,
                address2 = result.address2,
                postcode = result.postcode,
                city = result.city,
                state = stateName,
                country = result.country,
                countries = countryList,
                states = statesList,
                countryStates = countryStatesList,
                addressType = null,
            )
        ).also {
            _isLoading.postValue(false)
        }
    }

    // Accepts the code when any entry's code contains it as a substring, so "60" matches an entry
    // "+60"; otherwise it returns the first entry's code with "+" removed, e.g. "+65" becomes
    // "65".
    private fun processMobileCountryCode(countryCode: String): String {
        val isValid = mobileCountryCodeList.any { it.code.contains(countryCode) }
        return if (isValid) {
            countryCode
        } else {
            // default is always the first value
            mobileCountryCodeList.first().code.replace("+", "")
        }
    }

    // listOf builds the whole list before all runs, so every validator is called even after one
    // fails. Each gets a callback that returns its second argument. The form counts as valid only
    // if all eight results are true. Mobile number and postcode are also checked against the
    // country.
    fun isDeliveryInfoValid(deliveryInformation: DeliveryInformation): Boolean {
        return listOf(
            validateReceiverName(deliveryInformation.name) { _, i -> i },
            validateMobileNumber(deliveryInformation.mobileNo, deliveryInformation.country) { _, i -> i },
            validateEmail(deliveryInformation.email) { _, i -> i },
            validateAddress1(deliveryInformation.address1) { _, i -> i },
            validateAddress2(deliveryInformation.address2) { _, i -> i },
            validateCity(deliveryInformation.city) { _, i -> i },
            validatePostcode(deliveryInformation.postcode, deliveryInformation.country) { _, i -> i },
            validateState(deliveryInformation.state) { _, i -> i },
        ).all {
            it
        }
    }

    // The state name is turned back into a code by rebuilding the state list for the form's mobile
    // country code from the cached countryStatesList. The country is likewise derived from that
    // mobile country code via mapCountryCode, not taken from deliveryInformation.country.
    fun provideDeliveryProfile(deliveryInformation: DeliveryInformation): CardOrderDeliveryProfile {
        return CardOrderDeliveryProfile().apply {
            this.accountId = loginStorage.getAccountId()
            this.fullName = deliveryInformation.name
            this.mobileCountryCode = deliveryInformation.countryCode
            this.mobileNo = deliveryInformation.mobileNo
            this.email = deliveryInformation.email
            this.addressType = "H"
            this.address1 = deliveryInformation.address1
            this.address2 = deliveryInformation.address2
            val stateList = MasterDataUtil.getStateList(
                deliveryInformation.countryCode,
                countryStatesList,
                productCode
            )
            this.state = MasterDataUtil.getCustomerCode(stateList, deliveryInformation.state)
            this.city = deliveryInformation.city
            this.postcode = deliveryInformation.postcode
            this.country = MasterDataUtil.mapCountryCode(deliveryInformation.countryCode)
        }
    }

    // Both the fetch and processCustomerDetail run inside withContext, so success is posted with
    // postValue. Failures are caught back on the main thread and set with value.
    fun rpcGetCustomerDetail() {
        val getCustomerRequest = GetCustomerRequest().apply {
            this.sessionId = loginStorage.getSessionId()
            this.loginId = loginStorage.getLoginId()
            this.programCode = loginStorage.getProgramCode()
            this.fetchMasterData = "0"
            this.fetchCountryState = "1"
        }
        viewModelScope.launch {
            try {
                withContext(dispatcher) {
                    val result = repo.getCardCustomer(getCustomerRequest).execute() as GetCustomerResult
                    _getCustomerDetailState.postValue(processCustomerDetail(result))
                }
            } catch (e: OpMpException) {
                _isLoading.value = false
                _getCustomerDetailState.value = when (e.status) {
                    "1002" -> {
                        GetCustomerDetailState.Failure(GeneralErrorState.RateLimit)
                    }
                    "-7000" -> {
                        GetCustomerDetailState.Failure(GeneralErrorState.ConnectionWeak)
                    }
                    else -> {
                        GetCustomerDetailState.Failure(GeneralErrorState.UnknownError)
                    }
                }
            }
        }
    }
}
