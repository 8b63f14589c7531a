/*
 * Hilt module installed in the singleton component that binds FavouriteImpl to IFavouriteApi, so
 * any injection of the interface receives FavouriteImpl.
 */
package my.com.dorrevia.funding.transfers.favourite.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import dagger.hilt.components.SingletonComponent
@InstallIn(SingletonComponent::class)
@ExcludeFromGeneratedJacocoReport
@Module
internal abstract class FavouriteModule {
    @Binds
    abstract fun favouriteRepo(repo: FavouriteImpl): IFavouriteApi
}
