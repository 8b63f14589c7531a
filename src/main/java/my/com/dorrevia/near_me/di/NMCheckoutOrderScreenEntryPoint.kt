package my.com.dorrevia.near_me.di

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import my.com.dorrevia.payment.api.INMPaymentResultNavigator
import n3.a_2

/**
 * Gives code outside Hilt injection a way to get the payment result navigator from the a_2
 * component.
 */
@EntryPoint
@InstallIn(a_2::class)
interface NMCheckoutOrderScreenEntryPoint {
    fun getPaymentResultNavigator(): INMPaymentResultNavigator
}
