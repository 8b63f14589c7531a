/*
 * Parcelable result of assigning a campaign design: a required fallback flag, plus a design id and
 * new-design flag that default to null.
 */
package my.com.dorrevia.funding.moneypacket.campaign.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CampaignAssignDesignResult(
    val fallback: Boolean,
    val designId: String? = null,
    val isNewDesign: Boolean? = null,
) : Parcelable
