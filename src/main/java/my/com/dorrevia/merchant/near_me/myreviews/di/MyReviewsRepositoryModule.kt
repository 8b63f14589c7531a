/*
 * Maps IMyReviewsRepository to MyReviewsRepository in Hilt's activity-retained component, so
 * screens can depend on the interface and not on the concrete class.
 */
package my.com.dorrevia.merchant.near_me.myreviews.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.merchant.near_me.myreviews.data.source.repo.IMyReviewsRepository
import my.com.dorrevia.merchant.near_me.myreviews.data.source.repo.MyReviewsRepository
import dagger.hilt.android.components.ActivityRetainedComponent

@ExcludeFromGeneratedJacocoReport
@Module
@InstallIn(value = [ActivityRetainedComponent::class])
abstract class MyReviewsRepositoryModule {

    /**
     * Dagger builds the repository argument from its own bindings, so the repository's
     * dependencies must also be resolvable in this component.
     */
    @Binds
    internal abstract fun bindMyReviewsRepository(repo: MyReviewsRepository): IMyReviewsRepository
}
