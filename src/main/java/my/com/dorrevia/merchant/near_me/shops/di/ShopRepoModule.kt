/*
 * Supplies the Hilt bindings for the shop data layer. The local and remote data sources are
 * created with no-argument constructors, and Hilt builds the repository from those two bindings.
 * All three are @Singleton in SingletonComponent, so one instance of each is shared across the
 * app.
 */
package my.com.dorrevia.merchant.near_me.shops.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.merchant.near_me.shops.data.repo.IShopRepository
import my.com.dorrevia.merchant.near_me.shops.data.repo.ShopRepositoryImpl
import my.com.dorrevia.merchant.near_me.shops.data.source.local.IShopLocalDataSource
import my.com.dorrevia.merchant.near_me.shops.data.source.local.ShopLocalDataSourceImpl
import my.com.dorrevia.merchant.near_me.shops.data.source.remote.repository.IShopRemoteDataSource
import my.com.dorrevia.merchant.near_me.shops.data.source.remote.repository.ShopRemoteDataSourceImpl
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
@ExcludeFromGeneratedJacocoReport
class ShopRepoModule {

    @Provides
    @Singleton
    fun provideIShopLocalDataSource(): IShopLocalDataSource {
        return ShopLocalDataSourceImpl()
    }

    @Provides
    @Singleton
    fun provideIShopRemoteDataSource(): IShopRemoteDataSource {
        return ShopRemoteDataSourceImpl()
    }

    /**
     * Both parameters are resolved from the two providers above, so the repository gets the same
     * single instances that every other consumer receives.
     */
    @Provides
    @Singleton
    fun provideIShopRepository(
        shopRemoteDataSource: IShopRemoteDataSource,
        shopLocalDataSource: IShopLocalDataSource
    ): IShopRepository {
        return ShopRepositoryImpl(shopRemoteDataSource, shopLocalDataSource)
    }
}
