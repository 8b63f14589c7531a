/*
 * Exposes the shared theme manager through the injected interface, forwarding to its conditional
 * CDP fetch without a completion callback.
 */
package my.com.dorrevia.funding.moneypacket.thene

import javax.inject.Inject

import my.com.dorrevia.funding.moneypacket.IMoneyPacketThemeManager

class MoneyPacketThemeWrapper @Inject constructor():IMoneyPacketThemeManager {
    override fun fetchAndSaveCdpData() =MoneyPacketThemeManager.getInstance().fetchAndSaveCdpDataIfNeeded()
}
