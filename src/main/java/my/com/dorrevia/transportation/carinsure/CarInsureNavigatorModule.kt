/*
 * Binds CarInsureNavigator as the ICarInsureNavigator implementation in the singleton component.
 * Because of @Singleton, every injection point and CarInsureNavigatorEntryPoint get the same
 * instance.
 */
package my.com.dorrevia.transportation.carinsure

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

/**
 *
 * desc:Module
 *
 */

@ExcludeFromGeneratedJacocoReport
@Module
@InstallIn(SingletonComponent::class)
abstract class CarInsureNavigatorModule {

    @Binds
    @Singleton
    abstract fun bindsCarInsureNavigator(
            carInsureNavigator: CarInsureNavigator
    ): ICarInsureNavigator

}
