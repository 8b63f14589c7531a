/*
 * Card helpers for FundChannels: ownership is parsed from extendInfo's string and is false when
 * absent. Writing it does nothing when extendInfo is null.
 */
@file:JvmName("FundChannelsKt")

package my.com.dorrevia.funding.model

const val CHANNEL_TYPE_PREFIX_CREDIT = "CREDIT_CARD_"
const val CHANNEL_TYPE_PREFIX_DEBIT = "DEBIT_CARD_"
var FundChannels.requiredCardOwnership: Boolean
    get() = this.extendInfo?.requiredCardOwnership?.toBoolean() ?: false
    set(value) {
        this.extendInfo?.requiredCardOwnership = value.toString()
    }

val FundChannels.isCreditCard: Boolean
    get() = this.channelType?.startsWith(CHANNEL_TYPE_PREFIX_CREDIT) ?: false

/**
 * Either source counts, so a null extendInfo can still match NEW_CARD.
 */
val FundChannels.isFromAPlus
    get() = this.extendInfo?.from == "A+" || this.payToolType == "NEW_CARD"
