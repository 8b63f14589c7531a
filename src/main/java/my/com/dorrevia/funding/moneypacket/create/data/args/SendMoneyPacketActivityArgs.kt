package my.com.dorrevia.funding.moneypacket.create.data.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import my.com.dorrevia.funding.moneypacket.common.data.rpc.MoneyPacketCreateConsultResult

/**
 * Activity Args
 */
@Parcelize
class SendMoneyPacketActivityArgs(
    val from: From,
    val consultResult: MoneyPacketCreateConsultResult
) : Parcelable {

}
