/*
 * Wires the voucher remote data source into dependency injection through a single declaration that
 * Hilt reads at compile time.
 */
package my.com.dorrevia.merchant.near_me.main.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.merchant.near_me.main.data.source.remote.INearMeVoucherRemoteDataSource
import my.com.dorrevia.merchant.near_me.main.data.source.remote.NearMeVoucherRemoteDataSource
import dagger.hilt.android.components.ActivityRetainedComponent

/**
 * Hilt module exposing NearMeVoucherRemoteDataSource as INearMeVoucherRemoteDataSource within the
 * ActivityRetainedComponent.
 */
@InstallIn(ActivityRetainedComponent::class)
@Module
@ExcludeFromGeneratedJacocoReport
abstract class NearMeVoucherRemoteDataSourceModule {
    /**
     * Without this binding, injecting INearMeVoucherRemoteDataSource fails Hilt's build-time graph
     * check; the instance Hilt builds is handed out as the interface.
     */
    @Binds
    abstract fun bindNearMeVoucherRemoteDataSource(remote: NearMeVoucherRemoteDataSource): INearMeVoucherRemoteDataSource
}
