/*
 * Carries one voucher's data as received, decides whether it may be listed, and maps it to the
 * screen's Voucher model. canShow checks the status together with a global pilot switch, while
 * toVoucher turns each null into an empty string, an empty list or false.
 */
package my.com.dorrevia.near_me.ui.brand_profile.dto

import java.io.Serializable
import my.com.dorrevia.common.aliservice.amcs.nMBrandProfileVoucherPilotSwitch
import my.com.dorrevia.near_me.ui.brand_profile.Voucher

data class VoucherItemDTO(
    val status: String? = "",
    val type: String? = "",
    val tc: String? = "", // term and condition
    val description: String? = "",
    val quantitySold: String? = "", // number of sold, ex. 100
    val userGet: String? = "",
    val outStock: Boolean? = true, // sold out
    val outDate: Boolean? = false, // expired
    val recentInventory: RecentInventoryDTO? = RecentInventoryDTO(),
    val standSalePrice: String? = "", // original price
    val id: String? = "", // id of the voucher
    val displayName: String? = "",
    val currency: String? = "",
    val tags: List<String>? = emptyList(),
    val promoSalePrice: String? = "", // promo price
    val discount: String? = "",
    val images: List<String>? = emptyList()
) : Serializable {

    private fun inPilotAMCS(): Boolean = nMBrandProfileVoucherPilotSwitch

    // Pilot vouchers are only shown when the pilot switch is on; active ones always
    fun canShow(): Boolean {
        if (status == "PILOT" && inPilotAMCS()) {
            return true
        }
        if (status == "ACTIVE") {
            return true
        }
        return false
    }

    /**
     * Price falls back to the standard price when there is no promo price. originPrice and
     * discount are filled only when a promo price exists. For example, promo "8", standard "10"
     * and discount "20" give price 8, origin 10 and discount 20, while a discount of "0" or a
     * non-numeric one becomes empty. The description is "start - end" only when both redemption
     * times are present.
     */
    fun toVoucher(): Voucher {
        return Voucher(
            id = id ?: "",
            logo = (images?.firstOrNull() ?: "")?.toString() ?: "",
            title = displayName ?: "",
            description = "${recentInventory?.redemptionStartTime}".takeIf { !recentInventory?.redemptionStartTime.isNullOrEmpty() && !recentInventory?.redemptionEndTime.isNullOrEmpty() }?.let {
                "$it - ${recentInventory?.redemptionEndTime}"
            } ?: "",
            tags = tags ?: emptyList(),
            price = promoSalePrice?.takeIf { !it.isNullOrEmpty() } ?: standSalePrice ?: "",
            originPrice = standSalePrice?.takeIf { !promoSalePrice.isNullOrEmpty() } ?: "",
            discount = discount?.takeIf { !promoSalePrice.isNullOrEmpty() && (it?.toIntOrNull() ?: 0) > 0 } ?: "",
            active = outDate == false && outStock == false,
            outStock = outStock ?: false
        )
    }
}
