/*
 * Builds the texts of the payment-success promo and loyalty banners: cashback, certificate
 * voucher, merchant multiplier, points earned, zero-point enrolment, recommended voucher actions
 * and redemption errors. Plain texts are getters that call translate with an i18n key and a string
 * resource on every read. The functions fill in values through TNGLangPlaceHolderBuilder, a
 * literal replace, or an AnnotatedString with a bold part. The voucher date range goes through
 * TimeUtils and expects dates as yyyy-MM-dd strings. The class keeps no state, so calls can come
 * in any order.
 */
package my.com.dorrevia.promo.ui.i18n

import androidx.compose.ui.text.AnnotatedString
import my.com.dorrevia.common.R
import my.com.dorrevia.common.compose.buildAnnotatedStringWithBoldTexts
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.ewallet.library.utils.TimeUtils

import androidx.annotation.VisibleForTesting

private const val LOYALTY_ZERO_POINT_POINT = "loyalty.earn_points.zero"
/**
 * Unlike the other key constants this one is public, so it can be referenced outside this file;
 * here recommendVoucherCloseCta reads it.
 */
const val CLOSE_CTA_I18N_KEY = "loyalty.redeem.error.close.cta"
private const val LOYALTY_ZERO_POINT_CTA = "loyalty.earn_points.banner.learn_more"
private const val LOYALTY_ZERO_POINT_MSG = "loyalty.earn_points.banner.message"
private const val LOYALTY_ZERO_POINT_TITLE = "loyalty.earn_points.banner.title"

/**
 * Literal text searched for in the translated certificate text and replaced with the caller's
 * award value. It is not a format placeholder, so a translation that lacks this exact text comes
 * back unchanged.
 */
private const val CERTIFICATE_AWARD_PLACEHOLDER = "RM300.00"

class PaymentSuccessPromoI18n {

    val cashbackBannerText: String
        get() = translate("promo_cashback.banner.text", R.string.banner_text)

    val cashbackBannerLinkText: String
        get() = translate("promo_cashback.banner.linktext", R.string.banner_linktext)

    val certificateBannerLinkText: String
        get() = translate("promo_cashback.voucherbanner.linktext", R.string.voucher_linktext)

    /**
     * For example, a translated text reading 'Win RM300.00 now' with awardValue RM50.00 gives 'Win
     * RM50.00 now'; every occurrence is replaced.
     */
    fun getCertificateBannerText(awardValue: String): String {
        return translate("promo_cashback.voucherbanner.text", R.string.voucher_text).replace(
            CERTIFICATE_AWARD_PLACEHOLDER,
            awardValue,
        )
    }

    val merchantBannerCta: String
        get() = translate("loyalty.multiplier.banner.cta", R.string.promo_loyalty_merchant_banner_cta)

    /**
     * Returns null for a null or empty multiplier. Otherwise it fills in the template and passes
     * the multiplier joined to the translated unit as the text to bold; for example, multiplier 3
     * with unit x gives 3x.
     */
    fun getMerchantBannerFullAnnotateText(multiplier: String?): AnnotatedString? {
        if (multiplier.isNullOrEmpty()) {
            return null
        }
        return getMerchantBannerText(multiplier).buildAnnotatedStringWithBoldTexts("$multiplier$multiplierUnit")
    }

    @VisibleForTesting
    fun getMerchantBannerText(multiplier: String): String {
        return TNGLangPlaceHolderBuilder(multiplier).build(
            translate("loyalty.multiplier.banner.text", R.string.promo_loyalty_merchant_banner_text),
        )
    }

    @VisibleForTesting
    val multiplierUnit: String
        get() = translate("loyalty.multiplier.x", R.string.promo_loyalty_merchant_multiplier_text)

    /**
     * Fills the translated points template with pointsEarned exactly as given, without any number
     * formatting.
     */
    fun getLoyaltyPointsEarned(pointsEarned: String): String {
        return TNGLangPlaceHolderBuilder(pointsEarned).build(
            translate("loyalty.promo.earn_points", R.string.promo_loyalty_points_earned),
        )
    }

    val zeroPointEarned: String
        get() = translate(LOYALTY_ZERO_POINT_POINT, R.string.promo_loyalty_zero_point_banner_points)

    val earnPointBannerCta: String
        get() = translate(LOYALTY_ZERO_POINT_CTA, R.string.promo_loyalty_zero_point_banner_cta)

    val earnPointBannerMsg: String
        get() = translate(LOYALTY_ZERO_POINT_MSG, R.string.promo_loyalty_zero_point_banner_msg)

    val earnPointBannerTitle: String
        get() = translate(LOYALTY_ZERO_POINT_TITLE, R.string.promo_loyalty_zero_point_banner_title)

    val recommendSectionTitle: String
        get() = translate("loyalty.payment.result.redeem.rewards.title", R.string.promo_loyalty_recommend_section_title)

    val recommendVoucherRedeemCta: String
        get() = translate("loyalty.recommend.banner.redeem.cta", R.string.promo_loyalty_recommend_redeem)

    val recommendVoucherViewCta: String
        get() = translate("loyalty.recommend.banner.view.cta", R.string.promo_loyalty_recommend_view)

    val recommendVoucherCloseCta: String
        get() = translate(CLOSE_CTA_I18N_KEY, R.string.promo_loyalty_recommend_close_cta)

