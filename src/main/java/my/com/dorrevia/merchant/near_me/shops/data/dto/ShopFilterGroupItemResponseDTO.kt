/*
 * Turns one filter group from a response into a ShopFilterGroup, with toFilterItems converting the
 * items; missing labels and keys fall back to empty strings.
 */
package my.com.dorrevia.merchant.near_me.shops.data.dto

import java.io.Serializable
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopFilterGroup
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopFilterItem
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopFilterType

data class ShopFilterGroupItemResponseDTO(
    val filterLabel: String? = null,
    val filterType: String? = null,
    val filterKey: String? = null,
    val items: List<ShopFilterItemResponseDTO>? = null
) : Serializable {

    private fun toFilterItems(): List<ShopFilterItem> {
        // Each item's id becomes filterKey and its name becomes text; a null list yields an empty
        // list.
        return items?.map { ShopFilterItem(text = it.name ?: "", filterKey = it.id ?: "") }.orEmpty()
    }

    /**
     * Every group starts enabled with nothing selected; a null type defaults to OPTION.
     */
    fun toFilterGroup() = ShopFilterGroup(
        isEnabled = true,
        title = filterLabel ?: "",
        tag = filterKey ?: "",
        type = filterType?.let { ShopFilterType.getTypeByString(it) } ?: ShopFilterType.OPTION,
        selectedFilters = emptySet(),
        items = toFilterItems()
    )

}
