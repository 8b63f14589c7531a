/*
 * Declares a fast-payment contract whose events are exposed through one MutableLiveData of
 * DynamicViewEvent; cashierMain and startRiskVerify return Unit, so their results are observed
 * rather than returned.
 */
package my.com.dorrevia.payment.api.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import my.com.dorrevia.payment.api.bean.PaymentCashierMainResult
import my.com.dorrevia.payment.api.bean.PaymentCashierOrderResult
import my.com.dorrevia.payment.api.tpa.state.DynamicViewEvent
import my.com.dorrevia.payment.api.tpa.state.PaymentType

interface IFastPaymentViewModel {
    fun getFastPaymentLiveData(): MutableLiveData<DynamicViewEvent>
    fun cashierMain(topUpScene: String?, type: PaymentType, orderResult: PaymentCashierOrderResult,bizType:String,nfcFromOutSide: Boolean)
    /**
     * Takes an Activity rather than a plain Context, despite the parameter name; securityId may be
     * null.
     */
    fun startRiskVerify(context: Activity,
                        securityId: String?,
                        paymentCashierMainResult: PaymentCashierMainResult)
}
