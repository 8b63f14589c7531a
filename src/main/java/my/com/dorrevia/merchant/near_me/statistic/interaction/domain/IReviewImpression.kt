package my.com.dorrevia.merchant.near_me.statistic.interaction.domain

import my.com.dorrevia.merchant.near_me.statistic.impression.domain.model.ImpressionMediaType

/**
 * Represents review impression from user.
 */
interface IReviewImpression {
  /**
   * Records video info.
   *
   * @param reviewId Review ID
   * @param partnerMerchantId Partner merchant ID
   * @param partnerOutletId Partner outlet ID
   * @param reviewerId Reviewer ID
   * @param durationInMillis duration of video being watched in millisecond.
   */
  suspend fun recordVideoDuration(
      reviewId: String,
      partnerMerchantId: String,
      partnerOutletId: String,
      reviewerId: String,
      durationInMillis: Long
  )

  /**
   * Records item disappear (invisible to end users)
   *
   * @param mediaType Review media type
   * @param reviewId Review ID
   * @param partnerMerchantId Partner merchant ID
   * @param partnerOutletId Partner outlet ID
   */
  suspend fun recordItemDisappear(
      reviewId: String,
      partnerMerchantId: String,
      partnerOutletId: String,
      reviewerId: String,
      mediaType: ImpressionMediaType
  )

  /**
   * Records item appear (visible to users)
   *
   * @param mediaType Review media type
   * @param reviewId Review ID
   * @param partnerMerchantId Partner merchant ID
   * @param partnerOutletId Partner outlet ID
   */
  suspend fun recordItemVisible(
      reviewId: String,
      partnerMerchantId: String,
      partnerOutletId: String,
      reviewerId: String,
      mediaType: ImpressionMediaType
  )

  /**
   * Cleans up any variables etc.
   */
  suspend fun cleanUp()

  /**
   * Trigger upload process
   */
  suspend fun triggerUpload()
}
