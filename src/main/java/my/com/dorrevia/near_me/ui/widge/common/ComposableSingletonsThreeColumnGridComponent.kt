/*
 * Renders a VoucherInfo as a medium voucher item by first converting it to its show state.
 */
package my.com.dorrevia.near_me.ui.widge.common

import androidx.compose.runtime.Composable
import my.com.dorrevia.near_me.data.dto.VoucherInfo
import my.com.dorrevia.near_me.domain.toVoucherShowState
import my.com.dorrevia.near_me.ui.screen_search.ui.init.component.VoucherInfoItemMedium

/**
 * Top-level, so every caller shares this single lambda instance.
 */
internal val lambda1690416056: @Composable (VoucherInfo) -> Unit = { info ->
    VoucherInfoItemMedium(info.toVoucherShowState())
}
