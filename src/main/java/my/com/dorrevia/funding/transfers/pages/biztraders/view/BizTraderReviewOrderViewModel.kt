/*
 * Loads a business-type bill product, creates an order for it and then pays that order through a
 * cashier repository. Each step runs its work in a flow on the injected dispatcher and reports
 * progress to observers through LiveData: first a loading state, then a result or a Failure.
 * createOrder stores the created order in createOrderResult and calls pay straight away.
 * continuePay can later pay that stored order again, and then clears it.
 */
package my.com.dorrevia.funding.transfers.pages.biztraders.view

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import my.com.dorrevia.common.aliservice.amcs.HighRiskTransactionAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.TopupPayAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.DrabelioAmcsCenter
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.library.utils.EncodeUtils
import my.com.dorrevia.funding.transfers.pages.biztraders.pay.CashierRepository
import my.com.dorrevia.funding.transfers.pages.biztraders.pay.CashierUiEvent
import my.com.dorrevia.funding.transfers.pages.biztraders.pay.OrderCashierMain
import my.com.dorrevia.funding.transfers.pages.biztraders.pay.DrabelioParams
import my.com.dorrevia.common.fund.TngAmount
import my.com.dorrevia.funding.transfers.rpc.p2p.Address
import my.com.dorrevia.funding.transfers.rpc.p2p.BillProductInfo
import my.com.dorrevia.funding.transfers.rpc.p2p.ContactInfo
import my.com.dorrevia.funding.transfers.rpc.p2p.CreateBizTypeOrderResult
import my.com.dorrevia.funding.transfers.rpc.p2p.ServiceProviderProductList
import my.com.dorrevia.funding.transfers.rpc.p2p.TraderApiImpl
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.member.IPersonalInfoStorage
import my.com.dorrevia.member.provideIMobileInfoStorage

