/*
 * Binds IAnimationRepo to AnimationRepoImpl in the application-wide component, so every place that
 * injects the interface gets the same instance.
 */
package my.com.dorrevia.funding.ads.data.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.funding.ads.data.repo.AnimationRepoImpl
import my.com.dorrevia.funding.ads.data.repo.IAnimationRepo

/**
 * Gives AnimationViewModel its IAnimationRepo: one AnimationRepoImpl for the app.
 */
@Module
@InstallIn(SingletonComponent::class)
@ExcludeFromGeneratedJacocoReport
abstract class AnimationRepoModule {
    @Binds
    @Singleton
    abstract fun bindAnimationRepo(repo: AnimationRepoImpl): IAnimationRepo
}
