/*
 * Supplies a shop's promotion-section texts by translating each dotted key, paired with its
 * Android string resource id, through translate. Every property is lazy, so each lookup runs once
 * on first read and the result is reused afterwards. The texts form a title and subtitle pair for
 * the MMP section and another pair for the campaign section. There is also an MMP info block made
 * of a title and three numbered content lines.
 */
package my.com.dorrevia.merchant.near_me.shop_details.ui.i18n

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.merchant.R

class ShopPromotionI18n : IShopPromotionI18n {

    override val sectionTitleMmp by lazy {
        translate("merchant.near_me.shop_promo.section_title.mmp", R.string.merchant_shop_promotion_section_title_mmp)
    }

    override val sectionSubtitleMmp by lazy {
        translate("merchant.near_me.shop_promo.section_subtitle.mmp", R.string.merchant_shop_promotion_section_subtitle_mmp)
    }

    override val sectionTitleCampaign by lazy {
        translate("merchant.near_me.shop_promo.section_title.campaign", R.string.merchant_shop_promotion_section_title_campaign)
    }

    override val sectionSubtitleCampaign by lazy {
        translate("merchant.near_me.shop_promo.section_subtitle.campaign", R.string.merchant_shop_promotion_section_subtitle_campaign)
    }

    override val sectionInfoMmpTitle by lazy {
        translate("merchant.near_me.shop_promo.section_info.mmp.title", R.string.merchant_shop_promotion_section_info_mmp_title)
    }

    /**
     * One separate key per content line, each read independently of the others.
     */
    override val sectionInfoMmpContent1 by lazy {
        translate("merchant.near_me.shop_promo.section_info.mmp.content1", R.string.merchant_shop_promotion_section_info_mmp_content_1)
    }

    override val sectionInfoMmpContent2 by lazy {
        translate("merchant.near_me.shop_promo.section_info.mmp.content2", R.string.merchant_shop_promotion_section_info_mmp_content_2)
    }

    override val sectionInfoMmpContent3 by lazy {
        translate("merchant.near_me.shop_promo.section_info.mmp.content3", R.string.merchant_shop_promotion_section_info_mmp_content_3)
    }
}
