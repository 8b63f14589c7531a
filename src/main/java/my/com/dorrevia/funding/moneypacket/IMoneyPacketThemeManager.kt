package my.com.dorrevia.funding.moneypacket

/**
 * Fetches and persists the MoneyPacket CDP data.
 */
interface IMoneyPacketThemeManager {

    /**
     * Fetches the CDP data and stores it for later use.
     */
    fun fetchAndSaveCdpData()
}
