/*
 * Pairs the mapped voucher items with a flag for showing view-all.
 */
package my.com.dorrevia.search.ui.result.domain

data class VouchersResultData(val items: List<VoucherItemData>, val showViewAll: Boolean)
