/*
 * Tells Hilt to supply MyReviewsRemoteDataSource wherever IMyReviewsRemoteDataSource is requested,
 * for objects built from the activity-retained component or its child components.
 */
package my.com.dorrevia.merchant.near_me.myreviews.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.merchant.near_me.myreviews.data.source.remote.IMyReviewsRemoteDataSource
import my.com.dorrevia.merchant.near_me.myreviews.data.source.remote.MyReviewsRemoteDataSource
import dagger.hilt.android.components.ActivityRetainedComponent

@ExcludeFromGeneratedJacocoReport
@Module
@InstallIn(value = [ActivityRetainedComponent::class])
abstract class MyReviewsRemoteDataSourceModule {

    @Binds
    internal abstract fun bindMyReviewsRemoteDataSource(remote: MyReviewsRemoteDataSource): IMyReviewsRemoteDataSource
}
