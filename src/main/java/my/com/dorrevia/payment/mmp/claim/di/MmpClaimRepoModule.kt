package my.com.dorrevia.payment.mmp.claim.di

import androidx.compose.runtime.internal.StabilityInferred
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.payment.mmp.claim.data.repo.IMmpClaimRepo
import my.com.dorrevia.payment.mmp.claim.data.repo.MmpClaimRepoImpl
import dagger.hilt.components.SingletonComponent

/**
 * Hilt module that supplies MmpClaimRepoImpl wherever IMmpClaimRepo is injected; the component
 * comes from SingletonComponent.
 */
@Module
@InstallIn(SingletonComponent::class)
@ExcludeFromGeneratedJacocoReport
@StabilityInferred(parameters = 1)
abstract class MmpClaimRepoModule {


    /**
     * Binds the MMP claim repository implementation.
     */
    @Binds
    abstract fun bindMmpClaimRepo(repo: MmpClaimRepoImpl):
            IMmpClaimRepo

}
