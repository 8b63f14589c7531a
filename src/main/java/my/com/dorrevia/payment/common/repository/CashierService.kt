/*
 * Builds and sends the cashier RPC requests for a wallet payment by copying fields into request
 * beans and calling the matching CashierTask method. Data flows from the create-order result into
 * cashier main, and from the cashier main result (channel index, cashier order id, payment type,
 * NFC mode) into pay. The pay-result query needs only the cashier order id. The risk data put in
 * extParams depends on the payment type and on remote switches: getExtendInfo decides whether
 * UapWrapper extend info is included, and isHighRiskOpen decides whether pay also carries
 * environment metadata. Main and pay each attach a different verify processor through the
 * request's package builder.
 */
package my.com.dorrevia.payment.common.repository

import androidx.collection.ArrayMap

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.DeviceBioAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.HighRiskTransactionAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.DrabelioAmcsCenter
import my.com.dorrevia.common.aliservice.verifier.UapWrapper
import my.com.dorrevia.common.aliservice.verifier.getEnvDataDefault
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.utils.DeviceBioManager
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.proxy.RpcTaskProxy
import my.com.dorrevia.common.internal.rpccore.CashierBusinessVerifyProcessor
import my.com.dorrevia.common.internal.rpccore.CashierRiskVerifyProcessor
import my.com.dorrevia.common.internal.rpccore.CashierRpcResult
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.common.internal.rpcexpress.RpcPackage
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.payment.api.bean.cashier.CashierCreateOrderResult
import my.com.dorrevia.payment.api.bean.cashier.CashierOrderModel
import my.com.dorrevia.payment.api.bean.cashier.CreateDuitnowOrderRequest
import my.com.dorrevia.payment.api.tpa.state.CashierPaymentType

import org.json.JSONObject

