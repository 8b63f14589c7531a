/*
 * Hilt module in the singleton component that supplies the shop details repository interface,
 * backed by its implementation, to injection sites.
 */
package my.com.dorrevia.near_me.ui.brand_profile.di

import dagger.hilt.components.SingletonComponent
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.near_me.ui.brand_profile.data.IShopDetailsRepository
import my.com.dorrevia.near_me.ui.brand_profile.data.ShopDetailsRepositoryImpl
import javax.inject.Singleton

@ExcludeFromGeneratedJacocoReport
@Module
@InstallIn(SingletonComponent::class)
class ShopDetailsRepoModule {

    /**
     * Scoped so every injection shares the one instance built here.
     */
    @Singleton
    @Provides
    fun provideIShopDetailsRepository() : IShopDetailsRepository {
        return ShopDetailsRepositoryImpl()
    }
}
