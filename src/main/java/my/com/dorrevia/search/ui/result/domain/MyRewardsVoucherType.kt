/*
 * Lists the supported reward voucher kinds with their string codes. isSupportedType returns true
 * only when the given code exactly matches one of the three codes.
 */
package my.com.dorrevia.search.ui.result.domain

enum class MyRewardsVoucherType(val type: String) {
    USER_CASHBACK_VOUCHER("cashbackVoucher"), // user voucher
    USER_PROMO_CODE("promoCode"),
    USER_ENTRY_TO_WIN("entryToWin");

    companion object {
        fun isSupportedType(voucherType: String): Boolean {
            return (voucherType == USER_CASHBACK_VOUCHER.type
                    || voucherType == USER_PROMO_CODE.type
                    || voucherType == USER_ENTRY_TO_WIN.type
                    )
        }
    }


}
