/*
 * Parcelable arguments holding the receiver name and date strings; @Parcelize supplies the
 * parceling code.
 */
package my.com.dorrevia.funding.transfer.fragment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SendVoucherSuccessFragmentArgs(@JvmField val receiverName:String,@JvmField val date:String):Parcelable
