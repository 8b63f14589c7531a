/*
 * Domain model of one review impression, which converts itself both to the Room row and to the
 * upload request item. Both conversions format actionDate through the same private helper, so the
 * stored date and the sent date share one pattern and the GMT+8 zone.
 */
package my.com.dorrevia.merchant.near_me.statistic.impression.domain.model

import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.merchant.near_me.statistic.impression.data.source.local.entity.ReviewImpressionEntity
import my.com.dorrevia.merchant.near_me.statistic.interaction.data.dto.UploadViewRequestDTO
import java.util.Date

data class ReviewImpressionView(
    val reviewId: String,
    val reviewerId: String,
    val partnerOutletId: String,
    val partnerMerchantId: String,
    val actionDate: Date,
    val mediaType: ImpressionMediaType,
    val duration: Long = 0L
) {
    /**
     * The pattern ends in zone letters, so the string carries an offset, and
     * ReviewImpressionEntity.toImpressionView parses it back with the same pattern.
     */
    private fun convertToDateString() = TimeUtils.timeStamp2DateString(
        actionDate,
        pattern = "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ",
        timeZone = "GMT+8"
    )

    fun toImpressionEntity() = ReviewImpressionEntity(
        reviewId = reviewId,
        reviewerId = reviewerId,
        partnerOutletId = partnerOutletId,
        partnerMerchantId = partnerMerchantId,
        actionDate = convertToDateString(),
        mediaType = mediaType.type,
        duration = duration
    )

    fun toImpressionRequest() = UploadViewRequestDTO(
        reviewId = reviewId,
        reviewerId = reviewerId,
        partnerOutletId = partnerOutletId,
        partnerMerchantId = partnerMerchantId,
        actionDate = convertToDateString(),
        mediaType = mediaType.type,
        duration = duration
    )
}
