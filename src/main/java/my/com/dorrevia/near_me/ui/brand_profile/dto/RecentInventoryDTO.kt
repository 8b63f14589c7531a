/*
 * Serializable batch and redemption fields held as strings; claims per user defaults to an empty
 * string, the rest to null.
 */
package my.com.dorrevia.near_me.ui.brand_profile.dto

import java.io.Serializable

data class RecentInventoryDTO(
    val claimsPurchasePerUser : String? = "",
    val batchBeginDate : String? = null,
    val batchEndDate : String? = null,
    val redemptionEndTime : String? = null,
    val redemptionStartTime : String? = null
) :Serializable
