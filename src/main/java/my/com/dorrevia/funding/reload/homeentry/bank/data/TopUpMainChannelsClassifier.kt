/*
 * Sorts a flat list of funding channels by payToolType into net-banking, credit-card and
 * debit-card lists, and picks the first enabled new-card channel. The four outputs come back
 * together in ClassifyResult, which can also report whether any saved card was found.
 */
package my.com.dorrevia.funding.reload.homeentry.bank.data

import dagger.hilt.android.scopes.ActivityRetainedScoped
import javax.inject.Inject
import my.com.dorrevia.funding.model.FundChannels

/**
 * Bank Tab 渠道分类器。
 *
 * 将渠道列表分类为网银、信用卡、借记卡列表，并取出首个可用的新增卡渠道。
 */
@ActivityRetainedScoped
class TopUpMainChannelsClassifier @Inject constructor() {

    /**
     * 执行渠道分类并汇总结果。
     *
     * @param channelList 待分类的渠道列表
     * @return 已分类的渠道集合
     */
    fun classify(channelList: List<FundChannels>): ClassifyResult {
        val onlineBankingList = ArrayList<FundChannels>()
        val creditCardList = ArrayList<FundChannels>()
        val debitCardList = ArrayList<FundChannels>()
        var addCardChannel: FundChannels? = null
        
        // Each output list keeps the input order. A channel whose payToolType matches none of the
        // three constants below is dropped.
        channelList.forEach { channel ->
            when (channel.payToolType) {
                TYPE_NET_BANKING -> onlineBankingList.add(channel)
                // A saved card is split by the prefix of its channelType. A null channelType, or
                // one with neither prefix, is dropped.
                TYPE_SAVED_CARD -> {
                    when {
                        channel.channelType?.startsWith("CREDIT_CARD_") == true -> creditCardList.add(channel)
                        channel.channelType?.startsWith("DEBIT_CARD_") == true -> debitCardList.add(channel)
                        else -> {}
                    }
                }
                TYPE_NEW_CARD -> {
                    // Only the first enabled NEW_CARD channel is kept. For example, [NEW_CARD
                    // disabled, NEW_CARD A, NEW_CARD B] yields A. If every NEW_CARD channel is
                    // disabled or none exists, the result is null.
                    if (addCardChannel == null && !channel.disable) {
                        addCardChannel = channel
                    }
                }
            }
        }
        return ClassifyResult(addCardChannel, onlineBankingList, creditCardList, debitCardList)
    }

    /**
     * 渠道分类结果集合。
     */
    class ClassifyResult(
        val addCardChannel: FundChannels?,
        val onlineBankingList: List<FundChannels>,
        val creditCardList: List<FundChannels>,
        val debitCardList: List<FundChannels>
    ) {
        /**
         * 判断是否存在已绑定卡数据。
         */
        fun hasBoundCard(): Boolean {
            // Only saved credit and debit cards count here. Net-banking channels and the new-card
            // channel are ignored.
            return creditCardList.isNotEmpty() || debitCardList.isNotEmpty()
        }
    }
}

private const val TYPE_NET_BANKING = "NET_BANKING"
private const val TYPE_NEW_CARD = "NEW_CARD"
private const val TYPE_SAVED_CARD = "SAVED_CARD"
