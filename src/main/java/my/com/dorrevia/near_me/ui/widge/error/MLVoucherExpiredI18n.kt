/*
 * Supplies expired-voucher texts through translation keys, each with an English fallback. The
 * getters look the text up again on every read rather than caching it.
 */
package my.com.dorrevia.near_me.ui.widge.error

import my.com.dorrevia.common.multilingual.translate

class MLVoucherExpiredI18n: VoucherExpiredI18n {
    override val title: String
        get() = "near.me.voucher.redeem.expired.title".translate("Voucher Expired")
    override val message: String
        get() = "near.me.voucher.redeem.expired.body".translate("This voucher is no longer valid. Please choose another voucher to continue.")
    override val buttonText: String
        get() = "near.me.voucher.order.summary.outstock.button.desc".translate("Got it")
}
