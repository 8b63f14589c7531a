package my.com.dorrevia.funding.reload.channels

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Header row; itemType defaults to TYPE_HEADER so convert casts it to this class.
 */
class ReloadChannelHeader @JvmOverloads constructor(
    var text: String,

    // Top padding applied to the header view
    val topPadding: Int = 0,
    override val itemType: Int = ReloadChannelRowItem.TYPE_HEADER
) : MultiItemEntity
