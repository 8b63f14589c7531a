package my.com.dorrevia.funding.moneypacket.common.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.funding.moneypacket.IMoneyPacketThemeManager
import my.com.dorrevia.funding.moneypacket.campaign.data.repo.IMoneyPacketCampaignRepository
import my.com.dorrevia.funding.moneypacket.campaign.data.repo.MoneyPacketCampaignRepositoryImpl
import my.com.dorrevia.funding.moneypacket.thene.MoneyPacketThemeWrapper

/**
 * The app-wide money-packet bindings: the campaign repository the campaign use cases and view
 * model read (MoneyPacketCampaignRepositoryImpl scopes itself as a singleton), and the theme
 * manager MoneyPacketThemeEntryPoint hands out (a new wrapper on each request).
 */
@Module
@InstallIn(SingletonComponent::class)
@ExcludeFromGeneratedJacocoReport
abstract class MoneyPacketModule {
    @Binds
    abstract fun bindMoneyPacketCampaignRepository(
        repository: MoneyPacketCampaignRepositoryImpl
    ): IMoneyPacketCampaignRepository

    @Binds
    abstract fun bindMoneyPacketThemeManager(themeManager: MoneyPacketThemeWrapper): IMoneyPacketThemeManager
}
