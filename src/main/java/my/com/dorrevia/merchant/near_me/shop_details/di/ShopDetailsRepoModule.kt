/*
 * Hilt module that binds IShopDetailsRepository to ShopDetailsRepositoryImpl in
 * SingletonComponent, so one repository instance, and with it one pair of network proxies, is
 * shared app-wide.
 */
package my.com.dorrevia.merchant.near_me.shop_details.di

import dagger.Provides
import dagger.Module
import dagger.hilt.InstallIn
import javax.inject.Singleton
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.merchant.near_me.shop_details.data.source.remote.repository.IShopDetailsRepository
import my.com.dorrevia.merchant.near_me.shop_details.data.source.remote.repository.ShopDetailsRepositoryImpl
import dagger.hilt.components.SingletonComponent

@ExcludeFromGeneratedJacocoReport
@Module
@InstallIn(SingletonComponent::class)
class ShopDetailsRepoModule {
    @Provides
    @Singleton
    fun provideIShopDetailsRepository(): IShopDetailsRepository = ShopDetailsRepositoryImpl()
}
