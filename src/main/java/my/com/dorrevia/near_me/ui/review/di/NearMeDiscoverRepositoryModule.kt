/*
 * Tells Hilt to supply NearMeReviewRepositoryImpl wherever INearMeReviewRepository is requested
 * within the ViewModel component.
 */
package my.com.dorrevia.near_me.ui.review.di

import dagger.hilt.android.components.ViewModelComponent
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.near_me.ui.review.data.source.remote.INearMeReviewRepository
import my.com.dorrevia.near_me.ui.review.data.source.remote.NearMeReviewRepositoryImpl

@ExcludeFromGeneratedJacocoReport
@Module
@InstallIn(ViewModelComponent::class)
abstract class NearMeDiscoverRepositoryModule {

    /**
     * There is no scope annotation here, so each request gets a new instance unless the
     * implementation class is scoped itself.
     */
    @Binds
    abstract fun bindDiscoverRepository(repo: NearMeReviewRepositoryImpl): INearMeReviewRepository
}
