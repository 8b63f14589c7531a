/*
 * Parcelable data shown by the preview dialog: an amount in cents plus three nullable texts for
 * the split description, merchant name and wishes.
 */
package my.com.dorrevia.funding.merchant.moneypacket.detail.ui.fragment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class PreviewPacketResultModel(

    /**
     * Packet Money Amount
     * with unit cent
     */
    val moneyAmountInCent: Long,

    val packetAmount: String?,
    val merchantName: String?,
    val wishes: String?,
) : Parcelable
