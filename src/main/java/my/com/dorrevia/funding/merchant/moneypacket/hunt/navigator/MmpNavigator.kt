/*
 * Routes the money packet entry points to their screens, building each start intent from the
 * caller's activity and launching it from that same activity.
 */
package my.com.dorrevia.funding.merchant.moneypacket.hunt.navigator

import android.app.Activity
import my.com.dorrevia.common.model.MmpDetailInfo
import my.com.dorrevia.funding.merchant.moneypacket.detail.ui.activity.MmpDetailActivity
import my.com.dorrevia.funding.merchant.moneypacket.hunt.ui.activity.MmpHuntListActivity
import my.com.dorrevia.funding.mmp.IMmpNavigator
import my.com.dorrevia.funding.moneypacket.receive.ui.startReceiveMoneyPacketDetailActivity

class MmpNavigator : IMmpNavigator {
    override fun navigateToMmpDetail(activity: Activity, mmpDetailInfo: MmpDetailInfo) {
        activity.startActivity(MmpDetailActivity.getStartIntent(activity, mmpDetailInfo))
    }

    override fun navigateToMmpHunt(activity: Activity) {
        activity.startActivity(MmpHuntListActivity.getStartIntent(activity))
    }

    /**
     * Both ids are nullable but are converted with toString(), so a null id is passed on as the
     * literal text "null" rather than rejected.
     */
    override fun navigateToMpLeaderBoard(activity: Activity, activityId: String?, senderUserId: String?) {
        startReceiveMoneyPacketDetailActivity(
            activity = activity,
            senderUserId = senderUserId.toString(),
            activityId = activityId.toString()
        )
    }

}
