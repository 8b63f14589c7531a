/*
 * Reports a leaderboard-view event when the page starts, carrying whether the viewer created the
 * packet, whether it is a random packet, and the activity id.
 */
package my.com.dorrevia.funding.moneypacket.common.ui.tracker

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.view.AdvPageTracker

class MoneyPacketLeaderBoardTracker(
    private val isCreator: Boolean,
    private val isRandomPacket: Boolean,
    private val activityId: String,
) : AdvPageTracker() {

    override fun onPageStart() {
        CleverTapTracker.MoneyPacket.moneyPacketLeaderboardView(
            isCreator,
            isRandomPacket,
            activityId
        )
    }
}
