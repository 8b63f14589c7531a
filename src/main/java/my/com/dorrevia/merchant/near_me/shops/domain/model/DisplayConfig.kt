/*
 * Holds two display flags, label and banner, and both are off by default.
 */
package my.com.dorrevia.merchant.near_me.shops.domain.model

data class DisplayConfig(
    val label: Boolean = false,
    val banner: Boolean = false
)
