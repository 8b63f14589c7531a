/*
 * Models the two row kinds of a category list, a title row and a content row with a gift's logo,
 * brand, stock state and catalogue entry, each reporting its own fixed item type.
 */
package my.com.dorrevia.funding.gifting.category

import com.chad.library.adapter.base.entity.MultiItemEntity
import my.com.dorrevia.funding.gifting.data.MainCatalogueVO

sealed interface ICategoryModel : MultiItemEntity {
    class Title(val title: String) : ICategoryModel {
        override val itemType: Int = 2002
    }

    data class Content(
        val logoUrl: String,
        val brandName: String,
        val giftType: String,
        val isOutOfStock: Boolean,
        val isFullImage: Boolean,
        val vo: MainCatalogueVO
    ) : ICategoryModel {
        override val itemType: Int = 2001
    }
}
