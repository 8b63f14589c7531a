/*
 * Separates vouchers still to use from used or expired ones.
 */
package my.com.dorrevia.near_me.domain.myvoucher

enum class VoucherType {
    TO_USE,
    USED_EXPIRED
}
