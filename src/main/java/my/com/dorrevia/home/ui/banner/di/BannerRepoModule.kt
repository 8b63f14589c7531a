package my.com.dorrevia.home.ui.banner.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.home.repository.BannerRepository
import n3.e_2

@Module
@ExcludeFromGeneratedJacocoReport
@InstallIn(e_2::class)
abstract class BannerRepoModule {

    /**
     * Lets callers inject IBannerApi while Hilt supplies BannerRepository, which must itself be
     * injectable and implement IBannerApi.
     */
    @Binds
    abstract fun bannerRepo(repoImpl: BannerRepository): IBannerApi
}
