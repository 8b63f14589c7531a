/*
 * Hilt module installed in the singleton component that maps LPR interfaces to concrete classes;
 * Hilt builds those classes itself, so each needs an injectable constructor or a binding of its
 * own.
 */
package my.com.dorrevia.transportation.parking.lpr.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.transportation.parking.lpr.bizchallenge.ILprBizChallengeExecutor
import my.com.dorrevia.transportation.parking.lpr.bizchallenge.LprBizChallengeExecutorImpl
import my.com.dorrevia.transportation.parking.lpr.data.source.remote.ILprDataSource
import my.com.dorrevia.transportation.parking.lpr.data.source.remote.LprVehicleRepositoryImpl
import my.com.dorrevia.transportation.parking.source.remote.ILprVehicleRepository

import dagger.hilt.components.SingletonComponent

/**
 * Binds the LPR vehicle repository and biz challenge executor implementations
 */
@Module
@InstallIn(SingletonComponent::class)
@ExcludeFromGeneratedJacocoReport
abstract class LprRepoModule {
    /**
     * ILprDataSource and ILprVehicleRepository both resolve to LprVehicleRepositoryImpl, so
     * consumers of either interface receive that class.
     */
    @Binds
    abstract fun bindLprVehicleRepo(repo: LprVehicleRepositoryImpl): ILprDataSource

    @Binds
    abstract fun bindLprIVehicleRepo(repo: LprVehicleRepositoryImpl): ILprVehicleRepository

    /**
     * Biz challenge execution is served by LprBizChallengeExecutorImpl wherever
     * ILprBizChallengeExecutor is injected.
     */
    @Binds
    abstract fun bindLprBizChallengeExecutor(repo: LprBizChallengeExecutorImpl): ILprBizChallengeExecutor
}
