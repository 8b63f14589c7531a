/*
 * Binds the review feature's remote and local data source interfaces to their concrete classes, so
 * Hilt can inject either interface wherever it is requested inside the ViewModel component.
 */
package my.com.dorrevia.near_me.ui.review.di

import dagger.hilt.android.components.ViewModelComponent
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.near_me.ui.review.data.source.local.INearMeReviewLocalDataSource
import my.com.dorrevia.near_me.ui.review.data.source.local.NearMeReviewLocalDataSourceDataSource
import my.com.dorrevia.near_me.ui.review.data.source.remote.INearMeReviewRemoteDataSource
import my.com.dorrevia.near_me.ui.review.data.source.remote.NearMeReviewRemoteDataSource

@ExcludeFromGeneratedJacocoReport
@Module
@InstallIn(ViewModelComponent::class)
abstract class NearMeDiscoverRemoteDataSourceModule {

    /**
     * The concrete class must itself be providable, for example through an injectable constructor,
     * or the binding will not build.
     */
    @Binds
    abstract fun bindDiscoverRemoteDataSource(remote: NearMeReviewRemoteDataSource): INearMeReviewRemoteDataSource

    /**
     * The local source is bound here too, despite the module's remote-only name.
     */
    @Binds
    abstract fun bindDiscoverLocalDataSource(local: NearMeReviewLocalDataSourceDataSource): INearMeReviewLocalDataSource
}
