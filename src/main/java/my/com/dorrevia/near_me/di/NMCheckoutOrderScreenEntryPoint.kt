package my.com.dorrevia.near_me.di

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import my.com.dorrevia.payment.api.INMPaymentResultNavigator
import dagger.hilt.android.components.ActivityComponent

/**
 * Gives code outside Hilt injection a way to get the payment result navigator from the ActivityComponent
 * component.
 */
@EntryPoint
@InstallIn(ActivityComponent::class)
interface NMCheckoutOrderScreenEntryPoint {
    fun getPaymentResultNavigator(): INMPaymentResultNavigator
}
