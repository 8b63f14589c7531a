/*
 * Builds CleverTap events for the MyRewards module. Each public function picks a page view and
 * either an exposure view or a click name, then delegates to one of two private overloads. Those
 * overloads assemble a map of appModule, pageView and the view or click name, and push it as
 * myRewardsExposure or myRewardsClick. A payment type becomes a page view by appending
 * "PaymentSuccess", while the V2 variants take the full page view from the caller.
 */
package my.com.dorrevia.promo.tracker

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker

private const val CT_MY_REWARDS_EXPOSURE = "myRewardsExposure"
private const val CT_MY_REWARDS_CLICK = "myRewardsClick"
private const val EXPOSURE_VIEW_MY_REWARDS = "exposureView"
const val APP_MODULE_MY_REWARDS = "MyRewards"
private const val CT_PAGE_VIEW_PAY_SUCCESS = "paySuccess"

private const val CT_REWARD = "reward"

const val CT_ERROR = "error"

const val CT_PAGE_VIEW_REDEEM_ERROR = "recommendationRedemptionError"

fun ctZeroPointExposure() {
  ctMyRewardsExposure(
    pageView = CT_PAGE_VIEW_PAY_SUCCESS,
    exposureView = "zeroPointsBanner"
  )
}

fun ctZeroPointClick() {
  ctMyRewardsClick(
    pageView = CT_PAGE_VIEW_PAY_SUCCESS,
    clickName = "zeroPointsBannerClick"
  )
}

fun ctMerchantMultiplierExposure() {
  ctMyRewardsExposure(
    pageView = "offlinePaymentSuccess",
    exposureView = "multiplierBanner"
  )
}

fun ctMerchantMultiplierClick() {
  ctMyRewardsClick(
    pageView = "offlinePaymentSuccess",
    clickName = "multiplierBannerClick"
  )
}

/**
 * The named pageView and exposureView arguments resolve this call to the private overload. For
 * example, "offline" yields pageView "offlinePaymentSuccess" with exposureView
 * loyaltyOnboardBanner.
 */
fun ctMyRewardsExposure(paymentType: String) {
  ctMyRewardsExposure(
    pageView = "${paymentType}PaymentSuccess",
    exposureView = "loyaltyOnboardBanner"
  )
}

fun ctMyRewardsExposureV2(pageView: String) {
  ctMyRewardsExposure(
    pageView = pageView,
    exposureView = "loyaltyOnboardBannerV2"
  )
}

fun ctMyRewardsRecommendVoucherExposure(paymentType: String, activityId: String?) {
  ctMyRewardsExposure(
    pageView = "${paymentType}PaymentSuccess",
    exposureView = "voucherRecommendation",
    activityId = activityId
  )
}

/**
 * activityId is passed positionally after the named arguments, which matches its third position in
 * the private overload.
 */
fun ctMyRewardsClaimedExposure(paymentType: String, activityId: String?) {
  ctMyRewardsExposure(
    pageView = "${paymentType}PaymentSuccess",
    exposureView = "voucherRecommendationSuccess",
    activityId
  )
}

/**
 * The reward entry is added only for a non-null, non-empty activityId, so for null or "" the map
 * holds just the three base keys.
 */
private fun ctMyRewardsExposure(pageView: String, exposureView: String, activityId: String? = null) {
  CleverTapTracker.push(CT_MY_REWARDS_EXPOSURE, mutableMapOf(
    "appModule" to APP_MODULE_MY_REWARDS,
    "pageView" to pageView,
    "exposureView" to exposureView
  ).also { map ->
    activityId.takeIf { !it.isNullOrEmpty() }?.let { map[CT_REWARD] = it.toString() }
  })
}

fun ctRecommendRedeemVoucherClick(paymentType: String, activityId: String?) {
  ctMyRewardsClick(
    pageView = "${paymentType}PaymentSuccess",
    clickName = "redeemVoucherRecommendation",
    activityId = activityId)
}

fun ctRecommendViewVoucherClick(paymentType: String, activityId: String?) {
  ctMyRewardsClick(
    pageView = "${paymentType}PaymentSuccess",
    clickName = "viewVoucherRecommendation",
    activityId = activityId)
}

fun ctRecommendRedeemVoucherSuccessClick(paymentType: String, activityId: String?) {
  ctMyRewardsClick(
    pageView = "${paymentType}PaymentSuccess",
    clickName = "viewSuccessRecommendation",
    activityId
  )
}

fun ctMyRewardsClick(paymentType: String) {
  ctMyRewardsClick(
    pageView = "${paymentType}PaymentSuccess",
    clickName = "joinNow"
  )
}

fun ctMyRewardsClickV2(pageView: String) {
  ctMyRewardsClick(
    pageView = pageView,
    clickName = "joinNowV2"
  )
}

/**
 * Same shape as the exposure builder, with clickName in place of exposureView. The public
 * ctMyRewardsClick(paymentType) and this overload are told apart by their parameter lists.
 */
private fun ctMyRewardsClick(pageView: String, clickName: String, activityId: String? = null) {
  CleverTapTracker.push(CT_MY_REWARDS_CLICK, mutableMapOf(
    "appModule" to APP_MODULE_MY_REWARDS,
    "pageView" to pageView,
    "clickName" to clickName
  ).also { map ->
    activityId.takeIf { !it.isNullOrEmpty() }?.let { map[CT_REWARD] = it.toString() }
  })
}
