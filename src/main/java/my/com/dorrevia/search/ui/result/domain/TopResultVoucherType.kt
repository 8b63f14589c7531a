/*
 * Defines four voucher type strings, two upper-case and two camel-case, and tests whether a string
 * matches any of them.
 */
package my.com.dorrevia.search.ui.result.domain

enum class TopResultVoucherType(val type: String){
    CASHBACK_VOUCHER("CASHBACK_VOUCHER"),
    PROMO_CODE("PROMOCODE"),
    USER_CASHBACK_VOUCHER("cashbackVoucher"),
    USER_PROMO_CODE("promoCode");

    companion object{
        /**
         * The match is exact and case-sensitive, so "promocode" or "PROMO_CODE" returns false.
         */
        fun isSupportedType(voucherType: String): Boolean {
            return voucherType == CASHBACK_VOUCHER.type || voucherType == PROMO_CODE.type || voucherType == USER_CASHBACK_VOUCHER.type || voucherType == USER_PROMO_CODE.type
        }
    }
}
