package my.com.dorrevia.funding.moneypacket.common.di

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import my.com.dorrevia.funding.moneypacket.campaign.MoneyPacketCampaignManager
import my.com.dorrevia.funding.moneypacket.common.data.repo.IMoneyPacketRepository
import my.com.dorrevia.funding.moneypacket.thene.MoneyPacketCampaignThemeManager

/**
 * Gives code that Hilt cannot inject access to the singleton money packet repository and the
 * campaign and campaign theme managers.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface MoneyPacketEntryPoint {
    fun repository(): IMoneyPacketRepository

    fun moneyPacketCampaignManager(): MoneyPacketCampaignManager

    fun moneyPacketCampaignThemeManager(): MoneyPacketCampaignThemeManager
}
