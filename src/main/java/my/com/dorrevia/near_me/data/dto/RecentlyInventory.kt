/*
 * Carries a per-user claim limit, which may be null, plus batch and redemption time windows kept
 * as strings.
 */
package my.com.dorrevia.near_me.data.dto

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class RecentlyInventory(
    val claimsPurchasePerUser: Int?,
    val batchStartTime: String,
    val batchEndTime: String,
    val redemptionStartTime: String,
    val redemptionEndTime: String
) :
    Serializable
