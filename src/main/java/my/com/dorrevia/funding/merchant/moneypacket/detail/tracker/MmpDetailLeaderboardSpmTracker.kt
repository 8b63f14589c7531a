/*
 * Reports the leaderboard screen's exposure through EventTrack with merchant type, user type and
 * activity ID as appData, then sends the same three values through MmpDetailClevertapTracker.
 */
package my.com.dorrevia.funding.merchant.moneypacket.detail.tracker

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem

/**
 * Holds the page object used for each report.
 */
class MmpDetailLeaderboardSpmTracker(
  val page: Any,
) {

  fun trackLeaderboardExpose(
    merchantType: String,
    userType: String,
    activityId: String
  ) {
    EventTrack.spmExpose(
      EventReportItem(
        page, "TNGAPP.MERCHANTDASHBOARD.mmpLeaderboard",
        appData = mapOf(
          MERCHANT_TYPE to merchantType,
          USER_TYPE to userType,
          ACTIVITY_ID to activityId
        )
      )
    )
    MmpDetailClevertapTracker.trackLeaderboardExpose(
      merchantType = merchantType,
      userType = userType,
      activityId = activityId
    )
  }
}
