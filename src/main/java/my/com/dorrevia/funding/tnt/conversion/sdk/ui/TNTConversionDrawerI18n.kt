/*
 * Builds the drawer's localized texts, each from a translation key paired with a string resource.
 * The balance and admin-fee texts fill a placeholder with TNGLangPlaceHolderBuilder. The balance
 * text then bolds the inserted amount.
 */
package my.com.dorrevia.funding.tnt.conversion.sdk.ui

import my.com.dorrevia.common.fund.TngAmount
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.SpanStringUtils
import my.com.dorrevia.funding.R

internal class TNTConversionDrawerI18n {
    fun transferableBalance(amount: TngAmount): CharSequence {
        // The same balance string fills the placeholder and is also the span that gets bolded, so
        // both uses must stay identical.
        val balance = "RM $amount"
        val text = TNGLangPlaceHolderBuilder(balance).build(
            translate(
                "tnt.convert.sdk.Tbalance",
                R.string.fund_tnt_convert_sdk_t_balance
            )
        )
        return SpanStringUtils.setTextBold(text, balance)
    }

    fun conversionAmount(): String =
        translate("tnt.convert.sdk.convertAmount", R.string.fund_tnt_convert_sdk_convert_amount)

    fun convertAll(): String =
        translate("tnt.convert.sdk.convertAll", R.string.fund_tnt_convert_sdk_convert_all)

    /**
     * The rate string is inserted exactly as given, with no formatting or percent sign added here.
     */
    fun adminFee(adminFeeRate: String): CharSequence = TNGLangPlaceHolderBuilder(adminFeeRate).build(
        translate(
            "tnt.convert.sdk.adminFee",
            R.string.fund_tnt_convert_sdk_admin_fee
        )
    )
}
