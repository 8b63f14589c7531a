/*
 * Supplies the payment module's ITpaNavigator as one injected singleton with no state of its own.
 * Every method opens a single result or verification screen for the activity it is given, mostly
 * by handing the arguments on to that screen's own start method. The success screen is the only
 * one launched here through navigateTo, with the payment result added to the intent.
 */
package my.com.dorrevia.payment.tpa.old

import android.app.Activity

import androidx.fragment.app.FragmentActivity

import javax.inject.Inject
import javax.inject.Singleton

import my.com.dorrevia.common.internal.navigateTo
import my.com.dorrevia.payment.api.bean.PayFailBean
import my.com.dorrevia.payment.api.bean.PaySuccess
import my.com.dorrevia.payment.api.bean.PaymentSuccessBean
import my.com.dorrevia.payment.api.tpa.ITpaNavigator
import my.com.dorrevia.payment.gn.GNTpaPaymentSucceedActivity
import my.com.dorrevia.payment.gn.GnTpaPaymentVerifyActivity
import my.com.dorrevia.payment.tpa.TpaPPUSuccessActivity
import my.com.dorrevia.payment.tpa.payFail.GNFailureActivity
import my.com.dorrevia.payment.tpa.payFail.TpaPPuFailureActivity
import my.com.dorrevia.payment.tpa.payFail.TpaPPuPendingActivity

@Singleton
class TpaNavigator @Inject constructor(): ITpaNavigator {

    override fun navigateGNVerify(act: Activity, businessNo: String?) {
        GnTpaPaymentVerifyActivity.startGnVerifyActivity(act, businessNo, true)
    }

    override fun navigateToAcFailResult(act: Activity) {
        LocalAcFailedResultActivity.startFailedResultPage(act)
    }

    override fun navigateToGNFailure(act: FragmentActivity, bean: PayFailBean) {
        GNFailureActivity.paymentFailure(act, bean)
    }

    override fun navigateToGnPaymentSuccess(act: Activity, bean: PaymentSuccessBean) {
        GNTpaPaymentSucceedActivity.paymentSuccess(act, bean)
    }

    override fun navigateToPaymentVerify(act: Activity, businessNo: String?) {
        TpaPaymentVerifyActivity.startVerifyActivity(act, businessNo)
    }

    override fun navigateToTpaPPUSuccess(act: Activity, paymentResult: PaySuccess) {
        // The result is put in the intent under "Success_Parcelize", so the screen that reads it
        // has to use the same key.
        act.navigateTo(TpaPPUSuccessActivity::class.java) {
            it.putExtra("Success_Parcelize", paymentResult)
        }
    }

    override fun navigateToTpaPPuFailure(act: FragmentActivity, bean: PayFailBean) {
        TpaPPuFailureActivity.paymentFailure(act, bean)
    }

    override fun navigateToTpaPPuPending(act: Activity) {
        TpaPPuPendingActivity.paymentPending(act)
    }
}
