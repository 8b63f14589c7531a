package my.com.dorrevia.transportation.parking.di

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn

import my.com.dorrevia.transportation.parking.IParkingI18n

import dagger.hilt.components.SingletonComponent

/**
 * Entry point for exposing I18n controller in transportation-parking
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface ParkingI18nEntryPoint {
    /**
     * Lets code outside Hilt-injected classes fetch the singleton bound in ParkingI18nModule from
     * the app component.
     */
    fun parkingI18n(): IParkingI18n
}
