/*
 * Turns the promotion query result of a completed payment into at most one
 * PaymentSuccessPromoViewModel.PromoCampaign to display. getPromoCampaign switches on the
 * bannerType of a V2 response and hands off to one private builder per type. The three old*
 * methods build campaigns from the older ApplyInfoQueryResult by looking up success items by type.
 * Cashback and certificate campaigns also need the promo banner config, which is read from
 * PromotionAmcsCenter once when the converter is created. Every builder that checks an amount
 * returns null when that amount is missing, zero or negative, so callers must treat null as
 * nothing to show.
 */
package my.com.dorrevia.promo.ui

import banner.BannerInfo
import dagger.hilt.android.scopes.ActivityRetainedScoped
import javax.inject.Inject
import my.com.dorrevia.common.aliservice.amcs.PromotionAmcsCenter
import my.com.dorrevia.common.cashback.model.rpc.model.ApplyInfoQueryResult
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.promo.PaymentSuccessPromoViewModel
import my.com.dorrevia.promo.data.ApplyInfoQueryV2Response
import my.com.dorrevia.promo.data.BannerConfigDto
import my.com.dorrevia.promo.ui.view.LoyaltyAutoApplyVoucherAttributes
import my.com.dorrevia.promo.ui.view.LoyaltyVoucherState

/**
 * Values compared against the unit field to choose how the certificate award value is formatted.
 */
private const val PERCENTAGE = "percentage"

private const val CURRENCY = "currency"

/**
 * Hilt's activity-retained scope keeps one instance across configuration changes of the activity,
 * so its banner config is shared for that whole span.
 */
@ActivityRetainedScoped
class ApplyInfoQueryResultConverter @Inject constructor() {

    /**
     * Fetched once at construction rather than on each call; when this is null, every cashback and
     * certificate builder returns null.
     */
    private val bannerConfig: BannerInfo? = PromotionAmcsCenter.getPromoBannerConfig()

    fun getPromoCampaign(result: ApplyInfoQueryV2Response): PaymentSuccessPromoViewModel.PromoCampaign? {
        // Returns at once when bannerInfo or its bannerType is null.
        result.bannerInfo?.bannerType ?: return null

        when (result.bannerInfo?.bannerType) {
            "CASHBACK_BANNER" -> {
                return getCashBackCampaign(
                    result.bannerInfo
                )
            }
            "CERTIFICATE_BANNER" -> {
                return getCertificateCampaignOrNull(
                    result.bannerInfo
                )
            }
            "RECOMMEND_BANNER" -> {
                return getRecommendCampaign(
                    result
                )
            }
            "AUTO_APPLY_BANNER" -> {
                // The empty BannerConfigDto default only meets the non-null parameter type; its
                // fields are copied across unchanged, with no amount check.
                return getAutoApplyVoucherCampaign(result.bannerInfo ?: BannerConfigDto())
            }
            "MULTIPLIER_BANNER" -> {
                return getMultiplierCampaign(result)
            }

            else -> {
            }
        }
        // Any bannerType not matched above falls through to here and gives no campaign.
        return null
    }

    private fun getAutoApplyVoucherCampaign(bannerInfo: BannerConfigDto): PaymentSuccessPromoViewModel.PromoCampaign.AutoApplyVoucherBanner {
        return PaymentSuccessPromoViewModel.PromoCampaign.AutoApplyVoucherBanner(
            LoyaltyAutoApplyVoucherAttributes(
                bannerInfo.logoUrl,
                bannerInfo.pointCost,
                bannerInfo.title,
                bannerInfo.certificateId,
                bannerInfo.redeemAwardValue,
                bannerInfo.unit,
                bannerInfo.amount
            )
        )

    }

    /**
     * Missing text fields become empty strings, the expiry days and voucher dates stay nullable,
     * and the voucher always starts out NotRedeemed.
     */
    private fun getRecommendCampaign(result: ApplyInfoQueryV2Response): PaymentSuccessPromoViewModel.PromoCampaign.RecommendBanner {
        return PaymentSuccessPromoViewModel.PromoCampaign.RecommendBanner(
            title = result.bannerInfo?.title ?: "",
            pointCost = result.bannerInfo?.pointCost ?: "",
            voucherDays = result.bannerInfo?.expiryDays,
            voucherStartDate = result.bannerInfo?.voucherStartTime,
            voucherEndDate = result.bannerInfo?.voucherEndTime,
            activityId = result.bannerInfo?.activityId ?: "",
            logoUrl = result.bannerInfo?.logoUrl ?: "",
            state = LoyaltyVoucherState.NotRedeemed
        )
    }

    private fun getMultiplierCampaign(result: ApplyInfoQueryV2Response): PaymentSuccessPromoViewModel.PromoCampaign.LoyaltyPoints {
        // A missing point count becomes 0 and still yields a LoyaltyPoints campaign; this path has
        // no positive-points check.
        val rewardedPoints = result.rewardedPoints?:0
        val multiplierValue = result.bannerInfo?.multiplierValue
        val multiplierBannerUrl = result.bannerInfo?.multiplierBannerUrl
        // The icon comes from the response itself, while the multiplier value and banner URL come
        // from bannerInfo.
        val multiplierIconUrl = result.multiplierIconUrl
        return PaymentSuccessPromoViewModel.PromoCampaign.LoyaltyPoints(
            rewardedPoints.toInt(),multiplierValue,multiplierIconUrl,multiplierBannerUrl
        )
    }


