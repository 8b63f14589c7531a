/*
 * Names the four voucher type strings the mapping functions recognise; NORMAL_VOUCHER's string is
 * "CASHBACK_VOUCHER".
 */
package my.com.dorrevia.search.ui.result.domain

enum class VoucherType(val type: String){
    LUCKY_DRAW_VOUCHER("LUCKY_DRAW_VOUCHER"),
    NORMAL_VOUCHER("CASHBACK_VOUCHER"),
    REDIR_VOUCHER("REDIR_VOUCHER"),
    PROMOCODE("PROMOCODE");

    companion object{
        /**
         * Exact, case-sensitive comparison against all four strings, so any other string returns
         * false.
         */
        fun isSupportedType(voucherType: String): Boolean {
            return voucherType == LUCKY_DRAW_VOUCHER.type || voucherType == NORMAL_VOUCHER.type || voucherType == REDIR_VOUCHER.type || voucherType == PROMOCODE.type
        }
    }
}
