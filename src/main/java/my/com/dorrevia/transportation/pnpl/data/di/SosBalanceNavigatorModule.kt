/*
 * Binds the concrete navigator to its interface in the singleton component, so any code asking for
 * ISosBalanceNavigator gets one shared SosBalanceNavigator built through its injectable
 * constructor.
 */
package my.com.dorrevia.transportation.pnpl.data.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn

import javax.inject.Singleton

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.transportation.pnpl.ISosBalanceNavigator
import my.com.dorrevia.transportation.pnpl.SosBalanceNavigator

import dagger.hilt.components.SingletonComponent

/**
 * SOS Balance 导航服务 Hilt 绑定模块
 *
 * 将 SosBalanceNavigator 绑定到 ISosBalanceNavigator 接口。
 */
@Module
@ExcludeFromGeneratedJacocoReport
@InstallIn(SingletonComponent::class)
abstract class SosBalanceNavigatorModule {

    /**
     * Hilt supplies the body, so the parameter type must stay injectable.
     */
    @Binds
    @Singleton
    abstract fun sosBalanceNavigator(navigator: SosBalanceNavigator): ISosBalanceNavigator
}
