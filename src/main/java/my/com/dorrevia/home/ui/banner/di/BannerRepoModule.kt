/*
 * Binds BannerRepository as the implementation of IBannerApi in Hilt's application-wide
 * SingletonComponent, so anything injecting IBannerApi receives BannerRepository.
 */
package my.com.dorrevia.home.ui.banner.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.home.repository.BannerRepository
import dagger.hilt.components.SingletonComponent

@Module
@ExcludeFromGeneratedJacocoReport
@InstallIn(SingletonComponent::class)
abstract class BannerRepoModule {

    @Binds
    abstract fun bannerRepo(repoImpl: BannerRepository): IBannerApi
}
