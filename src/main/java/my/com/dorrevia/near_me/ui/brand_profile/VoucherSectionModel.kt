/*
 * Voucher section state whose defaults start in LOADING, on tab zero, with no vouchers and
 * voucherCollapse true.
 */
package my.com.dorrevia.near_me.ui.brand_profile

data class VoucherSectionModel(
    val loadStatus: BrandProfileState = BrandProfileState.LOADING,
    val tabSelectIndex: Int = 0,
    val vouchers: List<Voucher> = emptyList(),
    val voucherCollapse: Boolean = true
)
