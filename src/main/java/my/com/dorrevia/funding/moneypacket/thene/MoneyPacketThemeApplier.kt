/*
 * Picks which theme manager styles a money packet page. When the campaign manager reports an
 * active campaign, the campaign theme manager applies its theme; otherwise the shared CDP-backed
 * singleton does. The chosen manager's boolean is returned unchanged.
 */
package my.com.dorrevia.funding.moneypacket.thene

import dagger.hilt.android.EntryPointAccessors

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.funding.moneypacket.campaign.MoneyPacketCampaignManager
import my.com.dorrevia.funding.moneypacket.campaign.ui.CampaignState
import my.com.dorrevia.funding.moneypacket.common.di.MoneyPacketEntryPoint

object MoneyPacketThemeApplier {

    fun applyThemeToPage(page: IMoneyPacketThematicPage): Boolean {
        // Dependencies are resolved from the application-level Hilt entry point on every call, so
        // the object keeps no state of its own.
        val moneyPacketEntryPoint: MoneyPacketEntryPoint =
            EntryPointAccessors.fromApplication(ClientHelper.getClient().context, MoneyPacketEntryPoint::class.java)
        val campaignManager: MoneyPacketCampaignManager = moneyPacketEntryPoint.moneyPacketCampaignManager()

        // 活動進行中時使用活動主題，否則使用 CDP 主題
        return if (campaignManager.campaignState == CampaignState.ACTIVE) {
            val campaignThemeManager = moneyPacketEntryPoint.moneyPacketCampaignThemeManager()
            campaignThemeManager.applyTheme(page)
        } else {
            val cdpThemeManager = MoneyPacketThemeManager.getInstance()
            cdpThemeManager.applyTheme(page)
        }
    }
}
