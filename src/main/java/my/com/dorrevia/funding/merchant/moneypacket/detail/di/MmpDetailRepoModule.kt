package my.com.dorrevia.funding.merchant.moneypacket.detail.di

import dagger.hilt.components.SingletonComponent
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.funding.merchant.moneypacket.detail.data.repo.IMmpDetailRepo
import my.com.dorrevia.funding.merchant.moneypacket.detail.data.repo.MmpDetailRepoImpl

/**
 * Installed in SingletonComponent, so the binding is shared app-wide rather than scoped to one screen.
 */
@InstallIn(SingletonComponent::class)
@Module
@ExcludeFromGeneratedJacocoReport
abstract class MmpDetailRepoModule {

  /**
   * Any injection of IMmpDetailRepo receives MmpDetailRepoImpl; the impl must be injectable
   * itself.
   */
  @Binds
  abstract fun bindMmpDetailRepo(
    repo: MmpDetailRepoImpl,
  ): IMmpDetailRepo
}
