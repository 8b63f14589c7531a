/*
 * Lists voucher states; NONE is the default in OrderDetailVoucherInfoState.
 */
package my.com.dorrevia.near_me.domain.order_detail

enum class VoucherStatus {
    ACTIVE, EXPIRING, USED, EXPIRED, REFUNDED, NONE
}
