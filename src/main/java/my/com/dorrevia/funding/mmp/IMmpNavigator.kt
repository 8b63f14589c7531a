/*
 * Declares navigation from an Activity to the MMP Hunt, MMP detail and leaderboard screens on top
 * of INavigator. The leaderboard call accepts nullable activity and sender ids.
 */
package my.com.dorrevia.funding.mmp

import android.app.Activity

import my.com.dorrevia.common.component.INavigator
import my.com.dorrevia.common.model.MmpDetailInfo

interface IMmpNavigator : INavigator {
    /**
     * MMP Hunt 页面
     */
    fun navigateToMmpHunt(activity: Activity)

    /**
     * 跳转到 MmpDetail 页面
     */
    fun navigateToMmpDetail(activity: Activity, mmpDetailInfo: MmpDetailInfo)

    fun navigateToMpLeaderBoard(activity: Activity, activityId: String?, senderUserId: String?)
}
