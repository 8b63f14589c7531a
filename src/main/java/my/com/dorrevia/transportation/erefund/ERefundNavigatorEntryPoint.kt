/*
 * Hilt entry point that lets code outside injected classes fetch the singleton IERefundNavigator.
 */
package my.com.dorrevia.transportation.erefund

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn

import dagger.hilt.components.SingletonComponent

/**
 * 获得实例的入口
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface ERefundNavigatorEntryPoint {

    fun eRefundNavigator(): IERefundNavigator
}
