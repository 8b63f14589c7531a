/*
 * Hilt module in the activity-retained component that binds GnRpcRepository as IGnRpcRepository.
 * The repository is built through its injectable no-argument constructor, so it has no mock and
 * uses Dispatchers.IO.
 */
package my.com.dorrevia.payment.common

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn

import my.com.dorrevia.payment.api.IGnRpcRepository

import dagger.hilt.android.components.ActivityRetainedComponent

@Module
@InstallIn(ActivityRetainedComponent::class)
abstract class GnRpcRepositoryModule {

    /**
     * Provides [GnRpcRepository] as the [IGnRpcRepository] implementation.
     */
    @Binds
    abstract fun bindIGnRpcRepository(
        repo: GnRpcRepository
    ): IGnRpcRepository
}
