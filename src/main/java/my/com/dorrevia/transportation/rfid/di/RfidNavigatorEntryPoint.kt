package my.com.dorrevia.transportation.rfid.di

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import my.com.dorrevia.transportation.rfid.IRfidNavigator

/**
 * Gives code that Hilt cannot inject access to the singleton RFID navigator.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface RfidNavigatorEntryPoint {
    fun rfidNavigator(): IRfidNavigator
}
