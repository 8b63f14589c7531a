/*
 * Tells Hilt to satisfy IRfidNavigator requests in the singleton component with RfidNavigator.
 */
package my.com.dorrevia.transportation.rfid.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.transportation.rfid.IRfidNavigator
import my.com.dorrevia.transportation.rfid.RfidNavigator

/**
 * Binds RfidNavigator as the single app-wide IRfidNavigator (read through RfidNavigatorEntryPoint).
 */
@Module
@InstallIn(SingletonComponent::class)
@ExcludeFromGeneratedJacocoReport
abstract class RfidNavigatorModule {
    /**
     * Singleton on the binding means one RfidNavigator serves every request for the interface for
     * as long as the application lives.
     */
    @Binds
    @Singleton
    abstract fun bindsRfidNavigator(navigator: RfidNavigator): IRfidNavigator
}
