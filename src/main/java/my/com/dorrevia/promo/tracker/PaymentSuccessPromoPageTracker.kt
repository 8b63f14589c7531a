/*
 * Reports impressions and clicks on the payment success page's promo widgets to two channels. Each
 * handler first sends an SPM event through EventTrack, keyed by the held page object and a fixed
 * SPM id. Most handlers then push a matching CleverTap event through the helpers in
 * PromoCleverTapTracker, passing paymentType so the CleverTap page view reads as that type
 * followed by "PaymentSuccess". The class holds no state beyond its two constructor values.
 */
package my.com.dorrevia.promo.tracker

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.promo.PaymentSuccessPromoViewModel
import my.com.dorrevia.promo.ui.IDirectEnrollLoyaltyPage

/**
 * Tracker agent for reporting payment success page behaviours
 */
class PaymentSuccessPromoPageTracker(
  private val page: Any,
  private val paymentType: String,
) : IDirectEnrollLoyaltyPage.Tracker {

  override fun onEnrollBannerExpose() {
    EventTrack.spmExpose(
      EventReportItem(
        page,
        "TNGD.PAYMENTSUCCESS.LOYALTYBANNER.VIEW"
      )
    )
    // With paymentType "offline", the CleverTap page view becomes "offlinePaymentSuccess".
    ctMyRewardsExposure(paymentType)
  }

  override fun onJoinNowClick() {
    EventTrack.spmExpose(
      EventReportItem(
        page,
        "TNGD.PAYMENTSUCCESS.LOYALTYBANNER.CLICK"
      )
    )
    ctMyRewardsClick(paymentType)
  }

  /**
   * Logs which kinds of promo campaign a query returned, as a comma-joined list of their runtime
   * class simple names. For example, campaigns of classes A and B give "A,B", and an empty list
   * gives an empty string. No CleverTap event is pushed.
   */
  fun onPromoQueryResult(
    promos: List<PaymentSuccessPromoViewModel.PromoCampaign>
  ) {
    EventTrack.behaviour(
      EventReportItem(
        page,
        spmId = "TNGD.DEV.PROMO.PAY_SUCCESS.POLLING",
        appData = mapOf(
          "promos" to promos.map { it::class.java.simpleName }.joinToString(",")
        )
      )
    )
  }

  /**
   * Each voucher recommendation handler puts the activity id under rewardID in the SPM appData and
   * also passes it to CleverTap, where it is added as reward only when non-empty.
   */
  fun onRecommendVoucherExposure(activityId: String) {
    EventTrack.spmExpose(
      EventReportItem(
        page,
        spmId = "TNGD.PAYMENTSUCCESS.VOUCHERRECOMMENDATION.EXPOSURE",
        appData = mapOf("rewardID" to activityId)
      )
    )
    ctMyRewardsRecommendVoucherExposure(paymentType, activityId)
  }

  fun onRecommendVoucherRedeemClick(activityId: String) {
    EventTrack.spmClick(
      EventReportItem(
        page,
        spmId = "TNGD.PAYMENTSUCCESS.VOUCHERRECOMMENDATION.REDEEM",
        appData = mapOf("rewardID" to activityId)
      )
    )
    ctRecommendRedeemVoucherClick(paymentType, activityId)
  }

  fun onRecommendVoucherViewClick(activityId: String) {
    EventTrack.spmClick(
      EventReportItem(
        page,
        spmId = "TNGD.PAYMENTSUCCESS.VOUCHERRECOMMENDATION.VIEW",
        appData = mapOf("rewardID" to activityId)
      )
    )
    ctRecommendViewVoucherClick(paymentType, activityId)
  }

  fun onRecommendVoucherRedeemedViewClick(activityId: String) {
    EventTrack.spmClick(
      EventReportItem(
        page,
        spmId = "TNGD.PAYMENTSUCCESS.VIEWSUCCESSRECOMMEDATION.CLICK",
        appData = mapOf("rewardID" to activityId)
      )
    )
    ctRecommendRedeemVoucherSuccessClick(paymentType, activityId)
  }

  fun onRecommendVoucherClaimedExposure(activityId: String) {
    EventTrack.spmExpose(
      EventReportItem(
        page,
        spmId = "TNGD.PAYMENTSUCCESS.RECOMMENDATIONSUCCESS.EXPOSURE",
        appData = mapOf("rewardID" to activityId)
      )
    )
    ctMyRewardsClaimedExposure(paymentType, activityId)
  }

  /**
   * The zero-point and multiplier banner events ignore paymentType: their CleverTap page view is
   * fixed to paySuccess and offlinePaymentSuccess respectively.
   */
  fun onZeroPointExpose() {
    EventTrack.spmExpose(
      EventReportItem(
        page,
        spmId = "TNGD.PAYMENTSUCCESS.ZEROPOINTBANNER.VIEW"
      )
    )
    ctZeroPointExposure()
  }

  fun onZeroPointClick() {
    EventTrack.spmExpose(
      EventReportItem(
        page,
        spmId = "TNGD.PAYMENTSUCCESS.ZEROPOINTBANNER.CLICK"
      )
    )
    ctZeroPointClick()
  }

  fun onMerchantMultiplierBannerClick() {
    EventTrack.spmClick(
      EventReportItem(
        page,
        spmId = "TNGD.PAYMENTSUCCESS.MULTIPLIERBANNER.CLICK"
      )
    )
    ctMerchantMultiplierClick()
  }

  fun onMerchantMultiplierBannerExpose() {
    EventTrack.spmExpose(
      EventReportItem(
        page,
        spmId = "TNGD.PAYMENTSUCCESS.MULTIPLIERBANNER.VIEW"
      )
    )
    ctMerchantMultiplierExposure()
  }


  /**
   * The PPU banner reports only the SPM event and uses the same id for exposure and click, so the
   * two are told apart only by spmExpose versus spmClick.
   */
  fun ppuBannerExpose() {
    EventTrack.spmExpose(
      EventReportItem(
        page,
        spmId = "a1390.b12086.c29119"
      )
    )
  }

  fun ppuBannerClick() {
    EventTrack.spmClick(
      EventReportItem(
        page,
        spmId = "a1390.b12086.c29119"
      )
    )
  }

  /**
   * A null certificate id becomes an empty string, so both channels still fire.
   */
  fun trackAutoApplyVoucherClick(certificateId: String?) {
    trackAutoApplyVoucherClickCT(certificateId ?: "")
    trackAutoApplyVoucherClickSpm(certificateId ?: "")
  }

  /**
   * Pushes directly rather than through ctMyRewardsClick, so reward is always present, even as an
   * empty string. The page view is fixed to BscanCPaymentSuccess instead of being derived from
   * paymentType.
   */
  private fun trackAutoApplyVoucherClickCT(rewardId: String) {
    val eventMap = HashMap<String, String>()
    eventMap["appModule"] = "MyRewards"
    eventMap["pageView"] = "BscanCPaymentSuccess"
    eventMap["clickName"] = "viewVoucher"
    eventMap["reward"] = rewardId
    CleverTapTracker.push("myRewardsClick", eventMap)
  }

  private fun trackAutoApplyVoucherClickSpm(rewardId: String) {
    EventTrack.spmClick(
      EventReportItem(
        page,
        spmId = "TNGD.PAYMENTSUCCESS.AUTOAPPLY.VIEWMORE",
        appData = mapOf(REWARD_ID to rewardId)
      ))
  }

}
