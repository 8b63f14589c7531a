/*
 * Binds ParkingI18n as the singleton IParkingI18n in the Hilt singleton component, so every
 * injection of the interface within that component receives one shared instance built through
 * ParkingI18n's own injection.
 */
package my.com.dorrevia.transportation.parking.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn

import javax.inject.Singleton

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.transportation.parking.IParkingI18n
import my.com.dorrevia.transportation.parking.ParkingI18n

import dagger.hilt.components.SingletonComponent

/**
 * DI Module for [ParkingI18n] based on Hilt
 */
@Module
@ExcludeFromGeneratedJacocoReport
@InstallIn(SingletonComponent::class)
abstract class ParkingI18nModule {
    @Singleton
    @Binds
    abstract fun bindsParkingI18n(i18n: ParkingI18n): IParkingI18n
}
