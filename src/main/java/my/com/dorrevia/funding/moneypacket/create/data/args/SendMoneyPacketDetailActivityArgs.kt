package my.com.dorrevia.funding.moneypacket.create.data.args

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import my.com.dorrevia.funding.moneypacket.common.data.rpc.MoneyPacketParticipantInfo
import my.com.dorrevia.funding.moneypacket.create.data.rpc.CreateResultRpcResult

/**
 * 发送红包详情Activity Args
 */
@Parcelize
data class SendMoneyPacketDetailActivityArgs(
    val result: CreateResultRpcResult? = null,
    val moneyPacketParticipantInfo: MoneyPacketParticipantInfo? = null
) : Parcelable
