/*
 * Holds an optional image URL alongside a required drawable resource id.
 */
package my.com.dorrevia.funding.moneypacket.campaign.data.model

import androidx.annotation.DrawableRes

data class CampaignImage(
    val url: String? = null,
    @DrawableRes
    val defaultRes: Int
)
