/*
 * Holds five string identifiers as one Parcelable object, so they can be passed together in a
 * Bundle.
 */
package my.com.dorrevia.funding.merchant.moneypacket.detail.ui.fragment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class MmpEmailDialogFragmentData(
    val userType: String,
    val merchantType: String,
    val merchantId: String,
    val userId: String,
    val merchantMoneyPacketId: String,
) : Parcelable
