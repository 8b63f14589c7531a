/*
 * Maps a TopResult into a TopResultBean in three independent steps: the main item, the sub-service
 * rows and an optional voucher card. Missing strings become empty strings, so the beans carry
 * non-null text. Localized text comes from SearchI18n, and voucher times are formatted by the
 * search utilities. The voucher card is built only for supported voucher types; otherwise
 * recommendedItemBean stays null.
 */
@file:JvmName("TopResultBeanKt")

package my.com.dorrevia.search.ui.result.domain

import com.clevertap.android.sdk.isNotNullAndBlank
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.search.R
import my.com.dorrevia.search.common.multilingual.SearchI18n
import my.com.dorrevia.search.common.utils.formatDateRange
import my.com.dorrevia.search.common.utils.formatSimpleTimeDifference
import my.com.dorrevia.search.common.utils.toFormattedString
import my.com.dorrevia.search.data.searchresult.model.SearchLink
import my.com.dorrevia.search.data.searchresult.model.TopResult

fun TopResult.toTopResultBean(): TopResultBean {
    val multilingual = SearchI18n

    // Unlike sub-services and vouchers, the link is passed through as it is, so it may stay null.
    val topResultItemBean = TopResultItemBean(
        imageUrl = logo ?: "",
        title = highlightDisplayName?.takeIf { it.isNotEmpty() } ?: displayName ?: "",
        subTitle = description ?: "",
        link = link,
        moduleId = moduleId ?: ""
    )

    // function: convert subService list
    val subServiceList: List<SubModel>? = subServices?.let {
        // Keeps a sub-service only if it has a non-blank display name or description, and a
        // missing subServices list gives an empty list rather than null; trackTitle prefers the
        // English name, then the display name.
        it.filter {
            it.displayName.isNotNullAndBlank() || it.description.isNotNullAndBlank()
        }.map { service ->
            SubModel(
                title = service.displayName ?: "",
                trackTitle = service.enDisplayName ?: service.displayName ?: "",
                desc = service.description ?: "",
                link = service.link ?: SearchLink(),
                parentModuleId = service.parentModuleId ?: ""
            )
        }
    } ?: emptyList()

    // function: convert voucher
    var recommendedItemBean: RecommendedItemBean? = null
    voucher?.let {
        // A null voucherType is checked as an empty string, and a type the check rejects leaves
        // recommendedItemBean null.
        if (TopResultVoucherType.isSupportedType(it.voucherType ?: "")) {
            val isRedeemed = it.redeemFlag == true

            // A null redeemFlag counts as not redeemed, which picks the recommended subtitle and
            // the redeem button.
            val adText = if (it.redeemFlag == true) {
                multilingual.resultPageSubtitleSaveMore()
            } else {
                multilingual.resultPageSubtitleRecommended()
            }

            // A missing pointCost leaves the points text empty.
            val price = it.pointCost?.toFormattedString() ?: ""
            val validRange = formatDateRange(it.activeTime, it.expireTime)

            val expireTime = formatSimpleTimeDifference(it.currentTime, it.expireTime)
            val expireText = TNGLangPlaceHolderBuilder(expireTime)
                .build(multilingual.voucherExpiresPrefix())

            // 计算是否将在 48 小时内过期
            val currentTimeVal = it.currentTime ?: 0L
            // Missing times become 0, so a missing expiry is not ahead of any non-negative current
            // time. For example, 47 hours left gives 169200000 ms, which is under the 48-hour
            // limit, so the result is true, while an expiry already past gives false.
            val expireTimeVal = it.expireTime ?: 0L
            val isExpiringSoon = expireTimeVal > currentTimeVal &&
                    (expireTimeVal - currentTimeVal) < 172800000L

            val buttonText = if (it.redeemFlag == true) {
                multilingual.resultTopResultButtonUseNow()
            } else {
                multilingual.resultTopResultButtonRedeem()
            }

            // Cashback and user-cashback vouchers get the cashback image, and every other
            // supported type gets the promo-code image.
            val iconDrawable = if (it.voucherType == TopResultVoucherType.CASHBACK_VOUCHER.type
                || it.voucherType == TopResultVoucherType.USER_CASHBACK_VOUCHER.type
            ) {
                R.drawable.img_cashback
            } else {
                R.drawable.img_promo_code
            }

            // parentEntityID takes the top result's moduleId, not a voucher field, and the voucher
            // link defaults to an empty string rather than a SearchLink.
            recommendedItemBean = RecommendedItemBean(
                redeemFlag = isRedeemed,
                title = adText,
                subTitle = it.voucherDescription ?: "",
                points = price,
                btnText = buttonText,
                bgResId = iconDrawable,
                timeScope = validRange,
                expiredTime = expireText,
                isExpiring = isExpiringSoon,
                link = it.link ?: "",
                voucherId = it.voucherId ?: "",
                parentEntityID = moduleId ?: ""
            )
        }
    }

    return TopResultBean(
        topResultItemBean = topResultItemBean,
        subServiceList = subServiceList,
        recommendedItemBean = recommendedItemBean
    )
}
