package my.com.dorrevia.near_me.domain.voucher_redeem

import androidx.compose.runtime.Immutable
import my.com.dorrevia.near_me.domain.voucher_to_buy.VoucherToBuyScreenState
import my.com.dorrevia.plugin_base.mvi.model.UiState

// UI State
@Immutable
data class VoucherRedeemState(
    val detailState: VoucherToBuyScreenState = VoucherToBuyScreenState(),
    val validTime: String = "",
    val dialogState: VoucherCodeDialogState = VoucherCodeDialogState(),
    val isRedeemDone: Boolean = false,
    val remainTimeConfigDisplay: String = "",
    val isExpired: Boolean = false,
    val showExpiredView: Boolean = false,
) : UiState
