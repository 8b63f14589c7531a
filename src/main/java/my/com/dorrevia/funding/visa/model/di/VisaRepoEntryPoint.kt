package my.com.dorrevia.funding.visa.model.di

import dagger.hilt.components.SingletonComponent
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import my.com.dorrevia.funding.visa.IVisaFxRateRepository
import my.com.dorrevia.funding.visa.dashboard.IVisaCardDashBoardRepository
import my.com.dorrevia.funding.visa.model.VisaCardOverseaBannerStorage
import my.com.dorrevia.funding.visa.model.VisaCardRecurringPaymentBannerStorage

/**
 * Hilt entry point on SingletonComponent, so code that Hilt does not inject can fetch these app-scoped
 * Visa storages and repositories.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface VisaRepoEntryPoint {
    fun provideVisaOverseaBannerStorage(): VisaCardOverseaBannerStorage
    fun provideVisaRecurringBannerStorage(): VisaCardRecurringPaymentBannerStorage
    fun provideVisaCardDashBoardRepository(): IVisaCardDashBoardRepository
    fun provideVisaFxRateRepository(): IVisaFxRateRepository
}
