/*
 * Carries one filter option's id and name, both possibly null.
 */
package my.com.dorrevia.merchant.near_me.shops.data.dto

import java.io.Serializable

data class ShopFilterItemResponseDTO(
    val id: String? = null,
    val name: String? = null
) : Serializable
