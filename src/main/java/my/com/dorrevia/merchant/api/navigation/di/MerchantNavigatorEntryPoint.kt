/*
 * Lets code outside constructor injection fetch the singleton-scoped IMerchantNavigator from Hilt
 * through this entry point.
 */
package my.com.dorrevia.merchant.api.navigation.di

import dagger.hilt.components.SingletonComponent
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import my.com.dorrevia.merchant.api.navigation.IMerchantNavigator

@EntryPoint
@InstallIn(SingletonComponent::class)
interface MerchantNavigatorEntryPoint {
    fun merchantNavigator(): IMerchantNavigator
}
