/*
 * Exposes the singleton IParkingNavigator to code that cannot receive Hilt injection directly.
 */
package my.com.dorrevia.transportation.parking.di

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn

import my.com.dorrevia.transportation.parking.IParkingNavigator

import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface ParkingNavigatorEntryPoint {

    fun parkingNavigator(): IParkingNavigator

}
