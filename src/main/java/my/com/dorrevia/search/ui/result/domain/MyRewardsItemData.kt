/*
 * Converts a MyRewardsVoucher into a MyRewardsItemData for display, turning each missing field
 * into an empty string or zero so no field is null. The title prefers the highlighted description,
 * and the date range and expiry text come from shared formatting helpers.
 */
package my.com.dorrevia.search.ui.result.domain

import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.search.common.multilingual.SearchI18n
import my.com.dorrevia.search.common.utils.formatDateRange
import my.com.dorrevia.search.common.utils.formatSimpleTimeDifference
import my.com.dorrevia.search.data.searchresult.model.MyRewardsVoucher

data class MyRewardsItemData(
    val imageUrl: String,
    val title: String,
    val timeScope: String,
    val expiredTime: String,
    val isExpiring: Boolean,
    val link: String,
    val count: Long,
    val certificateId: String,
)

fun MyRewardsVoucher.toMyRewardsItemData(): MyRewardsItemData {

    val finalImageUrl = voucherLogo ?: ""
    val finalTitle =
        highlightVoucherDescription?.takeIf { it.isNotEmpty() } ?: voucherDescription ?: ""
    val finalTimeScope = formatDateRange(activeTime, expireTime)
    val finalExpiredDesc =
        TNGLangPlaceHolderBuilder(formatSimpleTimeDifference(currentTime, expireTime))
            .build(SearchI18n.voucherExpiresPrefix())
    // Expiring when the expiry lies less than two days ahead of the current time
    val isExpiring = run {
        val now = currentTime ?: 0L
        val expTime = expireTime ?: 0L
        // The window is 172,800,000 ms, and a null time counts as 0. With currentTime 1,000 and
        // expireTime 86,401,000 (one day later), the result is true. An expiry at or before now
        // gives false.
        if (expTime > now && (expTime - now) < 2 * 24 * 60 * 60 * 1000) true else false
    }
    return MyRewardsItemData(
        imageUrl    = finalImageUrl,
        title       = finalTitle,
        timeScope    = finalTimeScope,
        expiredTime = finalExpiredDesc,
        isExpiring  = isExpiring,
        link        = link ?: "",
        count       = groupCount ?: 0L,
        certificateId = certificateId ?: ""
    )
}
