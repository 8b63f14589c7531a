package my.com.dorrevia.payment.merchantreview.di

import dagger.hilt.components.SingletonComponent
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import my.com.dorrevia.common.merchant.repository.IMerchantReviewRepository
import my.com.dorrevia.common.merchant.repository.MerchantReviewRepository

/**
 * Installed in SingletonComponent, so these bindings resolve only within that component and its
 * children.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class MerchantModules {

    /**
     * Requests for IMerchantReviewRepository get MerchantReviewRepository, which Dagger must be
     * able to construct through an injectable constructor.
     */
    @Binds
    abstract fun bindMerchantReviewRepo(repo: MerchantReviewRepository) :IMerchantReviewRepository

}
