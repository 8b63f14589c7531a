/*
 * Lets any code that asks for INearMeMainRemoteDataSource receive a NearMeMainRemoteDataSource,
 * through one abstract binding that Hilt reads at compile time.
 */
package my.com.dorrevia.merchant.near_me.main.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.merchant.near_me.main.data.source.remote.INearMeMainRemoteDataSource
import my.com.dorrevia.merchant.near_me.main.data.source.remote.NearMeMainRemoteDataSource
import dagger.hilt.android.components.ActivityRetainedComponent

/**
 * Hilt module that makes NearMeMainRemoteDataSource the binding for INearMeMainRemoteDataSource,
 * in the component named by ActivityRetainedComponent.
 */
@Module
@InstallIn(ActivityRetainedComponent::class)
@ExcludeFromGeneratedJacocoReport
abstract class NearMeMainRemoteDataSourceModule {

    /**
     * The method has no body and is never called: Hilt generates code that returns its argument as
     * the interface, so NearMeMainRemoteDataSource must itself be obtainable from the graph.
     */
    @Binds
    abstract fun bindNearMeMainRemoteDataSource(remote: NearMeMainRemoteDataSource): INearMeMainRemoteDataSource
}
