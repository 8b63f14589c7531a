/*
 * Two entry points that open ReceiveMoneyPacketDetailActivity from any Activity: one passes a
 * whole participant record under participant_info, the other passes only the sender user ID and
 * the activity ID.
 */
package my.com.dorrevia.funding.moneypacket.receive.ui

import android.app.Activity
import android.content.Intent
import my.com.dorrevia.funding.moneypacket.common.data.rpc.MoneyPacketParticipantInfo

/**
 * 拆红包后 - 红包详情页 - 入口
 */
fun startReceiveMoneyPacketDetailActivity(activity: Activity, participantInfo: MoneyPacketParticipantInfo) {
    val intent = Intent(activity, ReceiveMoneyPacketDetailActivity::class.java)
    intent.putExtra("participant_info", participantInfo)
    activity.startActivity(intent)
}

/**
 * 拆红包后 - 红包详情页 - 入口
 */
fun startReceiveMoneyPacketDetailActivity(activity: Activity, senderUserId: String,activityId: String) {
    // Neither overload sets intent flags, so the detail screen opens on top of the caller's own
    // task.
    val intent = Intent(activity, ReceiveMoneyPacketDetailActivity::class.java)
    intent.putExtra("sender_user_id", senderUserId)
    intent.putExtra("activity_id", activityId)
    activity.startActivity(intent)
}
