/*
 * Opens the payment order screen from the caller's context, starting PaymentOrderActivity when
 * isGoCreditEnable is true and PaymentOrderOldActivity otherwise.
 */
package my.com.dorrevia.funding.paymentorder

import android.content.Context

import my.com.dorrevia.common.aliservice.amcs.isGoCreditEnable
import my.com.dorrevia.funding.paymentorder.view.PaymentOrderActivity
import my.com.dorrevia.funding.paymentorder.view.PaymentOrderOldActivity

class PaymentOrderNavigator: IPaymentOrderNavigator {

    override fun navigateToPaymentOrder(context: Context) {
        val intent = if (isGoCreditEnable)
            PaymentOrderActivity.getIntent(context)
        else
            PaymentOrderOldActivity.getIntent(context)
        context.startActivity(intent)
    }
}
