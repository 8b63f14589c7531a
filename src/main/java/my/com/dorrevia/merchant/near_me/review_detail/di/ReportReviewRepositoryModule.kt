/*
 * Binds ReportReviewRepository to IReportReviewRepository in the ActivityRetainedComponent.
 * Building the repository in turn needs the remote and local data source bindings installed in the
 * same component.
 */
package my.com.dorrevia.merchant.near_me.review_detail.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.merchant.near_me.review_detail.data.repo.IReportReviewRepository
import my.com.dorrevia.merchant.near_me.review_detail.data.repo.ReportReviewRepository

import dagger.hilt.android.components.ActivityRetainedComponent

@InstallIn(ActivityRetainedComponent::class)
@Module
@ExcludeFromGeneratedJacocoReport
abstract class ReportReviewRepositoryModule {

    /**
     * Without this binding, a request for IReportReviewRepository has no provider and the Hilt
     * graph fails to compile.
     */
    @Binds
    abstract fun bindReportReviewRepository(
        repo: ReportReviewRepository
    ): IReportReviewRepository
}
