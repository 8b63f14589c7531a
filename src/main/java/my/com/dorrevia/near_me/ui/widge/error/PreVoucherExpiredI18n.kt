/*
 * Supplies the same expired-voucher texts as fixed English strings, with no translation lookup, on
 * every read.
 */
package my.com.dorrevia.near_me.ui.widge.error

class PreVoucherExpiredI18n: VoucherExpiredI18n {
    override val title: String
        get() = "Voucher Expired"
    override val message: String
        get() = "This voucher is no longer valid. Please choose another voucher to continue."
    override val buttonText: String
        get() = "Got it"
}
