/*
 * Supplies the expired dynamic QR dialog's title, body and button labels. Each is looked up
 * through translate by a multilingual key, with a bundled string resource passed alongside it.
 * Nothing is cached, so every read translates again.
 */
package my.com.dorrevia.funding.transfers.pages.receive.view

import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.R

class DynamicQrExpiredI18n: ICommonImageTipsDialogI18n  {
    override val title: CharSequence get() {
       return translate(
            "fund.duitnow.dynamic.expire.title",
            R.string.fund_duitnow_dynamic_expire_title
        )
    }

    override val content: CharSequence get() {
        return translate(
            "fund.duitnow.dynamic.expire.content",
            R.string.fund_duitnow_dynamic_expire_content
        )
    }

    /**
     * The primary label belongs to the refresh action, which the dialog reports as RETRY.
     */
    override val primaryBtnText: CharSequence get() {
        return translate(
            "fund.duitnow.dynamic.expire.refresh.cta",
            R.string.fund_duitnow_dynamic_expire_refresh_cta
        )
    }

    /**
     * The cancel label belongs to the secondary button, which maps to CLOSE_POPUP.
     */
    override val secondaryBtnText: CharSequence get() {
        return translate(
            "fund.duitnow.dynamic.expire.cancel.cta",
            R.string.fund_duitnow_dynamic_expire_cancel
        )
    }
}
