/*
 * Declares the navigation targets of a payment flow, each started from the calling Activity. They
 * cover verification with an optional business number, success screens fed by PaySuccess or
 * PaymentSuccessBean, failure screens fed by PayFailBean, a pending screen and a failure result.
 * The two PayFailBean methods require a FragmentActivity, while the others accept any Activity.
 */
package my.com.dorrevia.payment.api.tpa

import android.app.Activity

import androidx.fragment.app.FragmentActivity

import my.com.dorrevia.common.component.IPrototype
import my.com.dorrevia.payment.api.bean.PayFailBean
import my.com.dorrevia.payment.api.bean.PaySuccess
import my.com.dorrevia.payment.api.bean.PaymentSuccessBean

interface ITpaNavigator : IPrototype {

    fun navigateToPaymentVerify(act: Activity, businessNo: String?)

    fun navigateGNVerify(act: Activity, businessNo: String?)

    fun navigateToTpaPPUSuccess(act: Activity, paymentResult: PaySuccess)

    fun navigateToGnPaymentSuccess(act: Activity, bean: PaymentSuccessBean)

    fun navigateToGNFailure(act: FragmentActivity, bean: PayFailBean)

    fun navigateToTpaPPuFailure(act: FragmentActivity, bean: PayFailBean)

    fun navigateToTpaPPuPending(act: Activity)

    fun navigateToAcFailResult(act: Activity)
}
