/*
 * Supplies the four texts of the QR generation failed dialog. Each is resolved by translate from a
 * multilingual key, with a bundled string resource given alongside it. The getters call translate
 * on every read rather than caching, so each access looks the text up again.
 */
package my.com.dorrevia.funding.transfers.pages.receive.view

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class DuitNowGenerateQRFailedI18n : ICommonImageTipsDialogI18n {
    override val title: CharSequence get() {
        return translate(
            "fund.duitnow.dynamic.generate_failed.title",
            R.string.fund_duitnow_dynamic_generate_failed_title
        )
    }

    override val content: CharSequence get() {
        return translate(
            "fund.duitnow.dynamic.generate_failed.content",
            R.string.fund_duitnow_dynamic_generate_failed_content
        )
    }

    override val primaryBtnText: CharSequence get() {
        return translate(
            "fund.duitnow.dynamic.generate_failed.try.cta",
            R.string.fund_duitnow_dynamic_generate_failed_try_again
        )
    }

    /**
     * The close label belongs to the secondary button, which the dialog maps to CLOSE_POPUP.
     */
    override val secondaryBtnText: CharSequence? get() {
        return translate(
            "fund.duitnow.dynamic.generate_failed.close.cta",
            R.string.fund_duitnow_dynamic_generate_failed_close
        )
    }
}
