/*
 * Builds flat key-value maps for custom analytics events across the detail, cancel dialog,
 * receipt, leaderboard, poster creation and share screens, and hands each map to CleverTapTracker.
 * Each public method fills a fresh HashMap with a pageView value plus either the merchant and user
 * types for exposures or clickName and clickType for button taps. It then calls pushCustomEvent,
 * which stamps the module key before pushing. No state is kept between calls, so the methods can
 * be called in any order.
 */
package my.com.dorrevia.funding.merchant.moneypacket.detail.tracker

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker

object MmpDetailClevertapTracker {

  /**
   * Every public method leaves eventName at its default, so all events share one name and are told
   * apart only by the map contents.
   */
  private fun pushCustomEvent(
    eventName: String = "MerchantMoneyPacket",
    map: HashMap<String, Any>
  ) {
    // Written last, so it overrides any appModule key already in the map; the caller's map is
    // mutated in place.
    map["appModule"] = APP_MODULE_MMP
    CleverTapTracker.push(
      eventName,
      map
    )
  }

  /**
   * Exposure events carry merchant and user types but no clickName, which is how they differ from
   * the button events on the same pageView.
   */
  fun trackDetailExpose(
    merchantType: String,
    userType: String
  ) {
    val map = HashMap<String, Any>()
    map["pageView"] = MMP_DETAILS
    map[MERCHANT_TYPE] = merchantType
    map[USER_TYPE] = userType
    pushCustomEvent(
      map = map
    )
  }

  fun trackSeeAllButton() {
    val map = HashMap<String, Any>()
    map["pageView"] = MMP_DETAILS
    map["clickName"] = "seeAll"
    map["clickType"] = "button"
    pushCustomEvent(
      map = map
    )
  }

  fun trackDetailShare() {
    val map = HashMap<String, Any>()
    map["pageView"] = MMP_DETAILS
    map["clickName"] = "Share"
    map["clickType"] = "button"
    pushCustomEvent(
      map = map
    )
  }

  fun trackGetReceiptButton() {
    val map = HashMap<String, Any>()
    map["pageView"] = MMP_DETAILS
    map["clickName"] = "getReceipt"
    map["clickType"] = "button"
    pushCustomEvent(
      map = map
    )
  }

  fun trackCancelButton() {
    val map = HashMap<String, Any>()
    map["pageView"] = MMP_DETAILS
    map["clickName"] = "cancelMMP"
    map["clickType"] = "button"
    pushCustomEvent(
      map = map
    )
  }

  /**
   * The cancel dialog events use their own pageView literal instead of MMP_DETAILS, so they group
   * apart from the detail screen's cancel button.
   */
  fun trackCancelDialogYes() {
    val map = HashMap<String, Any>()
    map["pageView"] = "CancelMMP"
    map["clickName"] = "Yes"
    map["clickType"] = "button"
    pushCustomEvent(
      map = map
    )
  }

  fun trackCancelDialogNo() {
    val map = HashMap<String, Any>()
    map["pageView"] = "CancelMMP"
    map["clickName"] = "No"
    map["clickType"] = "button"
    pushCustomEvent(
      map = map
    )
  }

  fun trackCancelDialogExpose(
    merchantType: String,
    userType: String
  ) {
    val map = HashMap<String, Any>()
    map["pageView"] = "CancelMMP"
    map[MERCHANT_TYPE] = merchantType
    map[USER_TYPE] = userType
    pushCustomEvent(
      map = map
    )
  }

  fun trackReceiptExpose(
    merchantType: String,
    userType: String
  ) {
    val map = HashMap<String, Any>()
    map["pageView"] = "MmpReceipt"
    map[MERCHANT_TYPE] = merchantType
    map[USER_TYPE] = userType
    pushCustomEvent(
      map = map
    )
  }

  fun trackReceiptSendToEmail() {
    val map = HashMap<String, Any>()
    map["pageView"] = "MmpReceipt"
    map["clickName"] = "sendToEmail"
    map["clickType"] = "button"
    pushCustomEvent(
      map = map
    )
  }

  fun trackReceiptDialogExpose(
    merchantType: String,
    userType: String
  ) {
    val map = HashMap<String, Any>()
    map["pageView"] = "MmpReceiptEmail"
    map[MERCHANT_TYPE] = merchantType
    map[USER_TYPE] = userType
    pushCustomEvent(
      map = map
    )
  }

  fun trackReceiptDialogConfirm() {
    val map = HashMap<String, Any>()
    map["pageView"] = "MmpReceiptEmail"
    map["clickName"] = "confirm"
    map["clickType"] = "button"
    pushCustomEvent(
      map = map
    )
  }

  /**
   * Only the leaderboard exposure adds ACTIVITY_ID to the map.
   */
  fun trackLeaderboardExpose(
    merchantType: String,
    userType: String,
    activityId: String
  ) {
    val map = HashMap<String, Any>()
    map["pageView"] = "MmpLeaderboard"
    map[MERCHANT_TYPE] = merchantType
    map[USER_TYPE] = userType
    map[ACTIVITY_ID] = activityId
    pushCustomEvent(
      map = map
    )
  }

  /**
   * This exposure and previewMmpDialog share the createMMP5 pageView.
   */
  fun createMmpDialogExpose(
    merchantType: String,
    userType: String
  ) {
    val map = HashMap<String, Any>()
    map["pageView"] = "createMMP5"
    map[MERCHANT_TYPE] = merchantType
    map[USER_TYPE] = userType
    pushCustomEvent(
      map = map
    )
  }

  fun previewMmpDialog() {
    val map = HashMap<String, Any>()
    map["pageView"] = "createMMP5"
    map["clickType"] = "button"
    map["clickName"] = "previewPoster"
    pushCustomEvent(
      map = map
    )
  }

  fun shareDialogExpose(
    merchantType: String,
    userType: String
  ) {
    val map = HashMap<String, Any>()
    map["pageView"] = "ShareMmpPoster"
    map[MERCHANT_TYPE] = merchantType
    map[USER_TYPE] = userType
    pushCustomEvent(
      map = map
    )
  }

  fun shareDialogDownloadButton() {
    val map = HashMap<String, Any>()
    map["pageView"] = "ShareMmpPoster"
    map["clickType"] = "button"
    map["clickName"] = "Download"
    pushCustomEvent(
      map = map
    )
  }

  fun shareDialogShareButton() {
    val map = HashMap<String, Any>()
    map["pageView"] = "ShareMmpPoster"
    map["clickType"] = "button"
    map["clickName"] = "Share"
    pushCustomEvent(
      map = map
    )
  }
}

/**
 * The first two keys are private to this file; the three below are public because the SPM trackers
 * reuse them as appData keys.
 */
private const val APP_MODULE_MMP = "Merchant"
private const val MMP_DETAILS = "MMPDetails"
const val MERCHANT_TYPE = "merchantType"
const val USER_TYPE = "userType"
const val ACTIVITY_ID = "activityID"
