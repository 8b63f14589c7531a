package my.com.dorrevia.funding.moneypacket.create.data.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import my.com.dorrevia.common.fund.TngAmount

/**
 * Fragment Args
 */
@Parcelize
data class SendMoneyPacketFragmentArgs(
    val from: From,
    val quantity: Int,
    val totalAmount: TngAmount,
    val bestWish : String,
    val eachAmount: TngAmount? = null,
    var convertAmount: TngAmount? = null
) : Parcelable
