/*
 * Hilt module installed in ActivityRetainedComponent that supplies NearMeMainRepository wherever
 * INearMeMainRepository is injected.
 */
package my.com.dorrevia.merchant.near_me.main.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.merchant.near_me.main.data.source.INearMeMainRepository
import my.com.dorrevia.merchant.near_me.main.data.source.NearMeMainRepository
import dagger.hilt.android.components.ActivityRetainedComponent

@Module
@InstallIn(ActivityRetainedComponent::class)
@ExcludeFromGeneratedJacocoReport
abstract class NearMeMainRepositoryModule {

    @Binds
    abstract fun bindNearMeMainRepositoryModule(repo: NearMeMainRepository): INearMeMainRepository

}
