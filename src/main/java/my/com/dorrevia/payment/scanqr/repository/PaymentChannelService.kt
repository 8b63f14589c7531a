/*
 * Builds packaged RPC executors for the scan-QR cashier flow: creating an order, opening the
 * cashier, paying and querying the result. Each public method fills a fresh request inside an
 * RpcPackage, attaches the optional mock, installs a reflective invoker for the matching
 * PaymentChannelTask method when none is set, and returns what RpcExpress.pack makes of it. The
 * cashier-main and pay calls share getExtendInfo, which picks risk and biometric extension
 * parameters from the payment type and remote switches. The pay call reads channelIndex and
 * cashierOrderId from a PaymentCashierMainResult, and the query call takes a cashierOrderId.
 */
package my.com.dorrevia.payment.scanqr.repository

import androidx.collection.ArrayMap
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.DeviceBioAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.HighRiskTransactionAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.DrabelioAmcsCenter
import my.com.dorrevia.common.aliservice.verifier.UapWrapper
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.utils.DeviceBioManager
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.rpccore.CashierBusinessVerifyProcessor
import my.com.dorrevia.common.internal.rpccore.CashierRiskVerifyProcessor
import my.com.dorrevia.common.internal.rpccore.CashierRpcResult
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.common.internal.rpcexpress.RpcExecutor
import my.com.dorrevia.common.internal.rpcexpress.RpcExpress
import my.com.dorrevia.common.internal.rpcexpress.RpcPackage
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.findMethod
import my.com.dorrevia.common.util.fromJson
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.payment.api.bean.PaymentCashierMainResult
import my.com.dorrevia.payment.api.bean.PaymentCashierOrderResult
import my.com.dorrevia.payment.api.bean.PaymentCreateOrderRequest
import my.com.dorrevia.payment.api.bean.PaymentDynamicOrder
import my.com.dorrevia.payment.api.tpa.state.PaymentType
import my.com.dorrevia.payment.common.repository.CashierMainRequest
import my.com.dorrevia.payment.common.repository.CashierPayQueryRequest
import my.com.dorrevia.payment.common.repository.CashierPayRequest
import org.json.JSONObject

/**
 * uapWrapper supplies extension info, storage supplies the cached member faceStatus, and mock,
 * null by default, is handed to every package through addMock.
 */
