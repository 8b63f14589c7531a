/*
 * A Hilt module that tells the activity-retained component which review data source classes to
 * supply. Each abstract @Binds method maps one interface to the concrete class that Hilt
 * constructs itself.
 */
package my.com.dorrevia.merchant.near_me.discover.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.merchant.near_me.review.data.source.local.INearMeReviewLocalDataSource
import my.com.dorrevia.merchant.near_me.review.data.source.local.NearMeReviewLocalDataSourceDataSource
import my.com.dorrevia.merchant.near_me.review.data.source.remote.INearMeReviewRemoteDataSource
import my.com.dorrevia.merchant.near_me.review.data.source.remote.NearMeReviewRemoteDataSource

import dagger.hilt.android.components.ActivityRetainedComponent

@Module
@ExcludeFromGeneratedJacocoReport
@InstallIn(ActivityRetainedComponent::class)
abstract class NearMeDiscoverRemoteDataSourceModule {

    /**
     * Injecting INearMeReviewRemoteDataSource yields a NearMeReviewRemoteDataSource, scoped to the
     * retained activity component.
     */
    @Binds
    abstract fun bindDiscoverRemoteDataSource(
        remote: NearMeReviewRemoteDataSource,
    ): INearMeReviewRemoteDataSource

    /**
     * Injecting INearMeReviewLocalDataSource yields NearMeReviewLocalDataSourceDataSource.
     */
    @Binds
    abstract fun bindDiscoverLocalDataSource(
        local: NearMeReviewLocalDataSourceDataSource,
    ): INearMeReviewLocalDataSource

}