class CashierService(
    private val uapWrapper: UapWrapper = UapWrapper.getInstance(),
    private val storage: IMemberInfoStorage = Hummingbird.provide(IMemberInfoStorage::class.java),
    mock: Mock? = null
) {
    /**
     * The task proxy is built once per service, and a non-null mock is handed to the proxy
     * factory.
     */
    private val task: CashierTask = RpcTaskProxy.create(CashierTask::class.java, mock)

    /**
     * A null acquirement id leaves bizNo out, because org.json's put with a null value removes the
     * key. The other two keys are added only when non-empty. For example, acquirementId A with no
     * NFC mode and no payment type gives {"bizNo":"A"}.
     */
    private fun buildExternalInfo(orderResult: CashierCreateOrderResult): String {
        val externalInfo = JSONObject()
        externalInfo.put("bizNo", orderResult.acquirementId)
        if (!orderResult.nfcTypeModel.isNullOrEmpty()) {
            externalInfo.put("nfcTapMode", orderResult.nfcTypeModel)
        }
        if (!orderResult.paymentType.isNullOrEmpty()) {
            externalInfo.put("bizType", orderResult.paymentType)
        }
        return externalInfo.toString()
    }

    /**
     * SME and NEAR_ME use the C-scan-B switch, and both DuitNow QR types use the DuitNow QR
     * switch. When the switch is on, the result is UapWrapper extend info built with the cached
     * member face status. Every other case gets a new empty map. Callers write further keys into
     * the returned map, so it must stay mutable.
     */
    private fun getExtendInfo(type: CashierPaymentType): ArrayMap<String, String> {
        val map = ArrayMap<String, String>()
        when (type) {
            CashierPaymentType.SME -> {
                if (DrabelioAmcsCenter.isCScanBOpen() ) {
                    return uapWrapper.getExtendInfo(ClientHelper.client.context, "CASHIER_PAYMENT", storage.getMemberCheckAbleFromCache().faceStatus)
                }
            }
            CashierPaymentType.NEAR_ME -> {
                if (DrabelioAmcsCenter.isCScanBOpen() ) {
                    return uapWrapper.getExtendInfo(ClientHelper.client.context, "CASHIER_PAYMENT", storage.getMemberCheckAbleFromCache().faceStatus)
                }
            }
            CashierPaymentType.DUITNOW_QR,CashierPaymentType.DUITNOW_QR_CROSSBORDER_STATIC -> {
                if (DrabelioAmcsCenter.isDuitNowQrOpen()) {
                    return uapWrapper.getExtendInfo(ClientHelper.client.context,
                        "CASHIER_PAYMENT",
                        storage.getMemberCheckAbleFromCache().faceStatus
                    )
                }
            }
            else -> {
                // do nothing
            }
        }

        return map
    }

    /**
     * Returns true for SME when the high-risk C-scan-B switch is on, and for DUITNOW_QR or
     * DUITNOW_QR_CROSSBORDER_STATIC when the high-risk DuitNow QR switch is on. NEAR_ME and every
     * other type give false.
     */
    private fun isHighRiskOpen(type: CashierPaymentType): Boolean {
        return ((type == CashierPaymentType.SME && HighRiskTransactionAmcsCenter.isCScanBOpen()) || (type == CashierPaymentType.DUITNOW_QR && HighRiskTransactionAmcsCenter.isDuitNowQrOpen())) ||
                (type == CashierPaymentType.DUITNOW_QR_CROSSBORDER_STATIC && HighRiskTransactionAmcsCenter.isDuitNowQrOpen())
    }

    /**
     * A null paymentOrder gives a null orderInfo through the safe call, and the request is still
     * sent.
     */
    fun proxyCreateOrder(order: CashierOrderModel): CreateOrderResponse {

        val request = my.com.dorrevia.payment.api.bean.cashier.CreateOrderRequest()
        request.userId = order.userId
        request.type = "STATIC_QR"
        request.merchantId = order.merchantId
        request.orderInfo = order.paymentOrder?.toSmeCashierOrder()

        return task.createOrder(request)

    }

    /**
     * Unlike proxyCreateOrder, the payment order is passed through without conversion, and the
     * product code and client id are fixed values.
     */
    fun proxyDuitnowCreateOrder(order: CashierOrderModel): CreateDuitnowOrderResponse {

        val request = CreateDuitnowOrderRequest()
        request.type = "STATIC_QR"
        request.userId = order.userId
        request.productCode = "51051000101000300041"
        request.clientId = "YOUR_CLIENT_ID"
        request.merchantId = order.merchantId
        request.orderInfo = order.paymentOrder

        return task.createDuitnowOrder(request)

    }


    /**
     * Signature, acquirement id, A+ merchant id and timestamp come straight from the create-order
     * result. The extend info is taken before deviceBioInfo is added, so that key is written into
     * the same map that becomes extParams.
     */
    fun proxyStartCashierMain(type: CashierPaymentType, orderResult: CashierCreateOrderResult): CashierRpcResult {
        val extendInfo = getExtendInfo(type)
        val request = CashierMainRequest()
        request.sign = orderResult.checkoutSignature
        request.bizNo = orderResult.acquirementId
        request.merchantId = orderResult.aPlusMerchantId
        request.timeStamp = orderResult.checkoutTimeStamp
        request.externalInfo = buildExternalInfo(orderResult)
        if (DeviceBioAmcsCenter.isDeviceBioEnabled) {
            //添加设备信息
            val deviceBioInfo =
                DeviceBioManager.getDeviceBioInfo(ClientHelper.client.context)
            extendInfo["deviceBioInfo"] = deviceBioInfo.toJson()
        }

        request.extParams = extendInfo

        // Sets CashierBusinessVerifyProcessor as the verify processor on the package built for
        // this call only.
        request.packageBuilder = object : RpcRequest.PackageBuilder {
            override fun build(rp: RpcPackage<RpcRequest, RpcResult, out RpcTask>) {
                rp.verifyProcessor = CashierBusinessVerifyProcessor()
            }
        }

        return task.cashierMain(request)
    }

    /**
     * The cashier main result must carry channelIndex, since !! throws on null. That single index
     * also becomes the only entry of channelIndexes.
     */
    fun proxyStartCashierPay(type: CashierPaymentType, cashierMainResult: CashierMainResult): CashierRpcResult {
        val request = CashierPayRequest()
        request.channelIndex = cashierMainResult.channelIndex!!
        request.channelIndexes = arrayListOf(cashierMainResult.channelIndex!!)
        request.cashierOrderId = cashierMainResult.cashierOrderId
        request.extParams = getExtendInfo(type)

        // bizType and nfcTapMode are always written, as an empty string when the value is null or
        // empty. buildExternalInfo, by contrast, leaves such keys out.
        val paymentType = if (!cashierMainResult.paymentType.isNullOrEmpty()) cashierMainResult.paymentType else null
        request.extParams["bizType"] = paymentType ?: ""

        val nfcType = if (!cashierMainResult.nfcTypeModel.isNullOrEmpty()) cashierMainResult.nfcTypeModel else null
        request.extParams["nfcTapMode"] = nfcType ?: ""

        // Environment data comes from UapWrapper.getInstance() rather than the injected uapWrapper
        // and is stored under metaInfo.
        if (isHighRiskOpen(type)) {
            //添加设备信息
            val deviceBioInfo = UapWrapper.getInstance().getEnvDataDefault(ClientHelper.client.context)
            request.extParams["metaInfo"] = deviceBioInfo
        }


        // Pay starts with no completed risk challenge and uses CashierRiskVerifyProcessor rather
        // than the business verifier used by cashier main.
        request.finishedPaymentRiskChallenge = false
        request.packageBuilder = object : RpcRequest.PackageBuilder {
            override fun build(rp: RpcPackage<RpcRequest, RpcResult, out RpcTask>) {
                rp.verifyProcessor = CashierRiskVerifyProcessor()
            }
        }
        return task.cashierPay(request)
    }

    /**
     * sme 支付结果查询接口
     */
    fun proxyStartCashierQuery(
        cashierOrderId: String,
        isVerified3ds: Boolean = false
    ): CashierRpcResult {

        val request = CashierPayQueryRequest()

        request.cashierOrderId = cashierOrderId

        // The 3DS flag travels as a string built by toValidString and defaults to false.
        request.is3dVerified = toValidString(isVerified3ds)

        return task.cashierPayQuery(request)

    }
}