class PaymentChannelService(private var uapWrapper: UapWrapper = UapWrapper.getInstance(),
								 private var storage: IMemberInfoStorage = Hummingbird.provide(IMemberInfoStorage::class.java),
								 private val mock: Mock? = null) {


	/**
	 * Builds the cashier-main executor for the default dynamic path, copying signature, bizNo,
	 * merchant and timestamp from the order result. extParams is the caller's map and is changed
	 * in place when device biometrics are enabled.
	 */
	private fun createExecutorDynamic(orderResult: PaymentCashierOrderResult, extParams: ArrayMap<String, String>): RpcExecutor<CashierMainRequest, CashierRpcResult, PaymentChannelTask> {
		val rp = RpcPackage(CashierMainRequest::class.java.newInstance(), CashierRpcResult::class.java, PaymentChannelTask::class.java)
		rp.request.sign = orderResult.checkoutSignature
		rp.request.bizNo = orderResult.acquirementId
		rp.request.merchantId = orderResult.aPlusMerchantId
		rp.request.timeStamp = orderResult.checkoutTimeStamp
		// externalInfo is a JSON object built by concatenation; with acquirementId A1 and
		// aPlusMerchantId M9 it reads {"bizNo":"A1","merchantId":"M9"}.
		rp.request.externalInfo = "{\"bizNo\":\"" + orderResult.acquirementId + "\",\"merchantId\":\"" + orderResult.aPlusMerchantId + "\"}"
		// Device biometric info is added under deviceBioInfo, serialized with toJson, only while
		// the remote switch is on.
		if (DeviceBioAmcsCenter.isDeviceBioEnabled) {
			extParams.put("deviceBioInfo", toJson(DeviceBioManager.getDeviceBioInfo(ClientHelper.getClient().context)))
		}
		rp.request.extParams = extParams
		// Cashier-main requests use CashierBusinessVerifyProcessor, pay requests use
		// CashierRiskVerifyProcessor, and query requests set none.
		rp.verifyProcessor = CashierBusinessVerifyProcessor()
		rp.addMock(mock)
		// The reflective invoker is built only when the package has none yet; it looks up the
		// PaymentChannelTask method with the result and request classes and casts its return to
		// CashierRpcResult.
		if (!rp.invokerInitialized) {
			val method = PaymentChannelTask::class.java.findMethod(CashierRpcResult::class.java, CashierMainRequest::class.java)
			rp.invoker = { service: RpcTask, request: RpcRequest ->
				method!!.invoke(service, request) as CashierRpcResult
			}
		}
		return RpcExpress.pack(rp)
	}

	/**
	 * Variant for the DNW_QR_DYNAMIC_TNGD bizType: unlike createExecutorDynamic it sets no sign or
	 * timeStamp and adds bizType to externalInfo.
	 */
	private fun createExecutorDynamicTngd(orderResult: PaymentCashierOrderResult, extParams: ArrayMap<String, String>, bizType: String): RpcExecutor<CashierMainRequest, CashierRpcResult, PaymentChannelTask> {
		val rp = RpcPackage(CashierMainRequest::class.java.newInstance(), CashierRpcResult::class.java, PaymentChannelTask::class.java)
		val bizNo = "\"bizNo\":\"" + orderResult.acquirementId + "\","
		val merchantId = "\"merchantId\":\"" + orderResult.aPlusMerchantId + "\""
		val bizTypeInfo = ",\"bizType\":\"" + bizType + "\""
		// For acquirementId A1, merchant M9 and bizType DNW_QR_DYNAMIC_TNGD this yields
		// {"bizNo":"A1","merchantId":"M9","bizType":"DNW_QR_DYNAMIC_TNGD"}; the separating commas
		// sit at the end of bizNo and the start of bizTypeInfo.
		val externalInfo = "{" + bizNo + merchantId + bizTypeInfo + "}"
		rp.request.bizNo = orderResult.acquirementId
		rp.request.merchantId = orderResult.aPlusMerchantId
		rp.request.externalInfo = externalInfo
		if (DeviceBioAmcsCenter.isDeviceBioEnabled) {
			extParams.put("deviceBioInfo", toJson(DeviceBioManager.getDeviceBioInfo(ClientHelper.getClient().context)))
		}
		rp.request.extParams = extParams
		rp.verifyProcessor = CashierBusinessVerifyProcessor()
		rp.addMock(mock)
		if (!rp.invokerInitialized) {
			val method = PaymentChannelTask::class.java.findMethod(CashierRpcResult::class.java, CashierMainRequest::class.java)
			rp.invoker = { service: RpcTask, request: RpcRequest ->
				method!!.invoke(service, request) as CashierRpcResult
			}
		}
		return RpcExpress.pack(rp)
	}

	/**
	 * Returns the extension map for a payment type. For the two DuitNow types the high-risk switch
	 * is checked first and sends ENABLED; otherwise the biometric switch sends the cached
	 * faceStatus. SME checks only the C-scan-B biometric switch. Any other type, or all switches
	 * closed, falls through to a new empty ArrayMap that the caller may fill.
	 */
	private fun getExtendInfo(type: PaymentType): ArrayMap<String, String> {
		val extParams = ArrayMap<String, String>()
		when (type) {
			PaymentType.DUITNOW_QR, PaymentType.DUITNOW_CB_DYNAMIC -> {
				if (HighRiskTransactionAmcsCenter.isDuitNowQrOpen()) {
					return uapWrapper.getExtendInfo(ClientHelper.getClient().context, "CASHIER_PAYMENT", "ENABLED")
				} else if (DrabelioAmcsCenter.isDuitNowQrOpen()) {
					val bioStatus = storage.getMemberCheckAbleFromCache().faceStatus
					return uapWrapper.getExtendInfo(ClientHelper.getClient().context, "CASHIER_PAYMENT", bioStatus)
				}
			}
			PaymentType.SME -> {
				if (DrabelioAmcsCenter.isCScanBOpen()) {
					val bioStatus = storage.getMemberCheckAbleFromCache().faceStatus;
					return uapWrapper.getExtendInfo(ClientHelper.getClient().context, "CASHIER_PAYMENT", bioStatus)
				}
			}
		}
		return extParams;
	}

	/**
	 * Builds the create-order executor for a static QR, sending fixed product and client codes
	 * together with the order's user, merchant and paymentOrder.
	 */
	fun proxyCreateOrder(type: PaymentType, order: PaymentDynamicOrder): RpcExecutor<PaymentCreateOrderRequest, PaymentCreateOrderResult, PaymentChannelTask> {
		val bizContext = JSONObject().apply {
			put("bizType", order.bizType)
		}
		// Null or empty extendInfo gives an empty map; otherwise it is parsed from JSON, so a
		// bizContext key already present is overwritten on the next line.
		val extInfoMap = if (order.extendInfo.isNullOrEmpty()) HashMap<String, String>() else fromJson(order.extendInfo!!, HashMap::class.java) as HashMap<String, String>
		extInfoMap.put("bizContext", bizContext.toString())

		val rp = RpcPackage(PaymentCreateOrderRequest::class.java.newInstance(), PaymentCreateOrderResult::class.java, PaymentChannelTask::class.java)
		rp.request.type = "STATIC_QR"
		rp.request.userId = order.userId
		rp.request.productCode = "51051000101000300041"
		rp.request.clientId = "2018020510544400000530"
		rp.request.merchantId = order.merchantId
		rp.request.orderInfo = order.paymentOrder
		// The safe call attaches extInfoMap only when paymentOrder is non-null; otherwise the
		// built map is not sent.
		rp.request.orderInfo?.extendInfo = extInfoMap
		rp.addMock(mock)
		if (!rp.invokerInitialized) {
			val method = PaymentChannelTask::class.java.findMethod(PaymentCreateOrderResult::class.java, PaymentCreateOrderRequest::class.java)
			rp.invoker = { service: RpcTask, request: RpcRequest -> method!!.invoke(service, request) as PaymentCreateOrderResult }
		}
		return RpcExpress.pack(rp)
	}

	/**
	 * Entry for opening the cashier: gathers extension params, marks a top-up scene, then routes
	 * bizType DNW_QR_DYNAMIC_TNGD to the TNGD builder and every other bizType to
	 * createExecutorDynamic.
	 */
	fun proxyStartCashierMain(topUpScene: String?, type: PaymentType, orderResult: PaymentCashierOrderResult, bizType: String): RpcExecutor<CashierMainRequest, CashierRpcResult, PaymentChannelTask> {
		val extParams = getExtendInfo(type);
		// Any non-empty topUpScene sets the fixed value NRM_RELOAD; the passed text itself is not
		// forwarded.
		if (!topUpScene.isNullOrEmpty()) {
			extParams["topUpScene"] = "NRM_RELOAD"
		}
		LogUtils.i("PaymentChannelService extParams = $extParams");

		if (bizType == "DNW_QR_DYNAMIC_TNGD") {
			return createExecutorDynamicTngd(orderResult, extParams, bizType)
		}
		return createExecutorDynamic(orderResult, extParams)
	}

	/**
	 * Builds the pay executor. cashierMainResult.channelIndex must be non-null or the !! throws
	 * NullPointerException; it is sent both alone and as a one-element channelIndexes list.
	 */
	fun proxyStartCashierPay(type: PaymentType, finishedPaymentRiskChallenge: Boolean, cashierMainResult: PaymentCashierMainResult, othersParams: Map<String, String>? = null): RpcExecutor<CashierPayRequest, CashierRpcResult, PaymentChannelTask> {
		val rp = RpcPackage(CashierPayRequest::class.java.newInstance(), CashierRpcResult::class.java, PaymentChannelTask::class.java)
		rp.request.channelIndex = cashierMainResult.channelIndex!!
		rp.request.channelIndexes = arrayListOf(cashierMainResult.channelIndex!!)
		rp.request.cashierOrderId = cashierMainResult.cashierOrderId
		rp.request.extParams = getExtendInfo(type)
		// othersParams are added after getExtendInfo, so on a shared key the value from
		// othersParams wins.
		if (othersParams != null) {
			rp.request.extParams.putAll(othersParams)
		}
		rp.request.finishedPaymentRiskChallenge = finishedPaymentRiskChallenge
		rp.verifyProcessor = CashierRiskVerifyProcessor()
		rp.addMock(mock)
		if (!rp.invokerInitialized) {
			val method = PaymentChannelTask::class.java.findMethod(CashierRpcResult::class.java, CashierPayRequest::class.java)
			rp.invoker = { service: RpcTask, request: RpcRequest ->
				method!!.invoke(service, request) as CashierRpcResult
			}
		}
		return RpcExpress.pack(rp)
	}

	/**
	 * Builds the status-query executor for a cashier order; is3dsVerified defaults to false and is
	 * sent in string form through toValidString.
	 */
	fun proxyStartCashierQuery(type: PaymentType, cashierOrderId: String, is3dsVerified: Boolean = false): RpcExecutor<CashierPayQueryRequest, CashierRpcResult, PaymentChannelTask> {
		val rp = RpcPackage(CashierPayQueryRequest::class.java.newInstance(), CashierRpcResult::class.java, PaymentChannelTask::class.java)
		rp.request.cashierOrderId = cashierOrderId
		rp.request.is3dVerified = is3dsVerified.toValidString()
		rp.addMock(mock)
		if (!rp.invokerInitialized) {
			val method = PaymentChannelTask::class.java.findMethod(CashierRpcResult::class.java, CashierPayQueryRequest::class.java)
			rp.invoker = { service: RpcTask, request: RpcRequest ->
				method!!.invoke(service, request) as CashierRpcResult
			}
		}
		return RpcExpress.pack(rp)
	}
}
