package my.com.dorrevia.funding.moneypacket.common.di

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import my.com.dorrevia.funding.moneypacket.campaign.MoneyPacketCampaignManager
import my.com.dorrevia.funding.moneypacket.common.data.repo.IMoneyPacketRepository
import my.com.dorrevia.funding.moneypacket.thene.MoneyPacketCampaignThemeManager

/**
 * Lets code outside Hilt injection (the plugin's logout, the theme applier, the pre-claim view
 * model) reach the money-packet campaign managers and repository from the app component.
 */
@InstallIn(SingletonComponent::class)
@EntryPoint
interface MoneyPacketEntryPoint {
    fun moneyPacketCampaignManager(): MoneyPacketCampaignManager

    fun moneyPacketCampaignThemeManager(): MoneyPacketCampaignThemeManager

    fun repository(): IMoneyPacketRepository
}
