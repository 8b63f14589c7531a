package my.com.dorrevia.funding.gifting.purchase

import dagger.hilt.android.scopes.ActivityRetainedScoped
import javax.inject.Inject
import kotlin.math.abs
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translator.TranslateEngine
import my.com.dorrevia.common.multilingual.translator.TranslateEngineImpl
import my.com.dorrevia.common.multilingual.translator.Translator
import my.com.dorrevia.funding.R

@ActivityRetainedScoped
class GiftSubCategoryI18nImpl(engine: TranslateEngine) : Translator(engine) {

    /**
     * Hilt uses this constructor with the shared engine; the primary one lets another engine be
     * passed in.
     */
    @Inject constructor() : this(TranslateEngineImpl)

    val pageTitle
        = t("gift.category.sub.title", R.string.fund_gift_category_sub_title)

    val giftAmount
        = t("gift.category.sub.amount", R.string.fund_gift_category_sub_amount)
    val faq
        = t("gift.category.sub.faq", R.string.fund_gift_category_sub_faq)

    val termsAndConditions
        = t("gift.category.sub.tnc", R.string.fund_gift_category_sub_tnc)

    val howDoseItWork
        = t("gift.category.sub.how_work", R.string.fund_gift_category_sub_how_does_it_work)

    val whereToUse
        = t("gift.category.sub.where_use", R.string.fund_gift_category_sub_where_to_use)

    fun expiryDay(days: String): String {
        // A non-numeric or empty count falls back to 0 and takes the singular text. Sign is
        // ignored, so "-3" picks the plural and "1" or "-1" the singular.
        val key = if (abs(days.toIntOrNull() ?: 0) > 1) {
            t("gift.category.sub.expiring.days", R.string.fund_gift_category_sub_expiring_days)
        } else {
            t("gift.category.sub.expiring.day", R.string.fund_gift_category_sub_expiring_day)
        }
        // The raw days string, not the parsed number, fills the placeholder, so "05" is shown as
        // given.
        return TNGLangPlaceHolderBuilder(days).build(key)
    }

    val bottomButton
        = t("gift.category.sub.continue", R.string.fund_gift_category_sub_continue)

    val outOfStockDialogTitle
        = t("gift.error.out_stock.title", R.string.fund_gift_dialog_out_of_stock_title)

    val outOfStockDialogMessage
        = t("gift.error.out_stock.msg", R.string.fund_gift_dialog_out_of_stock_msg)

    val outOfStockDialogCta
        = t("gift.error.out_stock.cta", R.string.fund_gift_dialog_out_of_stock_cta)
}
