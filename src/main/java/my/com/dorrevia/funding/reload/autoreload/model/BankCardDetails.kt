/*
 * One card entry for a multi-item list adapter, where itemType picks the row layout; as a data
 * class, entries with equal fields compare equal.
 */
package my.com.dorrevia.funding.reload.autoreload.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import my.com.dorrevia.funding.model.FundChannels

data class BankCardDetails(
    override val itemType: Int,
    val cardLogo: Int,
    val content : String,
    val isAvailableForAr: Boolean,
    val isDisable: Boolean,
    val channel: FundChannels,
    val isInvalidCard: Boolean,
    val autoReload: String?,
) : MultiItemEntity
