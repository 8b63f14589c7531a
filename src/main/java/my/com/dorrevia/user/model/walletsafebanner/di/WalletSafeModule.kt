/*
 * Hilt module that binds IWalletSafeBannerRepository to WalletSafeBannerRepositoryImpl in the
 * activity-retained component, so code that injects the interface gets that implementation; @Binds
 * needs no body.
 */
package my.com.dorrevia.user.model.walletsafebanner.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.user.model.IWalletSafeBannerRepository
import my.com.dorrevia.user.model.walletsafebanner.WalletSafeBannerRepositoryImpl
import dagger.hilt.android.components.ActivityRetainedComponent

@Module
@ExcludeFromGeneratedJacocoReport
@InstallIn(ActivityRetainedComponent::class)
abstract class WalletSafeModule {
    @Binds
    abstract fun bindWalletSafeBannerRepo(repositoryImpl:WalletSafeBannerRepositoryImpl): IWalletSafeBannerRepository
}
