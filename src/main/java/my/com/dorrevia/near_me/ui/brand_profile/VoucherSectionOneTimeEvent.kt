/*
 * Sealed set of two one-time voucher events, each carrying a Voucher and its brandId, both
 * subtypes of BrandProfileOneTimeEvent.
 */
package my.com.dorrevia.near_me.ui.brand_profile

sealed class VoucherSectionOneTimeEvent : BrandProfileOneTimeEvent() {

    data class VoucherBuyClicked(val voucher: Voucher, val brandId: String) :
        VoucherSectionOneTimeEvent()

    data class OnVoucherItemClick(val voucher: Voucher, val brandId: String) :
        VoucherSectionOneTimeEvent()
}
