/*
 * Sends one CleverTap view event when the opened money packet page starts, built from the
 * participant info passed at construction.
 */
package my.com.dorrevia.funding.moneypacket.receive.ui.tracker

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.view.AdvPageTracker
import my.com.dorrevia.funding.moneypacket.common.data.rpc.MoneyPacketParticipantInfo

class ClaimMoneyPacketUnsealedFragmentTracker(
    private val participantInfo: MoneyPacketParticipantInfo
) : AdvPageTracker() {

    override fun onPageStart() {
        // The type is "Random" when isRandom() holds, else "equal". The amount is read through a
        // safe call, and it and the other two fields pass through toValidString.
        CleverTapTracker.MoneyPacket.receiveSuccessView(
            if (participantInfo.isRandom()) "Random" else "equal",
            toValidString(participantInfo.amount?.amount),
            toValidString(participantInfo.createTime),
            toValidString(participantInfo.activityId)
        )
    }
}
