package my.com.dorrevia.promotion.goyang.ui

import com.chad.library.adapter.base.entity.MultiItemEntity
import my.com.dorrevia.promotion.goyang.data.NearbyLocation

/**
 * A row of the nearby-outlets sheet: an outlet (TYPE_NORMAL) or the button below them (TYPE_BTN).
 */
data class NearbyLocationUiModel(
    override val itemType: Int,
    val data: NearbyLocation
) : MultiItemEntity
