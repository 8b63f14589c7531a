/*
 * Supplies the display strings for the reward claim popup by calling translate with a string key
 * and a fallback string resource id. Expiry text picks a template first and then fills it with the
 * given value through TNGLangPlaceHolderBuilder. Reward names are looked up through a fixed
 * key-to-resource map. The popup titles and button labels are translated once, when the object is
 * built.
 */
package my.com.dorrevia.funding.moneypacket.campaign.ui.i18n

import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

/**
 * Translation keys, each passed to translate together with an R.string id.
 */
const val CAMPAIGN_KEY_GUIDE_MENU_NAME = "merchant.near_me.shops.goyang.guide.menu_name"
const val CAMPAIGN_KEY_REWARD_NAME_RELOAD_PIN = "moneypacket.rewardtype.reloadpin"
const val CAMPAIGN_KEY_REWARD_NAME_DISCOUNT = "moneypacket.rewardtype.currency_discount"
const val CAMPAIGN_KEY_REWARD_NAME_PERCENTAGE_DISCOUNT =
    "moneypacket.rewardtype.percentage_discount"
const val CAMPAIGN_KEY_REWARD_NAME_CURRENCY = "moneypacket.rewardtype.currency"
const val CAMPAIGN_KEY_REWARD_NAME_CASHBACK = "moneypacket.rewardtype.cashback"
const val CAMPAIGN_KEY_REWARD_NAME_POINT = "moneypacket.rewardtype.point"
const val CAMPAIGN_KEY_REWARD_NAME_PERCENTAGE = "moneypacket.rewardtype.percentage"
const val CAMPAIGN_KEY_REWARD_NAME_ENTRIES = "moneypacket.rewardtype.entries"
const val CAMPAIGN_KEY_REWARD_NAME_ENTRY = "moneypacket.rewardtype.entry"
const val CAMPAIGN_KEY_REWARD_NAME_CASH_VOUCHER = "moneypacket.rewardtype.cashVoucher"
const val CAMPAIGN_KEY_REWARD_NAME_FREE_ITEM = "moneypacket.rewardtype.free_item"
const val CAMPAIGN_KEY_REWARD_HEADER_TITLE = "mp.voucherpopup.userewardnow_title"
const val CAMPAIGN_KEY_REWARD_PRIMARY_CTA = "cta.voucherpopup.use reward now"
const val CAMPAIGN_KEY_REWARD_SECONDARY_CTA = "cta.close"
const val CAMPAIGN_KEY_EXPIRING_DAYS = "merchant.near_me.shops.goyang_rewrads.expiring_days"
const val CAMPAIGN_KEY_EXPIRING_HOUR = "merchant.near_me.shops.goyang_rewrads.expiring_hour"
const val CAMPAIGN_KEY_EXPIRING_1_DAY = "merchant.near_me.shops.goyang_rewrads.expiring_1_day"
/**
 * Every CAMPAIGN_KEY_REWARD_NAME_ key above starts with this prefix.
 */
const val CAMPAIGN_KEY_CMS_UNIT_PREFIX = "moneypacket.rewardtype."

/**
 * The val properties are initialised in declaration order when the object is built, so their text
 * stays fixed for the life of the instance.
 */
class CampaignRewardClaimI18n : ICampaignRewardClaimI18n {
    override fun expiringDays(expiryDays: String): String {
        // The string is parsed with toInt, so input that is not an integer throws
        // NumberFormatException. Any value of 1 or less, including 0 and negatives, uses the
        // one-day template. For example, "1" gives the 1-day template and "3" gives the days
        // template.
        val template = if (1 >= expiryDays.toInt()) {
            translate(
                CAMPAIGN_KEY_EXPIRING_1_DAY,
                R.string.money_packet_campaign_claim_reward_type_expiring_1_day
            )
        } else
            translate(
                CAMPAIGN_KEY_EXPIRING_DAYS,
                R.string.money_packet_campaign_claim_reward_type_expiring_days
            )

        // The original string is passed to the builder, not the parsed number, so "03" stays "03"
        // in the output.
        return TNGLangPlaceHolderBuilder(expiryDays).build(template)
    }

    override fun expiringHours(hours: String): String {
        val template = translate(
            CAMPAIGN_KEY_EXPIRING_HOUR,
            R.string.money_packet_campaign_claim_reward_type_expiring_hour
        )
        // The hour value is not parsed or checked and goes to the builder unchanged.
        return TNGLangPlaceHolderBuilder(hours).build(template)
    }

    /**
     * Several keys share one resource. Both discount keys map to discount_voucher, and CURRENCY
     * and PERCENTAGE both map to cashback_voucher.
     */
    private val keyToResourceMap: Map<String, Int> = mapOf(
        CAMPAIGN_KEY_REWARD_NAME_CASHBACK to R.string.money_packet_campaign_claim_reward_name_cashback,
        CAMPAIGN_KEY_REWARD_NAME_RELOAD_PIN to R.string.money_packet_campaign_claim_reward_name_reload_pin,
        CAMPAIGN_KEY_REWARD_NAME_DISCOUNT to R.string.money_packet_campaign_claim_reward_name_discount_voucher,
        CAMPAIGN_KEY_REWARD_NAME_PERCENTAGE_DISCOUNT to R.string.money_packet_campaign_claim_reward_name_discount_voucher,
        CAMPAIGN_KEY_REWARD_NAME_CURRENCY to R.string.money_packet_campaign_claim_reward_name_cashback_voucher,
        CAMPAIGN_KEY_REWARD_NAME_POINT to R.string.money_packet_campaign_claim_reward_name_point,
        CAMPAIGN_KEY_REWARD_NAME_PERCENTAGE to R.string.money_packet_campaign_claim_reward_name_cashback_voucher,
        CAMPAIGN_KEY_REWARD_NAME_ENTRIES to R.string.money_packet_campaign_claim_reward_name_entries,
        CAMPAIGN_KEY_REWARD_NAME_ENTRY to R.string.money_packet_campaign_claim_reward_name_lucky_draw,
        CAMPAIGN_KEY_REWARD_NAME_CASH_VOUCHER to R.string.money_packet_campaign_claim_reward_name_cash_voucher,
        CAMPAIGN_KEY_REWARD_NAME_FREE_ITEM to R.string.money_packet_campaign_claim_reward_name_free_item
    )

    /**
     * The incoming key itself is the translation key, paired with its mapped resource id. A key
     * that is not in the map returns an empty string without calling translate.
     */
    override fun rewardsName(key: String): String {
        keyToResourceMap[key]?.let {
            return translate(key, it)
        }
        return ""
    }

    /**
     * This value is computed once at construction, unlike ctaOkButton in the status dialog
     * strings, which is translated on every read.
     */
    override val checkMyRewards: String = translate(
        CAMPAIGN_KEY_GUIDE_MENU_NAME,
        R.string.money_packet_campaign_claim_reward_guide_menu_name
    )
    override val rewardHeaderTitle: String = translate(
        CAMPAIGN_KEY_REWARD_HEADER_TITLE,
        R.string.money_packet_campaign_claim_reward_popup_header_title
    )
    override val primaryCta: String = translate(
        CAMPAIGN_KEY_REWARD_PRIMARY_CTA,
        R.string.money_packet_campaign_claim_reward_popup_primary_cta
    )
    override val secondaryCta: String = translate(
        CAMPAIGN_KEY_REWARD_SECONDARY_CTA,
        R.string.money_packet_campaign_claim_reward_popup_secondary_cta
    )

}
