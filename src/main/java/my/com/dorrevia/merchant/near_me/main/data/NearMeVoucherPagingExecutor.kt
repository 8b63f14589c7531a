/*
 * Defines the voucher-typed paging executor that NearMeVoucherApiExecutor drives, plus a mapper
 * that copies a voucher page's provider details, items and pagination into the
 * NearMeVoucherProduct sent on initial and refresh loads.
 */
package my.com.dorrevia.merchant.near_me.main.data

import my.com.dorrevia.merchant.near_me.main.domain.NearMeVoucherProduct
import my.com.dorrevia.merchant.near_me.main.domain.VoucherItem
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.pagination.PagingExecutor

class NearMeVoucherPagingExecutor :
    PagingExecutor<VoucherItem>()

fun VoucherProductPagingData<VoucherItem>.toNearMeVoucherProduct(): NearMeVoucherProduct {
    return NearMeVoucherProduct(
        merchantOrderRedirectUrl = merchantOrderRedirectUrl,
        iconPath = iconPath,
        serviceProviderCode = serviceProviderCode,
        serviceProviderName = serviceProviderName,
        voucherItems = items,
        pagination = pagination,
    )
}
