/*
 * Registers the SOS Balance data layer in Hilt's app-wide singleton component, so every injection
 * site shares one remote data source and one repository, and the repository wraps that same data
 * source.
 */
package my.com.dorrevia.transportation.pnpl.data.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn

import javax.inject.Singleton

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.transportation.pnpl.data.remote.SosBalanceRemoteDataSource
import my.com.dorrevia.transportation.pnpl.data.remote.SosBalanceRemoteDataSourceImpl
import my.com.dorrevia.transportation.pnpl.data.repository.SosBalanceRepositoryImpl
import my.com.dorrevia.transportation.pnpl.domain.repository.SosBalanceRepository

import dagger.hilt.components.SingletonComponent

/**
 * SOS Balance 数据层 Hilt 模块
 *
 * 注册远程数据源和仓库实现的单例
 */
@Module
@ExcludeFromGeneratedJacocoReport
@InstallIn(SingletonComponent::class)
object SosBalanceDataModule {

    @Provides
    @Singleton
    fun provideSosBalanceRemoteDataSource(): SosBalanceRemoteDataSource {
        // Uses every constructor default: calls run on Dispatchers.IO, no mock is passed, and
        // login storage comes from provider.
        return SosBalanceRemoteDataSourceImpl()
    }

    @Provides
    @Singleton
    fun provideSosBalanceRepository(
        remoteDataSource: SosBalanceRemoteDataSource
    ): SosBalanceRepository {
        return SosBalanceRepositoryImpl(remoteDataSource)
    }
}
