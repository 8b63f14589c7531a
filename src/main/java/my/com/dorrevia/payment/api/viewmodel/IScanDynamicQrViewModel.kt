/*
 * Declares a dynamic-QR payment contract whose bizType is read-only here and set through
 * updateBizType, with events observed through dynamicQrLiveDate.
 */
package my.com.dorrevia.payment.api.viewmodel

import androidx.lifecycle.LiveData
import my.com.dorrevia.payment.api.bean.PaymentCashierMainResult
import my.com.dorrevia.payment.api.tpa.state.DynamicViewEvent
import my.com.dorrevia.payment.api.tpa.state.PaymentType

/**
 *  扫码动态码增加风控逻辑接口类
 */
interface IScanDynamicQrViewModel {

    val bizType: String
    val dynamicQrLiveDate: LiveData<DynamicViewEvent>
    fun updateBizType(bizType:String)
    /**
     * Shares its parameter list with cashierMainConfirm, including the
     * finishedPaymentRiskChallenge flag.
     */
    fun startCashierPay(
        type: PaymentType,
        finishedPaymentRiskChallenge : Boolean,
        cashierMainResult: PaymentCashierMainResult
    )
    fun cashierMainConfirm(
        type: PaymentType,
        finishedPaymentRiskChallenge: Boolean,
        cashierMainResult: PaymentCashierMainResult
    )
    /**
     * Needs the payment type and cashier order id, while verify3dsFailed takes none.
     */
    fun startPayQueryAfterVerify3ds(type: PaymentType,cashierOrderId:String)
    fun verify3dsFailed()

}
