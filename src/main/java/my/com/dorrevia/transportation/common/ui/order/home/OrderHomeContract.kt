/*
 * Declares the two sides of the order home screen. The view gets one success or error callback for
 * each remote call (order fees, referral code check, product query), plus separate input-error and
 * rate-limit signals for the code check. The presenter starts those calls and also exposes order
 * storage and a local referral code format check.
 */
package my.com.dorrevia.transportation.common.ui.order.home

import my.com.dorrevia.common.contract.IBase
import my.com.dorrevia.transportation.common.data.source.OrderStorage
import my.com.dorrevia.transportation.common.data.source.remote.GetOrderFeesResult
import my.com.dorrevia.transportation.common.data.source.remote.QueryProductResult

interface OrderHomeContract {

    interface View : IBase.View {

        fun onGetOrderFeesSuccess(result: GetOrderFeesResult)

        fun onGetOrderFeesError(code: String, message: String?)

        fun showInputError()

        fun showRateLimit()

        fun onValidateCodeSuccess(referralCode: String)

        fun onValidateCodeError(message: String?)

        fun onQueryProductSuccess(result: QueryProductResult)

        fun onQueryProductError(code: String, message: String?)
    }

    interface Presenter : IBase.Presenter<View> {
        /**
         * quotationId may be null and is copied into the request as it is.
         */
        fun rpcGetOrderFees(quantity: Long, productCode: String, serviceProviderCode: String, quotationId: String?)

        fun rpcValidateCode(referralCode: String)

        fun rpcQueryProduct(serviceProviderCode: String)

        fun storage(): OrderStorage

        fun validateReferralCodeFormat(referralCode: String?): Boolean
    }
}
