package my.com.dorrevia.transportation.paydirect

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent as AppComponent

/**
 * Lets code outside injection, such as other modules, obtain the navigator from the app component.
 */
@EntryPoint
@InstallIn(AppComponent::class)
interface PayDirectNavigatorEntryPoint {

    fun payDirectNavigator(): IPayDirectNavigator
}
