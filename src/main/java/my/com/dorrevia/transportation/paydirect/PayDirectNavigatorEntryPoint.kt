/*
 * Lets code outside Hilt injection get the pay direct navigator from the application-level Hilt
 * component.
 */
package my.com.dorrevia.transportation.paydirect

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface PayDirectNavigatorEntryPoint {

    fun payDirectNavigator(): IPayDirectNavigator
}
