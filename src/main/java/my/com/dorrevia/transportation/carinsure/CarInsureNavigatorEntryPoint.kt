/*
 * Lets code that Hilt does not inject fetch the singleton ICarInsureNavigator binding.
 */
package my.com.dorrevia.transportation.carinsure

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface CarInsureNavigatorEntryPoint {
    fun carInsureNavigator(): ICarInsureNavigator
}