    val recommendVoucherPoints: String
        get() = translate("loyalty.recommend.banner.point", R.string.promo_loyalty_recommend_points)

    val recommendOkCta: String
        get() = translate("loyalty.redeem.error.ok.cta", R.string.common_btn_ok)

    val recommendVoucherRiskRejectTitle: String
        get() = translate("loyalty.redeem.error.exceed.pin.attempt.title", R.string.promo_loyalty_recommend_risk_reject_title)

    val recommendVoucherRiskRejectDescription: String
        get() = translate("loyalty.redeem.error.exceed.pin.attempt.description", R.string.promo_loyalty_recommend_risk_reject_body)

    val recommendVoucherOutOfStockTitle: String
        get() = translate("loyalty.redeem.error.reward.out.of.stock.title", R.string.promo_loyalty_recommend_out_of_stock_title)

    val recommendVoucherOutOfStockDescription: String
        get() = translate("loyalty.redeem.error.reward.out.of.stock.description", R.string.promo_loyalty_recommend_out_of_stock_description)

    val recommendVoucherRedeemLimitTitle: String
        get() = translate("loyalty.redeem.error.redemption.limit.title", R.string.promo_loyalty_recommend_redeem_limit_title)

    val recommendVoucherRedeemLimitDescription: String
        get() = translate("loyalty.redeem.error.redemption.limit.description", R.string.promo_loyalty_recommend_out_of_stock_description)

    val recommendVoucherRedeemNoPointTitle: String
        get() = translate("loyalty.redeem.error.insufficient.points.title", R.string.promo_loyalty_recommend_no_point_title)

    val recommendVoucherRedeemNoPointDescription: String
        get() = translate("loyalty.redeem.error.insufficient.points.description", R.string.promo_loyalty_recommend_no_point_description)

    val exploreRewardsCta: String
        get() = translate("loyalty.redeem.error.explore.gorewards.cta", R.string.promo_loyalty_recommend_explore_rewards)

    val recommendVoucherRedeemProcessingTitle: String
        get() = translate("loyalty.redeem.error.redeem.processing.title", R.string.promo_loyalty_recommend_redeem_process_title)

    val recommendVoucherRedeemProcessingDescription: String
        get() = translate("loyalty.redeem.error.redeem.processing.description", R.string.promo_loyalty_recommend_redeem_process_description)

    /**
     * The start date shows its year only when that year differs from the end year. The same year
     * gives 'd MMM - d MMM yyyy' and different years give 'd MMM yyyy - d MMM yyyy'. The end date
     * always carries its year. If the end date cannot be formatted, the function returns an empty
     * string before it looks at the start date.
     */
    fun getVoucherRangeDescription(startDate: String?, endDate: String?): String {
        val startYear = TimeUtils.getYear(startDate, "yyyy-MM-dd")
        val endYear = TimeUtils.getYear(endDate, "yyyy-MM-dd")
        val expirePattern = if (startYear == endYear) "d MMM" else "d MMM yyyy"
        val endDateString = TimeUtils.format(endDate, "yyyy-MM-dd", "d MMM yyyy", "")
        if (endDateString.isEmpty()) {
            return ""
        }
        // Today's date is used only as the start fallback. Its year is compared with the end year,
        // not the start year, to decide whether that fallback shows a year. If today's date itself
        // cannot be formatted, the raw string is used.
        val currentDate = TimeUtils.getCurrentDay("yyyy-MM-dd")
        val currentYear = TimeUtils.getYear(currentDate, "yyyy-MM-dd")
        // An unparsable start date falls back to today's date
        return "${
            TimeUtils.format(
                startDate,
                "yyyy-MM-dd",
                expirePattern,
                TimeUtils.format(
                    currentDate,
                    "yyyy-MM-dd",
                    if (currentYear == endYear) "d MMM" else "d MMM yyyy",
                    currentDate,
                ),
            )
        } - $endDateString"
    }

    val claimedDescription: String
        get() = translate("loyalty.recommend.banner.next.purchase", R.string.promo_loyalty_voucher_claimed_description)

    val pendingClaimDescription: String
        get() = translate("loyalty.recommend.banner.processing", R.string.promo_loyalty_voucher_claimed_pending_description)

    val redeemSuccessfulTitle: String
        get() = translate("loyalty.recommend.banner.redeem.successful", R.string.promo_loyalty_voucher_claimed_title)

    /**
     * Maps the day count to a key and a default resource. A number of 1 or less, including 0 and
     * negatives, picks the singular text; 2 or more, or text that is not an integer, picks the
     * plural text.
     */
    private fun getExpiringStringConfig(days: String): Pair<String, Int> {
        val daysInt = days.toIntOrNull()
        return if (daysInt != null && daysInt <= 1) {
            "loyalty.recommend.banner.redemption.expiry.singular" to R.string.promo_loyalty_voucher_expire_description_singular
        } else {
            "loyalty.recommend.banner.redemption.expiry.plural" to R.string.promo_loyalty_voucher_expire_description_plural
        }
    }

    /**
     * The placeholder gets the original days string rather than the parsed number, so '01' stays
     * '01' while still choosing the singular text.
     */
    fun getExpireDescription(days: String): String {

        val (i18nKey, defaultRes) = getExpiringStringConfig(days)
        val build = TNGLangPlaceHolderBuilder(days)

        return build.build(translate(i18nKey, defaultRes))
    }
}
