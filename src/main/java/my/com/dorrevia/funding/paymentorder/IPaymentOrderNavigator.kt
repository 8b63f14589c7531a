package my.com.dorrevia.funding.paymentorder

import android.content.Context

import my.com.dorrevia.common.component.INavigator

/**
 * navigator for payment order module
 */
interface IPaymentOrderNavigator: INavigator {

    /**
     * navigate to payment order module
     */
    fun navigateToPaymentOrder(context: Context)
}