@HiltViewModel
class BizTraderReviewOrderViewModel @Inject internal constructor(
    private val cashier: CashierRepository,
    private val traderApi: TraderApiImpl,
    val dispatcher: CoroutineDispatcher
) : ViewModel() {


    lateinit var serviceProviderProductList: ServiceProviderProductList

    private val _queryBillState =
        MutableLiveData<CommonState<ServiceProviderProductList>>()
    val queryBillState: MutableLiveData<CommonState<ServiceProviderProductList>>
        get() = _queryBillState

    private val _createOrderState =
        MutableLiveData<CommonState<CreateBizTypeOrderResult>>()
    val createOrderState: MutableLiveData<CommonState<CreateBizTypeOrderResult>>
        get() = _createOrderState

    /**
     * The order from the last successful createOrder, kept so continuePay can pay it again. It is
     * null before any order is created and after continuePay runs.
     */
    private var createOrderResult: CreateBizTypeOrderResult? = null

    /**
     * pay posts Loading(true) when it starts, then Loading(false) followed by either the cashier's
     * event or a Failure.
     */
    private val _cashierState = MutableLiveData<CashierUiEvent>()
    val cashierState: MutableLiveData<CashierUiEvent>
        get() = _cashierState

    // Pays the pending order, if any, then clears it
    fun continuePay(){
        createOrderResult?.let {
            pay(it)
        }
        // This is cleared even when it was already null, so a second continuePay does nothing
        // until createOrder succeeds again.
        createOrderResult = null
    }

    fun createOrder(
        productList: ServiceProviderProductList,
        amount: Int,
        shippingAmount: Int,
        address: Address
    ){
        viewModelScope.launch {
            flow {
                // The user id is the logged-in account id. The contact's store name and receiver
                // name are both set to the member's own name from personal info.
                val rep = traderApi.createBizTypeOrder(userId = Hummingbird.provide(ILoginStorage::class.java).getAccountId(),
                    payAmount = TngAmount.cent(amount),
                    shippingAmount = TngAmount.cent(shippingAmount),
                    address = address,
                    contacts = ContactInfo().apply {
                        val personalInfo = Hummingbird.provide(IPersonalInfoStorage::class.java).getPersonalInfo()
                        val mobileInfo = provideIMobileInfoStorage().mobileInfo
                        storeName = personalInfo.getName()
                        receiverName = personalInfo.getName()
                        email = personalInfo.getEmail()
                        mobileNo = mobileInfo.queryMobileNumber()
                    },
                    serviceProviderCode = productList.extendInfo?.get("serviceProviderCode").toValidString(),
                    productInfo = BillProductInfo(
                        bizProductCode = productList.productCode,
                        sellingPrice = productList.displayPrice?.amount,
                        quantity = 1,
                        extendInfo = productList.extendInfo
                    )
                )
                emit(rep)

            }.flowOn(dispatcher)
                .onStart {
                    // onStart and catch run in the collector's context from viewModelScope,
                    // because flowOn only moves the upstream flow block onto the dispatcher.
                    _createOrderState.value = CommonState.Loading
                }
                .catch {
                    // On success, this method posts nothing to createOrderState; further progress
                    // is reported through cashierState by pay.
                    _createOrderState.value = (CommonState.Failure(it))
                }.collectLatest {
                    // The order is stored before paying, so continuePay can pay it again.
                    createOrderResult = it
                    pay(it)
                }
        }


    }

    fun pay(createOrderResult: CreateBizTypeOrderResult) {
        viewModelScope.launch {
            val storage: IMemberInfoStorage =
                Hummingbird.provide(IMemberInfoStorage::class.java)

            // The pay request needs the order id, acquirement id, merchant id, sign and timestamp.
            // If any is null or empty, one Failure is posted and the cashier is never called.
            if (
                createOrderResult.bizOrderId.isNullOrEmpty()
                || createOrderResult.acquirementId.isNullOrEmpty()
                || createOrderResult.merchantId.isNullOrEmpty()
                || createOrderResult.sign.isNullOrEmpty()
                || createOrderResult.timestamp.isNullOrEmpty()
            ) {
                _cashierState.value = CashierUiEvent.Failure(Exception("Invalid response from server"))
                return@launch
            }

            // The acquirement id is sent as bizNo, and the sign is URL-decoded first. The !!
            // operators cannot throw here, because the check above returns on any null.
            val request = OrderCashierMain(
                bizNo = createOrderResult.acquirementId!!,
                merchantId = createOrderResult.merchantId!!,
                sign = EncodeUtils.urlDecode(createOrderResult.sign),
                timestamp = createOrderResult.timestamp!!,
                drabelioParams = DrabelioParams(
                    face2dStatus = storage.getMemberCheckAbleFromCache().faceStatus.toValidString(),
                    isDrabelioConnectEnabled = DrabelioAmcsCenter.isBizTraderOpen(),
                    isHighRiskEnabled = HighRiskTransactionAmcsCenter.isBizTraderOpen(),
                    riskSceneType = "CASHIER_PAYMENT"
                ),
                topUpAndPay = TopupPayAmcsCenter.isP2pSeller()
            )

            cashier.pay(cashierMain = request)
                .flowOn(dispatcher)
                .onStart { _cashierState.value = CashierUiEvent.Loading(true) }
                .catch {
                    // Setting the value dispatches to active observers at once, so they see
                    // Loading(false) before the Failure.
                    _cashierState.value = CashierUiEvent.Loading(false)
                    _cashierState.value =  CashierUiEvent.Failure(it)

                }
                .collect {
                    // If the cashier emits more than one event, Loading(false) is posted again
                    // before each of them.
                    _cashierState.value = CashierUiEvent.Loading(false)
                    _cashierState.value =   it
                }
        }

    }


    fun queryBizTypeBill() {

        viewModelScope.launch {
             flow {
                val rep = traderApi.queryBizTypeBill()
                // Only the first product is used. An empty list makes first() throw
                // NoSuchElementException, which the catch below turns into a Failure.
                emit(rep.serviceProviderProductList.first())
            }.flowOn(dispatcher)
                .onStart {
                    _queryBillState.value = CommonState.Loading
                }.catch {
                    _queryBillState.value = CommonState.Failure(it)
                }.collectLatest {
                    _queryBillState.value = CommonState.Success(it)
                }
        }
    }


}
