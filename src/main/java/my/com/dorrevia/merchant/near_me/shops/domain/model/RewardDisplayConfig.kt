/*
 * Groups two DisplayConfig values, mmp and tpa, each defaulting independently.
 */
package my.com.dorrevia.merchant.near_me.shops.domain.model

data class RewardDisplayConfig(
    val mmp: DisplayConfig = DisplayConfig(),
    val tpa: DisplayConfig = DisplayConfig(),
)
