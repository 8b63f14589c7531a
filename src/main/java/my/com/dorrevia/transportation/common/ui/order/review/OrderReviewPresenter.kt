/*
 * Sends the order review screen's remote calls. Each method fills a request from its arguments,
 * hands it to the order repository and passes the outcome to the view's matching success or error
 * callback. Cashier main and cashier pay share a private helper that turns DrabelioParams into ext
 * params through the UAP wrapper, choosing a face status on the way. The only mutable state is a
 * counter of successful pay queries, which decides when polling results stop being forwarded and
 * the view is told the payment is pending.
 */
package my.com.dorrevia.transportation.common.ui.order.review

import my.com.dorrevia.common.aliservice.storage.KeyValueStore
import androidx.collection.ArrayMap
import java.util.UUID
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.DeviceBioAmcsCenter
import my.com.dorrevia.common.aliservice.verifier.UapWrapper
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.utils.DeviceBioManager
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.opmpaasexpress.WeakOpMpListener
import my.com.dorrevia.common.internal.rpccore.CashierRpcResult
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpcexpress.RpcListener
import my.com.dorrevia.common.internal.rpcexpress.WeakRpcListener
import my.com.dorrevia.common.presenter.BasePresenter
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.transportation.common.data.model.OrderReviewCashierMain
import my.com.dorrevia.transportation.common.data.model.OrderReviewCashierPay
import my.com.dorrevia.transportation.common.data.model.DrabelioParams
import my.com.dorrevia.transportation.common.data.source.OrderRepository
import my.com.dorrevia.transportation.common.data.source.OrderStorage
import my.com.dorrevia.transportation.common.data.source.local.OrderStorageRepository
import my.com.dorrevia.transportation.common.data.source.remote.ApplyCodeRequest
import my.com.dorrevia.transportation.common.data.source.remote.CashierMainRequest
import my.com.dorrevia.transportation.common.data.source.remote.CashierPayRequest
import my.com.dorrevia.transportation.common.data.source.remote.CreateOrderRequest
import my.com.dorrevia.transportation.common.data.source.remote.CreateOrderResult
import my.com.dorrevia.transportation.common.data.source.remote.GetOrderFeesRequest
import my.com.dorrevia.transportation.common.data.source.remote.GetOrderFeesResult
import my.com.dorrevia.transportation.common.data.source.remote.PaymentTokenResult
import my.com.dorrevia.transportation.common.util.JsonStringUtil

/**
 * Both data sources default to shared or fresh instances, so tests or callers can swap them
 * without touching the RPC logic.
 */
