/*
 * Runs the order home's three remote calls through OrderRepository and reports each outcome to the
 * attached view. Each call enqueues a request with a listener that shows loading on start, hides
 * it on finish, and maps success or failure to a view callback. The fee call uses a
 * WeakRpcListener, which hands the view to each callback. The product and code calls read mView
 * when the callback fires and skip the view when it is null. Order storage is injected and only
 * handed out through storage().
 */
package my.com.dorrevia.transportation.common.ui.order.home

import java.util.UUID
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpcexpress.RpcListener
import my.com.dorrevia.common.internal.rpcexpress.WeakRpcListener
import my.com.dorrevia.common.presenter.BasePresenter
import my.com.dorrevia.transportation.common.data.source.OrderRepository
import my.com.dorrevia.transportation.common.data.source.OrderStorage
import my.com.dorrevia.transportation.common.data.source.local.OrderStorageRepository
import my.com.dorrevia.transportation.common.data.source.remote.GetOrderFeesRequest
import my.com.dorrevia.transportation.common.data.source.remote.GetOrderFeesResult
import my.com.dorrevia.transportation.common.data.source.remote.QueryProductRequest
import my.com.dorrevia.transportation.common.data.source.remote.QueryProductResult
import my.com.dorrevia.transportation.common.data.source.remote.ValidateCodeRequest
import my.com.dorrevia.transportation.common.util.JsonStringUtil
import my.com.dorrevia.transportation.common.util.MgmUtil

/**
 * The defaults are the shared repository instance and a new OrderStorageRepository; either can be
 * replaced through the constructor.
 */
class OrderHomePresenter(private val orderRepository: OrderRepository = OrderRepository.getInstance(),
                         private val orderStorage: OrderStorage = OrderStorageRepository()) : BasePresenter<OrderHomeContract.View>(), OrderHomeContract.Presenter {

    companion object {
        /**
         * Failure status that makes rpcValidateCode call showInputError instead of the generic
         * error callback.
         */
        private const val VALIDATE_INVALID_CODE_ERROR = "AE15015999000003"
    }

    override fun rpcGetOrderFees(quantity: Long, productCode: String, serviceProviderCode: String, quotationId: String?) {
        val listener = object : WeakRpcListener<OrderHomeContract.View, GetOrderFeesResult>(mView) {
            override fun onSuccess(view: OrderHomeContract.View, result: GetOrderFeesResult) {
                super.onSuccess(view, result)
                // The raw priceQuote is converted into priceQuoteInternal before the view receives
                // the result, so onGetOrderFeesSuccess can read the converted field.
                result.priceQuoteInternal = JsonStringUtil.convertOrderPrice(result.priceQuote)
                view.onGetOrderFeesSuccess(result)
            }

            override fun onFailure(view: OrderHomeContract.View, cause: RpcApiException) {
                super.onFailure(view, cause)
                view.onGetOrderFeesError(cause.status, cause.getDefaultMsg())
            }

            override fun onFinish(view: OrderHomeContract.View) {
                super.onFinish(view)
                view.hideLoading()
            }

            override fun onStart(view: OrderHomeContract.View) {
                super.onStart(view)
                view.showLoading()
            }
        }
        orderRepository.getOrderFees(GetOrderFeesRequest().also {
            it.quantity = quantity
            it.productCode = productCode
            it.serviceProviderCode = serviceProviderCode
            it.quotationId = quotationId
            // A new random requestId is made for each call, so repeating a request with the same
            // quantity and product still sends a different id.
            it.requestId = UUID.randomUUID().toString()
        }).enqueue(listener)
    }

    override fun storage(): OrderStorage = orderStorage

    /**
     * This only checks the format locally; whether the code is accepted is decided by
     * rpcValidateCode.
     */
    override fun validateReferralCodeFormat(referralCode: String?): Boolean = MgmUtil.validateReferralCodeFormat(referralCode)

    override fun rpcQueryProduct(serviceProviderCode: String) {
        orderRepository.queryProduct(QueryProductRequest().also {
            it.serviceProviderCode = serviceProviderCode
        }).enqueue(object : RpcListener<QueryProductResult> {
            override fun onSuccess(result: QueryProductResult) {
                mView?.onQueryProductSuccess(result)
            }

            override fun onFailure(cause: RpcApiException) {
                mView?.onQueryProductError(cause.status, cause.getDefaultMsg())
            }

            override fun onStart() {
                mView?.showLoading()
            }

            override fun onFinish() {
                mView?.hideLoading()
            }
        })
    }

    override fun rpcValidateCode(referralCode: String) {
        // The referral code is sent as shareToken, and on success the view gets back the same code
        // that was passed in.
        orderRepository.validateMgmCode(ValidateCodeRequest().also { it.shareToken = referralCode }).enqueue(object : RpcListener<RpcResult> {
            override fun onSuccess(result: RpcResult) {
                super.onSuccess(result)
                mView?.onValidateCodeSuccess(referralCode)
            }

            override fun onFailure(cause: RpcApiException) {
                super.onFailure(cause)
                // Status 1002 goes to showRateLimit, the invalid-code status goes to
                // showInputError, and any other status goes to onValidateCodeError with the
                // default message.
                when (cause.status) {
                    "1002" -> mView?.showRateLimit()
                    VALIDATE_INVALID_CODE_ERROR -> mView?.showInputError()
                    else -> mView?.onValidateCodeError(cause.getDefaultMsg())
                }
            }

            override fun onStart() {
                super.onStart()
                mView?.showLoading()
            }

            override fun onFinish() {
                super.onFinish()
                mView?.hideLoading()
            }
        })
    }

}
