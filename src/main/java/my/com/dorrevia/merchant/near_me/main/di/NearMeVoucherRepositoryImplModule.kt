package my.com.dorrevia.merchant.near_me.main.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.merchant.near_me.main.data.source.remote.INearMeProductRepository
import my.com.dorrevia.merchant.near_me.main.data.source.remote.NearMeVoucherRepositoryImpl
import dagger.hilt.android.components.ActivityRetainedComponent

/**
 * Binds INearMeProductRepository to NearMeVoucherRepositoryImpl, so every injection of that
 * interface in ActivityRetainedComponent gets the voucher implementation.
 */
@InstallIn(ActivityRetainedComponent::class)
@Module
@ExcludeFromGeneratedJacocoReport
abstract class NearMeVoucherRepositoryImplModule {
    @Binds
    abstract fun bindNearMeVoucherRepositoryImpl(remote: NearMeVoucherRepositoryImpl): INearMeProductRepository
}
