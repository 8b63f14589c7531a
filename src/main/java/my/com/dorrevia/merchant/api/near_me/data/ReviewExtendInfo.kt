/*
 * Serializable holder for one deeplink string, which defaults to empty.
 */
package my.com.dorrevia.merchant.api.near_me.data

import java.io.Serializable

data class ReviewExtendInfo(
    val deeplink: String = ""
):Serializable
