package my.com.dorrevia.funding.moneypacket.create.data.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 分享红包Args
 */
@Parcelize
class ShareDialogArgs(
    val url: String
) : Parcelable
