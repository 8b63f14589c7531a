package my.com.dorrevia.funding.visa.model.di

import dagger.hilt.components.SingletonComponent
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.funding.visa.IVisaFxRateRepository
import my.com.dorrevia.funding.visa.dashboard.IVisaCardDashBoardRepository
import my.com.dorrevia.funding.visa.dashboard.VisaCardDashBoardRepository
import my.com.dorrevia.funding.visa.dashboard.fxrates.VisaFxRateRepository

@Module
@ExcludeFromGeneratedJacocoReport
@InstallIn(SingletonComponent::class)
abstract class VisaRepoModules {

    /**
     * Binds the interface to its concrete class; no instance is built here, and Hilt constructs
     * VisaCardDashBoardRepository itself.
     */
    @Binds
    abstract fun bindVisaCardDashBoardRepository(repo: VisaCardDashBoardRepository) : IVisaCardDashBoardRepository

    /**
     * Any request for IVisaFxRateRepository in SingletonComponent resolves to VisaFxRateRepository; a
     * second binding for the same interface would fail the graph at compile time.
     */
    @Binds
    abstract fun bindVisaFxRateRepository(repo: VisaFxRateRepository) : IVisaFxRateRepository

}
