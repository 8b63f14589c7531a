package my.com.dorrevia.funding.merchant.moneypacket.hunt.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.funding.merchant.moneypacket.hunt.data.repo.IMmpHuntRepo
import my.com.dorrevia.funding.merchant.moneypacket.hunt.data.repo.MmpHuntRepoImpl
import dagger.hilt.components.SingletonComponent

/**
 * Installed in SingletonComponent, so the binding lives as long as that component and every consumer of
 * IMmpHuntRepo there receives MmpHuntRepoImpl.
 */
@Module
@ExcludeFromGeneratedJacocoReport
@InstallIn(SingletonComponent::class)
abstract class MmpHuntRepoModule {

    @Binds
    abstract fun bindMmpHuntRepo(repo: MmpHuntRepoImpl): IMmpHuntRepo
}
