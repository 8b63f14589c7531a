/*
 * Domain model for one service provider's voucher list, where the provider fields are stored here
 * and the item list and pagination are passed to the PagingData parent. copyWithNewList swaps in a
 * new list and keeps every other value, and toVoucherProductPagingData copies the same values into
 * the data-layer VoucherProductPagingData.
 */
package my.com.dorrevia.merchant.near_me.main.domain

import my.com.dorrevia.merchant.near_me.main.data.VoucherProductPagingData
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.Pagination
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingData

class NearMeVoucherProduct(
    val merchantOrderRedirectUrl: String = "",

    val iconPath: String = "",

    val serviceProviderCode: String = "",

    val serviceProviderName: String = "",
    // If a property is optional, set default for it
    voucherItems: List<VoucherItem> = listOf(),

    pagination: Pagination = Pagination()
) : PagingData<VoucherItem>(
    pagination = pagination,
    items = voucherItems
) {

    /**
     * Keeps the current pagination, so a caller that appends or replaces items must update
     * pagination separately.
     */
    fun copyWithNewList(voucherItems: List<VoucherItem>): NearMeVoucherProduct {
        return NearMeVoucherProduct(
            merchantOrderRedirectUrl = merchantOrderRedirectUrl,
            iconPath = iconPath,
            serviceProviderCode = serviceProviderCode,
            serviceProviderName = serviceProviderName,
            voucherItems = voucherItems,
            pagination = pagination
        )
    }

    /**
     * Reads items and pagination back from the parent, so the result reflects whatever list this
     * instance holds.
     */
    fun toVoucherProductPagingData() : VoucherProductPagingData<VoucherItem> {
        return VoucherProductPagingData(
            merchantOrderRedirectUrl = merchantOrderRedirectUrl,
            iconPath = iconPath,
            serviceProviderCode = serviceProviderCode,
            serviceProviderName = serviceProviderName,
            voucherItems = items,
            pagination = pagination
        )
    }
}