class OrderReviewPresenter(
    private val orderRepository: OrderRepository = OrderRepository.getInstance(),
    private val orderStorage: OrderStorage = OrderStorageRepository()
) : BasePresenter<OrderReviewContract.View>(), OrderReviewContract.Presenter {

    /**
     * Used only to build cashier ext params when the Drabelio flow is on.
     */
    private val uapWrapper = UapWrapper.getInstance()
    /**
     * Counts successful pay queries over this presenter's whole life; nothing here resets it, so a
     * second payment on the same presenter starts from the old count.
     */
    private var countCashierPayQuery = 0

    /**
     * Exposes the same storage instance given at construction, so the view reads and writes the
     * store the presenter was built with.
     */
    override fun storage(): OrderStorage {
        return orderStorage
    }

    /**
     * The timestamp comes from the current clock in a pattern with a literal T and a zone offset,
     * and the user identity is read from the key value store under "name".
     */
    override fun rpcApplyReferralCode(referralCode: String, onFinish: () -> Unit) {
        val time =
            TimeUtils.stampToDate(System.currentTimeMillis().toString(), "yyyy-MM-dd'T'HH:mm:ssZZZZZ")
        orderRepository.applyMgmCode(
            ApplyCodeRequest().apply {
                this.sourceType = "USER_ASSIGN"
                this.timestamp = time
                this.userIdentity = KeyValueStore.getValue("name")
                this.shareToken = referralCode
            }
        ).enqueue(object : RpcListener<RpcResult> {
            override fun onStart() {
                super.onStart()
                mView?.showLoading()
            }

            override fun onFinish() {
                super.onFinish()
                mView?.hideLoading()
            }

            override fun onSuccess(result: RpcResult) {
                super.onSuccess(result)
                // The caller's onFinish runs after success and after failure alike, so the screen
                // continues either way; onSpecialStatus only defers to super and does not call it.
                onFinish.invoke()
            }

            override fun onFailure(cause: RpcApiException) {
                super.onFailure(cause)
                onFinish.invoke()
            }

            override fun onSpecialStatus(e: RpcApiException) {
                super.onSpecialStatus(e)
            }
        })
    }

    /**
     * A null quotationId is passed through unchanged, and the view gets status and message on
     * failure.
     */
    override fun rpcCreateOrder(accountNo : String, bizProductCode: String,
                                bizServiceProviderCode: String, amount: String, intentCurrencyCode: String,
                                quotationId: String?, extParams: Map<String, String>) {
        orderRepository.createOrder(
            CreateOrderRequest().apply {
                this.accountNo = accountNo
                this.bizProductCode = bizProductCode
                this.bizServiceProviderCode = bizServiceProviderCode
                this.amount = amount
                this.intentCurrencyCode = intentCurrencyCode
                this.quotationId = quotationId
                this.extParams = extParams
            }
        ).enqueue(object : WeakRpcListener<OrderReviewContract.View, CreateOrderResult>(mView) {
            override fun onSuccess(view: OrderReviewContract.View, result: CreateOrderResult) {
                super.onSuccess(view, result)
                view.onCreateOrderSuccess(result)
            }

            override fun onFailure(view: OrderReviewContract.View, cause: RpcApiException) {
                super.onFailure(view, cause)
                view.onCreateOrderError(cause.status, cause.message)
            }
        })
    }

    override fun rpcPaymentToken(userId: String, pin: String, serialNumber: String) {
        // This call goes through the OpMp channel, so failures arrive as OpMpException rather than
        // RpcApiException.
        orderRepository.paymentToken(userId, pin, serialNumber)
            .enqueue(object : WeakOpMpListener<OrderReviewContract.View, PaymentTokenResult>(mView) {
                override fun onSuccess(view: OrderReviewContract.View, result: PaymentTokenResult) {
                    super.onSuccess(view, result)
                    view.onPaymentTokenSuccess(result)
                }

                override fun onFailure(view: OrderReviewContract.View, cause: OpMpException) {
                    super.onFailure(view, cause)
                    view.onPaymentTokenError(cause.status, cause.message)
                }
            })
    }

    override fun rpcGetOrderFees(
        quantity: Long,
        productCode: String,
        serviceProviderCode: String,
        quotationId: String?
    ) {
        orderRepository.getOrderFees(
            GetOrderFeesRequest().apply {
                this.quantity = quantity
                this.productCode = productCode
                this.serviceProviderCode = serviceProviderCode
                this.quotationId = quotationId
                // A new random request id is made on every call, so two fee lookups with the same
                // inputs still send different ids.
                this.requestId  = UUID.randomUUID().toString()
            }
        ).enqueue(object : WeakRpcListener<OrderReviewContract.View, GetOrderFeesResult>(mView) {
            override fun onSuccess(view: OrderReviewContract.View, result: GetOrderFeesResult) {
                super.onSuccess(view, result)
                // The raw price quote is converted into priceQuoteInternal before the view sees
                // the result, so the view can rely on that field being filled.
                result.priceQuoteInternal = JsonStringUtil.convertOrderPrice(result.priceQuote)
                view.onGetOrderFeesSuccess(result)
            }

            override fun onFailure(view: OrderReviewContract.View, cause: RpcApiException) {
                super.onFailure(view, cause)
                view.onGetOrderFeesError(cause.status, cause.message)
            }
        })
    }

    override fun rpcCashierMain(cashierMain: OrderReviewCashierMain) {
        orderRepository.cashierMain(
            CashierMainRequest().apply {
                this.bizNo = cashierMain.bizNo
                this.merchantId = cashierMain.merchantId
                this.sign = cashierMain.sign
                this.timeStamp = cashierMain.timestamp
                // Drabelio ext params are used when the Drabelio flow is on; otherwise a fresh empty map
                // is built so topUpScene and deviceBioInfo can still be added.
                val params: MutableMap<String, String> = cashierMain.drabelioParams.getExtParams() ?: ArrayMap()
                // topUpScene is added only when it is non-null; a null scene leaves the key out.
                cashierMain.topUpScene?.let { params.put("topUpScene", it) }
                if (DeviceBioAmcsCenter.isDeviceBioEnabled) {
                    // Device bio info is serialised to JSON and added only while device bio is
                    // enabled, after any Drabelio entries, so it overwrites a Drabelio entry with
                    // the same key.
                    params.put("deviceBioInfo", DeviceBioManager.getDeviceBioInfo(ClientHelper.getClient().context).toJson())
                }
                this.extParams = params
            }
        ).enqueue(object : WeakRpcListener<OrderReviewContract.View, CashierRpcResult>(mView) {
            override fun onSuccess(view: OrderReviewContract.View, result: CashierRpcResult) {
                super.onSuccess(view, result)
                view.onCashierMainSuccess(result)
            }

            override fun onFailure(view: OrderReviewContract.View, cause: RpcApiException) {
                super.onFailure(view, cause)
                view.onCashierRpcError(cause.status, cause.message, cause.title)
            }
        })
    }

    override fun rpcCashierPay(cashierPay: OrderReviewCashierPay) {
        orderRepository.cashierPay(
            CashierPayRequest().apply {
                this.cashierOrderId = cashierPay.cashierOrderId
                this.channelIndexes = cashierPay.channelIndexes
                this.channelIndex = cashierPay.channelIndex
                // Passing true lets the high-risk face status apply here; when the Drabelio flow
                // is off this sends null ext params, since no fallback map is built as in cashier
                // main.
                this.extParams = cashierPay.drabelioParams.getExtParams(true)
            }
        ).enqueue(object : WeakRpcListener<OrderReviewContract.View, CashierRpcResult>(mView) {
            override fun onSuccess(view: OrderReviewContract.View, result: CashierRpcResult) {
                super.onSuccess(view, result)
                view.onCashierPaySuccess(result)
            }

            override fun onFailure(view: OrderReviewContract.View, cause: RpcApiException) {
                super.onFailure(view, cause)
                view.onCashierRpcError(cause.status, cause.message, cause.title)
            }
        })
    }
    override fun rpcCashierPayQuery(cashierOrderId: String) {
        orderRepository.cashierPayQuery(cashierOrderId).enqueue(object : WeakRpcListener<OrderReviewContract.View, CashierRpcResult>(mView) {
            override fun onSuccess(view: OrderReviewContract.View, result: CashierRpcResult) {
                super.onSuccess(view, result)
                // Example: the first 14 successful queries are forwarded as results; from the 15th
                // on, each success reports pending instead.
                countCashierPayQuery++
                if (countCashierPayQuery < 15)
                    view.onCashierPayQuerySuccess(result)
                else
                    view.onCashierPayQueryPending()
            }

            override fun onFailure(view: OrderReviewContract.View, cause: RpcApiException) {
                super.onFailure(view, cause)
                // Unlike the main and pay errors, this error path passes true as the extra
                // argument.
                view.onCashierRpcError(cause.status, cause.message, cause.title, true)
            }
        })
    }

    // UAP
    private fun DrabelioParams.getExtParams(isHighRiskCashierPay: Boolean = false): ArrayMap<String, String>? {
        // Returns null when the Drabelio flow is off, so callers either fall back to their own map or
        // send no ext params.
        return if (this.isUseDrabelioFlow) {
            // The scene is fixed to "CASHIER_PAYMENT", and the face status may be null.
            uapWrapper.getExtendInfo(ClientHelper.getClient().context, "CASHIER_PAYMENT", getFaceStatus(this, isHighRiskCashierPay))
        } else {
            null
        }
    }

    /**
     * Example: if the pay step asks for high risk but isHighRiskEnabled is false, and connect is
     * on, the result is face2dStatus; with connect off it is null.
     */
    private fun getFaceStatus(
        drabelioParams: DrabelioParams,
        isHighRiskCashierPay: Boolean
    ): String? {
        // High risk wins only when both the pay step asks for it and the params enable it;
        // otherwise the 2D face status is used, and only if Drabelio connect is on, else null.
        return if (isHighRiskCashierPay && drabelioParams.isHighRiskEnabled)
            "ENABLED"
        else {
            val face2dStatus = drabelioParams.face2dStatus
            if (drabelioParams.isDrabelioConnectEnabled)
                face2dStatus
            else
                null
        }
    }
}
