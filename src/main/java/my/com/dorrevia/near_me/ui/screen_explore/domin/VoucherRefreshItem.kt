/*
 * Refresh entry keyed KEY_VOUCHER that carries a list of vouchers.
 */
package my.com.dorrevia.near_me.ui.screen_explore.domin

import my.com.dorrevia.near_me.data.dto.VoucherInfo

data class VoucherRefreshItem(val list: List<VoucherInfo>) : RefreshItem(KEY_VOUCHER)
