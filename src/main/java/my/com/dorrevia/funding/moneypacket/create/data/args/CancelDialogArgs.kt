package my.com.dorrevia.funding.moneypacket.create.data.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 *取消发送DialogArgs
 */
@Parcelize
class CancelDialogArgs(val activityId: String) : Parcelable
