/*
 * Reward type plus display text, serializable by both kotlinx.serialization and Java
 * serialization.
 */
package my.com.dorrevia.merchant.api.near_me.data.shop

import kotlinx.serialization.Serializable

@Serializable
data class RewardConfig(
    val type: RewardType,
    val text: String = ""
) : java.io.Serializable
