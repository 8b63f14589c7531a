/*
 * Supplies homepage texts for rewards, the e-shop, grow money and the fuel subsidy tile. Each text
 * is a translation key paired with a bundled string fallback. Functions that return I18n give the
 * pair to the caller, while functions that return String resolve it at once through translate. The
 * fuel price text reads the price as cents, converts it to a dollar string and fills it into a
 * translated template.
 */
package my.com.dorrevia.home.control.i18n

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.multilingual.I18n
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.home.R

@StabilityInferred(parameters = 1)
class Big3I18n {
    fun rewardsCtaDefault(): I18n = I18n("homepage.my_rewards.cta.default", R.string.home_view_rewards)

    fun rewardsCtaNotOnBoard(): I18n = I18n("homepage.my_rewards.cta.not_enroll", R.string.home_start_collect_points)

    fun myRewardsTitle(): String = translate("homepage.go_rewards.gorewards_label", R.string.go_rewards)
    fun myRewardsDesc(): String = translate("homepage.my_rewards.desc", R.string.home_my_rewards_desc)

    fun rewards(): I18n = I18n("homepage.my_rewards.rewards", R.string.home_rewards)

    fun pointsI18n(): I18n = I18n("homepage.my_rewards.points", R.string.home_points)

    fun emptyPtsI18n(): I18n = I18n("homepage.my_rewards.empty.pts", R.string.empty_pts)

    fun vouchers(): I18n = I18n("homepage.my_rewards.vouchers", R.string.home_vouchers)

    /**
     * The getter builds a new I18n on every access instead of storing one.
     */
    val onboardedPtsI18n: I18n
        get() = I18n("homepage.my_rewards.pts", R.string.go_rewards_pts)

    val expiringPtsI18n: I18n
        get() = I18n("homepage.my_rewards.expiring.pts", R.string.expiring_pts)

    fun eshopTitle(): String = translate("homepage.service.estore", R.string.eshop_title)

    /**
     * Line breaks in the translated text become spaces, so the description reads as a single line.
     */
    fun eshopDesc(): String = translate("homepage.my_rewards.big3.eshop_get_vouchers", R.string.eshop_sub_title)
            .replace("\n", " ")

    fun growMoneyTitle(): String = translate("homepage.growthMoney.title", R.string.home_grow_money_title)

    fun growMoneyDesc(): String = translate("homepage.growthMoney.subtitle", R.string.home_grow_money_desc)

    fun budi95Title(): I18n = I18n("homepage.budi95.title", R.string.budi95_title)

    fun budi95DefaultContent(): I18n = I18n("homepage.budi95.desc.default", R.string.budi95_buy_fuel_now)

    fun budi95DefaultDesc(): I18n = I18n("homepage.budi95.content.default", R.string.budi95_default_text)

    /**
     * A null price returns the default description's copyWriting. Otherwise the price string is
     * treated as cents, converted with convertCentToDollar, and placed into the price template's
     * placeholder. A non-numeric price is not checked here.
     */
    fun budi95DescWithPrice(price: String?): String {
        if (price != null) {
            val rpPrice = TngMoneyUtils.convertCentToDollar(price)
            return TNGLangPlaceHolderBuilder(rpPrice).build(translate("homepage.budi95.desc.price", R.string.budi95_ron95_price))
        } else {
            return budi95DefaultDesc().copyWriting
        }
    }

    fun budi95FuelAvailableI18n(): I18n = I18n("homepage.budi95.content.quota_available", R.string.budi95_fuel_balance)
}
