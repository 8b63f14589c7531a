/*
 * Builds and sends the trader RPC requests, running the body of every call on the injected
 * dispatcher, which defaults to Dispatchers.IO. There are three routes. Order creation and the
 * bill query call a TraderTask proxy directly, the opt-in and address calls use RpcExpress
 * builders, and the merchant query wraps its request in an OpMpPackage for OpMpExpress. The
 * optional mock is attached on every route. Session, program and account data are read from
 * ILoginStorage at call time rather than held in fields.
 */
package my.com.dorrevia.funding.transfers.rpc.p2p

import androidx.collection.arrayMapOf
import dagger.hilt.android.scopes.ActivityRetainedScoped
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.fund.TngAmount
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpExpress
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpPackage
import my.com.dorrevia.common.internal.proxy.RpcTaskProxy
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpcexpress.RpcExpress
import my.com.dorrevia.common.internal.mpaascore.MpRequestInfo
import my.com.dorrevia.member.ILoginStorage

@ActivityRetainedScoped
internal class TraderApiImpl @Inject constructor(private val dispatcher: CoroutineDispatcher = Dispatchers.IO, internal val mock: Mock? = null) : TraderApi {

    /**
     * The proxy is created once per instance with the mock and is shared by createBizTypeOrder and
     * queryBizTypeBill.
     */
    private val task = RpcTaskProxy.create(TraderTask::class.java, mock)

    override suspend fun createBizTypeOrder(
        userId: String,
        payAmount: TngAmount,
        shippingAmount: TngAmount,
        address: Address,
        contacts: ContactInfo,
        serviceProviderCode: String,
        productInfo: BillProductInfo
    ) = withContext(dispatcher) {
        val createBizTypeOrderRequest = CreateBizTypeOrderRequest()
        // A new random UUID is generated on every call, so two calls with identical arguments
        // still carry different request ids.
        createBizTypeOrderRequest.requestId = UUID.randomUUID().toString()
        val deliveryInfo = DeliveryInfo()
        // The one address passed in fills both the delivery and the billing address.
        deliveryInfo.deliveryAddress = address.copy()
        deliveryInfo.billingAddress = address.copy()
        deliveryInfo.contactInfo = contacts
        createBizTypeOrderRequest.deliveryInfo = deliveryInfo
        // The amount field holds only payAmount; the shipping fee goes separately in extParams.
        createBizTypeOrderRequest.amount = payAmount.toString()
        createBizTypeOrderRequest.bizServiceProviderCode = serviceProviderCode
        createBizTypeOrderRequest.userId = userId
        createBizTypeOrderRequest.billProductList = mutableListOf(productInfo)
        // The same userId is reused as accountNo and as merchantId and operatorId in extParams.
        createBizTypeOrderRequest.accountNo = userId
        val extParams = arrayMapOf<String, String?>()
        extParams["merchantId"] = userId
        extParams["operatorId"] = userId
        extParams["shippingFee"] = shippingAmount.toString()
        createBizTypeOrderRequest.extParams = extParams
        // The proxy's CreateBizTypeOrderResult becomes the return value of withContext and of the
        // call.
        task.createBizTypeOrder(createBizTypeOrderRequest)
    }

    override suspend fun optinPosm(
        userId: String,
        mobileNumber: String,
        bizIndustryId: String,
        bizIndustry: String,
        bizTypeId: String,
        bizType: String
    ) = withContext(dispatcher) {
        // The type arguments name the request class, the expected result and the TraderTask
        // interface whose operation is invoked.
        RpcExpress.pack<OptInPosmRequest, RpcResult, TraderTask> {
            // The explicit this is needed because the function parameters share the request's
            // property names.
            with(request) {
                this.userId = userId
                this.mobileNumber = mobileNumber
                this.bizIndustry = bizIndustry
                this.bizIndustryId = bizIndustryId
                this.bizType = bizType
                this.bizTypeId = bizTypeId
            }
            addMock(mock)
        }.execute()
    }

    override suspend fun queryBizTypeBill() = withContext(dispatcher) {
        // The request is sent with no fields set.
        task.queryBizTypeBill(QueryBizTypeBillRequest())
    }

    override suspend fun queryMerchant() = withContext(dispatcher) {
        // The storage is looked up on each call, so the session id and program code sent are
        // whatever is stored at that moment.
        val iLoginStorage = provider<ILoginStorage>()
        val sessionId = iLoginStorage.getSessionId()
        val programCode = iLoginStorage.getProgramCode()
        val request = QueryMerchantRequest()
        request.sessionId = sessionId
        request.programCode = programCode
        // The package holds the request, the expected result class and the TraderTask interface,
        // and the mock is attached before packing.
        val opMpPackage = OpMpPackage<MpRequestInfo, QueryMerchantResult>(
            request,
            QueryMerchantResult::class.java,
            TraderTask::class.java
        )
            .addMock(mock)
        OpMpExpress.pack(opMpPackage).execute()
    }

    override suspend fun queryUserAddress() = withContext(dispatcher) {
        RpcExpress.pack<UserAddressRequest, UserAddressResult, TraderTask> {
            // The user id comes from the stored account id, not from any argument.
            request.userId = provider<ILoginStorage>().getAccountId()
            addMock(mock)
        }.execute()
    }
}
