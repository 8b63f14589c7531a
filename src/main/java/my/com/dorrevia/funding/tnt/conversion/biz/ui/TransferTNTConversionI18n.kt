/*
 * Supplies the transfer-flow texts for the conversion drawer, each looked up by a translation key
 * with an Android string resource passed alongside it. Every property is a getter, so the text is
 * translated again on each read rather than stored.
 */
package my.com.dorrevia.funding.tnt.conversion.biz.ui

import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

/**
 * The amount string is used only to fill the placeholder in the banner message.
 */
class TransferTNTConversionI18n(private val convertAmountDollar: String) : ITNTConversionDrawerI18n {

    override val drawerTitle: String
        get() = translate(
            "tnt.convert.drawerTitle.transfer",
            R.string.fund_tnt_conversion_drawer_title_transfer
        )

    override val amountTitle: String
        get() = translate(
            "tnt.convert.amountTitle.transfer",
            R.string.fund_tnt_conversion_drawer_amount_title_transfer
        )

    // The translated message carries a placeholder filled with the converted amount
    override val bannerMsg: String
        get() = TNGLangPlaceHolderBuilder(this.convertAmountDollar).build(
            translate(
                "tnt.convert.bannerMsg.transfer",
                R.string.fund_tnt_conversion_drawer_banner_msg_transfer
            )
        )

    override val ctaText: String
        get() = translate(
            "tnt.convert.ctaText.transfer",
            R.string.fund_tnt_conversion_drawer_cta_transfer
        )
}
