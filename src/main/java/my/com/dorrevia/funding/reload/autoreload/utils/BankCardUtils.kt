/*
 * Sorts FundChannels entries by pay tool type, channel type prefix, disable flag and the
 * auto-reload flags held as strings in extendInfo, and picks entries from them. The isNewCard and
 * isSavedCard tests feed getNewCardList and getCardList. The auto-reload lookups return the first
 * matching entry in list order, or null if none matches.
 */
package my.com.dorrevia.funding.reload.autoreload.utils

import my.com.dorrevia.common.util.TypeConversionUtils.stringToBoolean
import my.com.dorrevia.funding.model.FundChannels

class BankCardUtils {

    private fun getFirstAvailableNewCardList(channelsCardList: List<FundChannels>): FundChannels? =
        channelsCardList.find { isNewCard(it) }

    fun getCardFrom(card: FundChannels): String? = card.extendInfo?.from


    /**
     * Saved cards keep their input order and the first enabled new card, if any, is placed after
     * them. For example, [NEW, SAVED_A, SAVED_B] yields [SAVED_A, SAVED_B, NEW].
     */
    fun getCardList(channelsCardList: List<FundChannels>): List<FundChannels> {
        return mutableListOf<FundChannels>().apply {
            addAll(channelsCardList.filter { isSavedCard(it) })
            getFirstAvailableNewCardList(channelsCardList)?.let {
                add(it)
            }
        }
    }

    fun getFirstAvailableForAutoReload(data: List<FundChannels>): FundChannels? =
            data.firstOrNull {
                stringToBoolean(it.extendInfo?.availableForAr)
            }

    /**
     * Both flags must hold on the same entry, so an entry that is available but not in use is
     * skipped.
     */
    fun getFirstInUsedAndAvailableForAutoReload(data: List<FundChannels>):
            FundChannels? = data.firstOrNull {
        val arInUsed = stringToBoolean(it.extendInfo?.inUsedForAr)
        val arAvailable = stringToBoolean(it.extendInfo?.availableForAr)

        arInUsed && arAvailable
    }


    fun getNewCardList(channelsCardList: List<FundChannels>): List<FundChannels> =
        channelsCardList.filter { isNewCard(it) }

    fun isCardAvailableForAutoReload(card: FundChannels): Boolean =
        stringToBoolean(card.extendInfo?.availableForAr)

    /**
     * A disabled new card fails this test, so getCardList may append no new card at all.
     */
    fun isNewCard(channels: FundChannels): Boolean =
            channels.payToolType == "NEW_CARD" &&
                    !channels.disable

    fun isSavedCard(channels: FundChannels): Boolean =
        channels.payToolType == "SAVED_CARD"

    /**
     * A null channelType counts as neither credit nor debit.
     */
    fun isSavedCreditCard(channels: FundChannels): Boolean =
        channels.payToolType == "SAVED_CARD" &&
                channels.channelType?.startsWith("CREDIT_CARD_") ?: false

    fun isSavedDebitCard(channels: FundChannels): Boolean =
        channels.payToolType == "SAVED_CARD" &&
                channels.channelType?.startsWith("DEBIT_CARD_") ?: false

}
