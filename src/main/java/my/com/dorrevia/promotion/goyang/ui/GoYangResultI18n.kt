/*
 * Each method looks up one key in the language pack through translate, with the bundled string
 * resource as the fallback. Every call translates again; nothing is cached.
 */
package my.com.dorrevia.promotion.goyang.ui

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.promotion.R

/**
 * Texts of the GO Yang result page, from the language pack with the bundled strings as fallback.
 */
class GoYangResultI18n {
    fun successTitle() = translate("goyang.result.success.title", R.string.goyang_result_success_title)

    fun locationTitle() = translate("goyang.result.location.title", R.string.goyang_result_location_title)

    fun directions() = translate("goyang.result.location.directions", R.string.goyang_result_directions)

    fun rewardsCta() = translate("goyang.result.rewards.cta", R.string.goyang_result_rewards_cta)

    fun notFoundTitle() = translate("goyang.result.notfound.title", R.string.goyang_result_not_found_title)

    fun notFoundContent() = translate("goyang.result.notfound.content", R.string.goyang_result_not_found_content)

    fun notFoundBtn() = translate("goyang.result.notfound.btn", R.string.goyang_result_not_found_btn)

    fun cashback() = translate("goyang.result.type.cashback", R.string.goyang_result_type_cashback)

    fun voucher() = translate("goyang.result.type.voucher", R.string.goyang_result_type_voucher)

    /**
     * The date goes in by replacing each literal %s in the translated text, not by string
     * formatting. A text without %s comes back unchanged. For example, "Valid until %s" with "31
     * Dec" gives "Valid until 31 Dec".
     */
    fun validUntil(date: String) =
        translate("goyang.result.valid.until", R.string.goyang_result_valid_until).replace("%s", date)
}
