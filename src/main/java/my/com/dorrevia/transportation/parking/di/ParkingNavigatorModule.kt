/*
 * Binds ParkingNavigator as the singleton IParkingNavigator in the Hilt singleton component, so
 * ParkingNavigatorEntryPoint and every injection site within that component share one instance
 * created through ParkingNavigator's own injection.
 */
package my.com.dorrevia.transportation.parking.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn

import javax.inject.Singleton

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.transportation.parking.IParkingNavigator
import my.com.dorrevia.transportation.parking.ParkingNavigator

import dagger.hilt.components.SingletonComponent

/**
 * DI Module for [ParkingNavigator] based on Hilt
 */
@Module
@ExcludeFromGeneratedJacocoReport
@InstallIn(SingletonComponent::class)
abstract class ParkingNavigatorModule {
    @Singleton
    @Binds
    abstract fun bindsParkingNavigator(navigator: ParkingNavigator): IParkingNavigator
}
