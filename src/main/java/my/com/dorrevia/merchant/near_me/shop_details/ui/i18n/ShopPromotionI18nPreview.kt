/*
 * Gives fixed English texts for the promotion section, so it can be shown without any translation
 * lookup. The values are plain strings set at construction rather than lazy, and the class is
 * marked ExcludeFromGeneratedJacocoReport.
 */
package my.com.dorrevia.merchant.near_me.shop_details.ui.i18n

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

@ExcludeFromGeneratedJacocoReport
class ShopPromotionI18nPreview : IShopPromotionI18n {

    override val sectionTitleMmp = "Get cashback while it lasts"

    override val sectionSubtitleMmp = "Just spend a minimum of RM10 to enjoy cashback. Hurry, only available for a limited time!"

    override val sectionTitleCampaign = "Claim your rewards now"

    override val sectionSubtitleCampaign = "Tap, claim and enjoy this reward instantly"

    override val sectionInfoMmpTitle = "How to get Cashback Packet?"

    override val sectionInfoMmpContent1 = "1. Spend min. of RM10 in-store."

    override val sectionInfoMmpContent2 = "2. Pay with Example Wallet"

    override val sectionInfoMmpContent3 = "3. Claim your Cashback Packet."
}
