/*
 * Hilt module that binds IERefundNavigator to ERefundNavigator in the singleton component, so
 * every injection and entry-point lookup receives one shared instance.
 */
package my.com.dorrevia.transportation.erefund

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn

import javax.inject.Singleton

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

import dagger.hilt.components.SingletonComponent

@Module
@ExcludeFromGeneratedJacocoReport
@InstallIn(SingletonComponent::class)
abstract class ERefundNavigatorModule {

    @Singleton
    @Binds
    abstract fun bindsERefundNavigator(navigator: ERefundNavigator): IERefundNavigator
}
