/*
 * Binds ReportReviewRemoteDataSource to IReportReviewRemoteDataSource in the
 * ActivityRetainedComponent, so code that asks for the interface receives the class built through
 * its @Inject constructor.
 */
package my.com.dorrevia.merchant.near_me.review_detail.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.merchant.near_me.review_detail.data.remote.IReportReviewRemoteDataSource
import my.com.dorrevia.merchant.near_me.review_detail.data.remote.ReportReviewRemoteDataSource

import dagger.hilt.android.components.ActivityRetainedComponent

@InstallIn(ActivityRetainedComponent::class)
@Module
@ExcludeFromGeneratedJacocoReport
abstract class ReportReviewRemoteDataSourceModule {

    @Binds
    abstract fun bindReportReviewRemoteDataSource(
        remote: ReportReviewRemoteDataSource
    ): IReportReviewRemoteDataSource
}
