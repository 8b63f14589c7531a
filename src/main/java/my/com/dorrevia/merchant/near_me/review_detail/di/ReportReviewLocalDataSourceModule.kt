package my.com.dorrevia.merchant.near_me.review_detail.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.merchant.near_me.review_detail.data.local.IReportReviewLocalDataSource
import my.com.dorrevia.merchant.near_me.review_detail.data.local.ReportReviewLocalDataSource

import dagger.hilt.android.components.ActivityRetainedComponent

/**
 * The component is given by the imported ActivityRetainedComponent; all three modules here name the same one.
 */
@InstallIn(ActivityRetainedComponent::class)
@Module
@ExcludeFromGeneratedJacocoReport
abstract class ReportReviewLocalDataSourceModule {

    /**
     * Binds the local data source to its interface, so code that asks for the interface gets this
     * class.
     */
    @Binds
    abstract fun bindReportReviewLocalDataSource(
        remote: ReportReviewLocalDataSource
    ): IReportReviewLocalDataSource
}
