/*
 * Supplies the title, message and button text for an expired-voucher notice.
 */
package my.com.dorrevia.near_me.ui.widge.error

interface VoucherExpiredI18n {
    val title: String
    val message: String
    val buttonText: String
}
