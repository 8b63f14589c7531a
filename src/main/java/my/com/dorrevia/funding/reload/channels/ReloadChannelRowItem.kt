/*
 * Wraps a FundChannels entry as a list row whose itemType selects the adapter layout; the mutable
 * isSelected flag drives the selection highlight.
 */
package my.com.dorrevia.funding.reload.channels

import com.chad.library.adapter.base.entity.MultiItemEntity
import my.com.dorrevia.funding.model.FundChannels

class ReloadChannelRowItem @JvmOverloads constructor(
    val data: FundChannels,
    override val itemType: Int = TYPE_NORMAL,
    var isSelected: Boolean = false,
) : MultiItemEntity {
    companion object {
        const val TYPE_NORMAL = 0
        const val TYPE_ADD_CREDIT = 1
        const val TYPE_HEADER = 2
    }
}
