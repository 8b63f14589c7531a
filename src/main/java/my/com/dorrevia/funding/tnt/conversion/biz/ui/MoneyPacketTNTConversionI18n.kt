/*
 * Supplies money packet wording for the conversion drawer. Each text is translated from a key,
 * with a bundled string resource as fallback, and only the banner message uses the amount given at
 * construction.
 */
package my.com.dorrevia.funding.tnt.conversion.biz.ui

import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class MoneyPacketTNTConversionI18n(private val convertAmountDollar: String) : ITNTConversionDrawerI18n {

    /**
     * A getter, not a stored value, so each read translates again in the current language.
     */
    override val drawerTitle: String
        get() = translate(
            "tnt.convert.drawerTitle.moneyPacket",
            R.string.fund_tnt_conversion_drawer_title_money_packet
        )

    override val bannerMsg: String
        get() {
            val text = translate(
                "tnt.convert.bannerMsg.moneyPacket",
                R.string.fund_tnt_conversion_drawer_banner_msg_money_packet
            )
            // Fills the translated template's placeholder with convertAmountDollar, so the amount
            // is inserted into the text whatever the language.
            return TNGLangPlaceHolderBuilder(convertAmountDollar).build(text)
        }

    override val amountTitle: String
        get() = translate(
            "tnt.convert.amountTitle.moneyPacket",
            R.string.fund_tnt_conversion_drawer_amount_title_money_packet
        )

    override val ctaText: String
        get() = translate(
            "tnt.convert.ctaText.moneyPacket",
            R.string.fund_tnt_conversion_drawer_cta_money_packet
        )

}
