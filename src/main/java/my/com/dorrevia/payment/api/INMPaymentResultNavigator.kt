/*
 * Opens the NM payment success or failure screen from an Activity. The failure bean may be null.
 */
package my.com.dorrevia.payment.api

import android.app.Activity
import my.com.dorrevia.payment.api.bean.PayFailBean
import my.com.dorrevia.payment.api.bean.PaySuccess

interface INMPaymentResultNavigator {

    fun navigateToNMPaymentSuccess(act: Activity, successBean: PaySuccess)


    fun navigateToNMPaymentFail(act: Activity, failedBean: PayFailBean?)

}
