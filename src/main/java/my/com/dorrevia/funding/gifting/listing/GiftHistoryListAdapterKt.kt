/*
 * Defines the view-type keys that link each history model to its row layout.
 */
@file:JvmName("GiftHistoryListAdapterKt")

package my.com.dorrevia.funding.gifting.listing

internal const val ITEM_TYPE_SEND = 1
internal const val ITEM_TYPE_RECEIVE = 2
