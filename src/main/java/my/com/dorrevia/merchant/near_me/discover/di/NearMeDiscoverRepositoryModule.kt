/*
 * A Hilt module that binds INearMeReviewRepository to NearMeReviewRepositoryImpl in the
 * activity-retained component, so injecting the interface yields that implementation.
 */
package my.com.dorrevia.merchant.near_me.discover.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.merchant.near_me.review.data.source.remote.INearMeReviewRepository
import my.com.dorrevia.merchant.near_me.review.data.source.remote.NearMeReviewRepositoryImpl

import dagger.hilt.android.components.ActivityRetainedComponent

@Module
@ExcludeFromGeneratedJacocoReport
@InstallIn(ActivityRetainedComponent::class)
abstract class NearMeDiscoverRepositoryModule {

    /**
     * Hilt builds the implementation itself, so NearMeReviewRepositoryImpl must be injectable for
     * this binding to resolve.
     */
    @Binds
    abstract fun bindDiscoverRepository(
        repo: NearMeReviewRepositoryImpl,
    ): INearMeReviewRepository

}
