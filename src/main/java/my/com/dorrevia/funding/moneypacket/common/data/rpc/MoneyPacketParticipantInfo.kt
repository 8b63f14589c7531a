/*
 * Describes one participant record in the history list, and defines three top-level status
 * strings. Two derived checks read the record's raw strings, and any null input makes them return
 * false.
 */
package my.com.dorrevia.funding.moneypacket.common.data.rpc

import java.io.Serializable

import my.com.dorrevia.common.model.MoneyView
import my.com.dorrevia.funding.moneypacket.create.ui.adapter.IMoneyPacketHistoryModel

const val PARTICIPANT_STATUS_INIT = "INIT"

const val PARTICIPANT_STATUS_SUCCESS = "SUCCESS"

const val PARTICIPANT_STATUS_FAIL = "FAIL"

class MoneyPacketParticipantInfo : Serializable, IMoneyPacketHistoryModel {

        var participantType: String? = null
        var amount: MoneyView? = null
        var activityId: String? = null
        var participantStatus: String? = null
        var wishMessage: String? = null
        var senderUserId: String? = null
        var senderName: String? = null
        var createTime: String? = null
        var extendInfo: Map<String, String>? = null

        /**
         * This is true only for the exact string "CREATE", so a null participantType gives false.
         */
        val isCreate: Boolean
                get() = "CREATE" == participantType

        /**
         * The packet type comes from extendInfo, not from a field of its own. A null map or a
         * missing key yields null and so false. Unlike ActivitySummaryInfo.isRandomPacket, this
         * check does not treat "RANDOM_EVENLY" as random.
         */
        fun isRandom(): Boolean {
                return "RANDOM" == extendInfo?.get("packetType")
        }
}
