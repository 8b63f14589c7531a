/*
 * Supplies the localized texts of the sub-category page, each built by pairing a translation key
 * with a string resource through Translator.t, plus a day-count phrase for the expiry. The fixed
 * texts are vals, so they are resolved once when the instance is created and kept for its
 * activity-retained lifetime.
 */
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
     * The injectable constructor always uses the TranslateEngineImpl engine, while the primary
     * constructor accepts another engine.
     */
    @Inject constructor() : this(TranslateEngineImpl)

    val pageTitle
        = "gift.category.sub.title".t(R.string.fund_gift_category_sub_title)

    val giftAmount
        = "gift.category.sub.amount".t(R.string.fund_gift_category_sub_amount)
    val faq
        = "gift.category.sub.faq".t(R.string.fund_gift_category_sub_faq)

    val termsAndConditions
        = "gift.category.sub.tnc".t(R.string.fund_gift_category_sub_tnc)

    val howDoseItWork
        = "gift.category.sub.how_work".t(R.string.fund_gift_category_sub_how_does_it_work)

    val whereToUse
        = "gift.category.sub.where_use".t(R.string.fund_gift_category_sub_where_to_use)

    fun expiryDay(days: String): String {
        // Non-numeric input counts as 0 and the sign is ignored, so "3" or "-2" pick the plural
        // text, while "1", "0" or "abc" pick the singular one.
        val key = if (abs(days.toIntOrNull() ?: 0) > 1) {
            "gift.category.sub.expiring.days".t(R.string.fund_gift_category_sub_expiring_days)
        } else {
            "gift.category.sub.expiring.day".t(R.string.fund_gift_category_sub_expiring_day)
        }
        // The chosen text serves as the template, and days is filled into its placeholder exactly
        // as passed in, not as the parsed number.
        return TNGLangPlaceHolderBuilder(days).build(key)
    }

    val bottomButton
        = "gift.category.sub.continue".t(R.string.fund_gift_category_sub_continue)

    val outOfStockDialogTitle
        = "gift.error.out_stock.title".t(R.string.fund_gift_dialog_out_of_stock_title)

    val outOfStockDialogMessage
        = "gift.error.out_stock.msg".t(R.string.fund_gift_dialog_out_of_stock_msg)

    val outOfStockDialogCta
        = "gift.error.out_stock.cta".t(R.string.fund_gift_dialog_out_of_stock_cta)
}