    private fun getCashBackCampaign(bannerConfigDto: BannerConfigDto?): PaymentSuccessPromoViewModel.PromoCampaign.CashBackBanner? {
        // Both the remote banner config and its in-app part must exist; the banner then shows that
        // config and never the amount itself.
        val bannerConfig = this.bannerConfig ?: return null
        val inAppBannerConfig = bannerConfig.bannerConfig ?: return null
        val amount = bannerConfigDto?.amount?.cent ?: 0
        // A missing amount or a cent value of 0 gives no banner.
        if (amount <= 0) {
            return null
        }
        return PaymentSuccessPromoViewModel.PromoCampaign.CashBackBanner(bannerConfig = inAppBannerConfig)
    }

    private fun getCertificateCampaignOrNull(bannerConfigDto: BannerConfigDto?): PaymentSuccessPromoViewModel.PromoCampaign.CertificateBanner? {
        val bannerConfig = this.bannerConfig ?: return null
        val voucherBannerConfig = bannerConfig.voucherBannerConfig ?: return null
        // redeemAwardValue must parse to a positive double, so a missing or non-numeric value
        // counts as 0.0 and gives no banner.
        val amount = TngMoneyUtils.getAmountWithoutComma(bannerConfigDto?.redeemAwardValue)?.toDoubleOrNull() ?: 0.0
        if (amount <= 0.0) {
            return null
        }
        return PaymentSuccessPromoViewModel.PromoCampaign.CertificateBanner(
            bannerConfig = voucherBannerConfig,
            awardValue = when (bannerConfigDto?.unit) {
                // With unit percentage and value 15 the label is 15%; with unit currency and value
                // 5.00 it is RM5.00. Any other unit uses toValidString on the raw value.
                PERCENTAGE -> "${bannerConfigDto?.redeemAwardValue}%"
                CURRENCY -> "RM${bannerConfigDto?.redeemAwardValue}"
                else -> bannerConfigDto?.redeemAwardValue.toValidString()
            },
        )
    }

    /**
     * Non-members get an enroll banner that points at the loyalty landing page; a null
     * isLoyaltyUser is handled like a member and goes on to the points check.
     */
    fun oldGetLoyaltyPromoCampaignOrNull(result: ApplyInfoQueryResult): PaymentSuccessPromoViewModel.PromoCampaign.LoyaltyCampaign? {
        val safeResult = result

        if (safeResult.isLoyaltyUser == false) {
            return PaymentSuccessPromoViewModel.PromoCampaign.LoyaltyEnrollBanner(
                enrollUrl = PromotionAmcsCenter.getLoyaltyProgramLandingUrl()
            )
        }

        val loyaltyInfo = safeResult.getSuccessItemByType("POINT")

        // The cent amount of the POINT item is divided by 100, so 250 cents give 2 points after
        // toInt().
        val loyaltyPoints = (loyaltyInfo?.amount?.cent ?: 0) / 100

        // The multiplier fields are read from the same POINT item as the amount.
        val multiplier = safeResult.getSuccessItemByType("POINT")

        // Members with no positive points get no campaign.
        if (loyaltyPoints <= 0) {
            return null
        }

        return PaymentSuccessPromoViewModel.PromoCampaign.LoyaltyPoints(
            points = loyaltyPoints.toInt(),
            multiplier = multiplier?.multiplierValue,
            multiplierImage = multiplier?.multiplierIconUrl,
            merchantImage = multiplier?.multiplierBannerUrl
        )
    }

    /**
     * Uses the same positive-amount rule and label format as getCertificateCampaignOrNull, but
     * takes its values from the CERTIFICATE success item.
     */
    fun oldGetCertificateCampaignOrNull(result: ApplyInfoQueryResult): PaymentSuccessPromoViewModel.PromoCampaign.CertificateBanner? {
        val safeResult = result

        val bannerInfo = safeResult.getSuccessItemByType("CERTIFICATE") ?: return null
        val bannerConfig = this.bannerConfig ?: return null
        val voucherBannerConfig = bannerConfig.voucherBannerConfig ?: return null

        val amount = TngMoneyUtils.getAmountWithoutComma(bannerInfo.redeemAwardValue)?.toDoubleOrNull() ?: 0.0
        if (amount <= 0.0) {
            return null
        }

        return PaymentSuccessPromoViewModel.PromoCampaign.CertificateBanner(
            bannerConfig = voucherBannerConfig,
            awardValue = when (bannerInfo.unit) {
                PERCENTAGE -> "${bannerInfo.redeemAwardValue}%"
                CURRENCY -> "RM${bannerInfo.redeemAwardValue}"
                else -> bannerInfo.redeemAwardValue.toValidString()
            },
        )
    }

    /**
     * Mirrors getCashBackCampaign, but takes the cent amount from the CASHBACK success item
     * instead of the V2 banner amount.
     */
    fun oldGetCashbackCampaignOrNull(result: ApplyInfoQueryResult): PaymentSuccessPromoViewModel.PromoCampaign.CashBackBanner? {
        val safeResult = result

        val bannerInfo = safeResult.getSuccessItemByType("CASHBACK") ?: return null
        val bannerConfig = this.bannerConfig ?: return null
        val inAppBannerConfig = bannerConfig.bannerConfig ?: return null

        val amount = bannerInfo.amount?.cent ?: 0
        if (amount <= 0) {
            return null
        }

        return PaymentSuccessPromoViewModel.PromoCampaign.CashBackBanner(bannerConfig = inAppBannerConfig)
    }
}
