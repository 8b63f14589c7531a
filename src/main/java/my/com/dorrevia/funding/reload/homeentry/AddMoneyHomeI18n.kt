/*
 * Supplies the localized text for the add-money home and amount-entry screens. Each accessor
 * passes a translation key and a fallback string resource to translate through a per-instance
 * cache. The first lookup of a key is stored, and later calls return the stored text. Accessors
 * with placeholders cache only the raw template and fill it on every call with
 * TNGLangPlaceHolderBuilder. The filled values are either the configured minimum reload amount or
 * amounts the caller passes in.
 */
package my.com.dorrevia.funding.reload.homeentry

import androidx.collection.ArrayMap
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.amcs.FundingAmcsCenter

class AddMoneyHomeI18n {

    /**
     * 缓存列表
     */
    private val cacheMap = ArrayMap<String, String>(8)

    /**
     * 使用缓存
     */
    private fun translateWithCache(key: String, id: Int): String {
        // translate runs only when the key has no entry yet. The resource id is not part of the
        // cache key, so a second call with the same key but a different id returns the first
        // result.
        return cacheMap.getOrPut(key) {
            translate(key, id)
        }
    }

    fun title(): String = translateWithCache(
        "reload.label.reload",
        R.string.fund_reload,
    )

    // 推荐充值标题
    fun lastUsedCard(): String = translateWithCache(
        "add.money.home.recent.title",
        R.string.fund_add_money_last_used_card,
    )

    // 推荐充值底部文案
    fun fastConvenient(): String = translateWithCache(
        "add.money.home.recent.label",
        R.string.fund_add_money_fast_convenient,
    )

    // 推荐充值顶部文案
    fun zeroFeeSecure(): String = translateWithCache(
        "add.money.home.recent.duinow.label",
        R.string.fund_add_money_zero_fee_secure,
    )

    // 其他充值选项
    fun otherMethods(): String = translateWithCache(
        "add.money.home.other.methods.title",
        R.string.fund_reload_home_other_options,
    )

    // credit card item 标题
    fun getCreditCardItemTitle(): String = translateWithCache(
        "add.money.method.credit.card.title",
        R.string.fund_add_money_cc_item_title,
    )

    // credit card 选金额 导航标题
    fun getCreditCardNavTitle(): String = translateWithCache(
        "add.money.amount.cc.nav.title",
        R.string.fund_add_money_cc_nav_title,
    )

    // debit card item 标题
    fun getDebitCardItemTitle(): String = translateWithCache(
        "add.money.method.debit.card.title",
        R.string.fund_add_money_dc_item_title,
    )

    // debit card 选金额 导航标题
    fun getDebitCardNavTitle(): String = translateWithCache(
        "add.money.amount.dc.nav.title",
        R.string.fund_add_money_dc_nav_title,
    )

    // duit now 按钮文案
    fun getDuitTryNow() = translateWithCache(
        "min_reload.banner.try.now",
        R.string.fund_reload_home_duit_now_cta,
    )

    // duit now 默认标题
    fun getDuitBannerDefaultTitle() = translateWithCache(
        "min_reload.banner.reload.any.amount",
        R.string.fund_reload_home_duit_now_default_title,
    )

    // duit now 标题
    fun getDuitBannerTitle(): String {
        // Only the template is cached here. The minimum reload amount below is read on every call,
        // so the banner text follows the current value of FundingAmcsCenter.minReloadAmount.
        val text = translateWithCache(
            "min_reload.banner.reload.less.than", R.string.fund_reload_home_duit_banner_title,
        )

        return TNGLangPlaceHolderBuilder(FundingAmcsCenter.minReloadAmount.toValidString())
            .build(text)
    }

    // Reload Credit/Debit card 充值按钮
    fun nextBtn(): String = translateWithCache(
        "add.money.amount.bottom.cta",
        R.string.fund_select_amount_next_btn,
    )

    // 最小充值金额
    fun inputBottomMsg(): String {
        val text = translateWithCache("min_reload.input.bottom.msg", R.string.fund_reload_home_min_amount_key)
        return TNGLangPlaceHolderBuilder(FundingAmcsCenter.minReloadAmount.toValidString()).build(text)
    }

    // 输入低于最低充值金额后的底部文案
    fun inputLessThanMin(): String {
        val text = translateWithCache("min_reload.input.bottom.error.msg", R.string.fund_reload_home_amount_less_than_amount)
        return TNGLangPlaceHolderBuilder(FundingAmcsCenter.minReloadAmount.toValidString()).build(text)
    }

    // 输入高于预充值上限后的底部文案
    fun inputExceedMax(isKyc: Boolean, walletLimitDollar: String): String {
        // The KYC flag picks both the key and the fallback. For example, isKyc = false selects
        // "reload.input.bottom.non_ekyc_max_amount" with
        // fund_reload_home_amount_exceed_max_no_kyc. Each of the two variants gets its own cache
        // entry.
        val default: Int
        val key: String
        if (isKyc) {
            default = R.string.fund_reload_home_amount_exceed_max
            key = "reload.input.bottom.max_amount"
        } else {
            default = R.string.fund_reload_home_amount_exceed_max_no_kyc
            key = "reload.input.bottom.non_ekyc_max_amount"
        }
        val text = translateWithCache(key = key, id = default)
        // walletLimitDollar is inserted exactly as passed, so the caller decides its formatting.
        return TNGLangPlaceHolderBuilder(walletLimitDollar).build(text)
    }

    // 超出钱包最大值
    fun reloadLimitDialogContent(walletLimitDollar: String, balanceDollar: String): String {
        val text = translateWithCache("reload.recharge.limit_balance_tips", R.string.fund_reload_home_balance_limit_msg)
        // Two placeholders are supplied in order: first the wallet limit given to the constructor,
        // then the balance added with addPlaceHolderText.
        return TNGLangPlaceHolderBuilder(walletLimitDollar).addPlaceHolderText(balanceDollar).build(text)
    }

    /**
     * The fallback comes from the common module's resources, not from funding's R.
     */
    fun reloadLimitDialogBtn(): String = translateWithCache("reload.recharge.limit_balance_tips.button.ok", my.com.dorrevia.common.R.string.common_btn_ok)

    fun inputLabel(): String = translateWithCache("reload.input.hint.enter_amount", R.string.fund_reload_home_input_label)
    fun duitnowIdTitle(): String = translateWithCache("add.money.method.duitnow.transfer.title", R.string.fund_reload_home_duit_now_title)
    fun reloadPin(): String = translateWithCache("add.money.method.reload.pin.title", R.string.fund_reload_pin_label_title)
    fun autoReload(): String = translateWithCache("add.money.method.auto.reload.title", R.string.fund_auto_reload)
    fun addMoneyTitle(): String = translateWithCache("add.money.home.nav.title", R.string.fund_reload)
    fun getInternationalOptionsLabel(): String = translateWithCache("add.money.home.international.options", R.string.fund_reload_international_options_label_title)

}
