/*
 * Bundles provider details with a page of voucher items and their pagination, which go to the
 * PagingData base; every value defaults to empty.
 */
package my.com.dorrevia.merchant.near_me.main.data

import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.Pagination
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PagingData

public open class VoucherProductPagingData<T>(
    val merchantOrderRedirectUrl: String = "",
    val iconPath: String = "",
    val serviceProviderCode: String = "",
    val serviceProviderName: String = "",
    voucherItems: List<T> = emptyList(),
    pagination: Pagination = Pagination()
) : PagingData<T>(pagination, voucherItems)
