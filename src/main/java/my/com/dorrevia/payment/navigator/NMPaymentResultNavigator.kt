/*
 * Implements NearMe result navigation by handing the activity and result bean straight to static
 * entry points on the NearMe failure and success activities. No intent is built in this class.
 */
package my.com.dorrevia.payment.navigator

import android.app.Activity
import javax.inject.Inject
import my.com.dorrevia.payment.api.INMPaymentResultNavigator
import my.com.dorrevia.payment.api.bean.PayFailBean
import my.com.dorrevia.payment.api.bean.PaySuccess
import my.com.dorrevia.payment.nearme.NearMeFailureResultActivity
import my.com.dorrevia.payment.nearme.NearMeSuccessResultActivity

class NMPaymentResultNavigator @Inject constructor(): INMPaymentResultNavigator {

    override fun navigateToNMPaymentFail(act: Activity, failedBean: PayFailBean?) {
        NearMeFailureResultActivity.paymentFailure(act, failedBean)
    }

    override fun navigateToNMPaymentSuccess(act: Activity, successBean: PaySuccess) {
        NearMeSuccessResultActivity.startSuccessResultActivity(act, successBean)
    }

}
