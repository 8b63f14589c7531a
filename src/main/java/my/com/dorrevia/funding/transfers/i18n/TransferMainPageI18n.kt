/*
 * Supplies the navigation titles and segment tab labels of the transfer main page, each resolved
 * by clientTranslate. A hit in the per-instance cacheMap returns the stored text; a miss calls
 * translate with the key and fallback resource and stores the result.
 */
package my.com.dorrevia.funding.transfers.i18n

import androidx.annotation.StringRes
import androidx.collection.ArrayMap
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class TransferMainPageI18n {
    private val cacheMap: ArrayMap<String, String> = ArrayMap()
    private fun clientTranslate(i18nKey: String, @StringRes defaltRes: Int): String {
        return cacheMap[i18nKey] ?: translate(i18nKey, defaltRes).also {
            cacheMap[i18nKey] = it
        }
    }

    //title.nav
    val transferNavTitle: String get() = clientTranslate("p2p_money.nav_title", R.string.fund_transfer)
    val giftingNavTitle: String
        get() = clientTranslate("p2p.gift.title", R.string.fund_p2p_gift_title)
    val moneyPacketNavTitle: String get() = clientTranslate("p2p.money.packet.title", R.string.fund_money_packet)
    val receiveNavTitle: String get() = clientTranslate("transfer.receive.nav_title", R.string.fund_receive)

    //Segment
    val tabTransfer: String get() = clientTranslate("transfer.segment.transfer", R.string.fund_transfer)
    /**
     * This tab reuses giftingNavTitle, so both share the p2p.gift.title cache entry: whichever is
     * read first makes the single translate call, and the other then gets the stored text.
     */
    val tabP2pGifting: String get() = giftingNavTitle
    val tabMoneyPacket: String get() = moneyPacketNavTitle
    val tabReceive: String get() = clientTranslate("transfer.segment.receive", R.string.fund_receive)
}
