/*
 * Wraps the voucher purchase screen state as a UiState, starting from the default screen state.
 */
package my.com.dorrevia.near_me.domain.voucher_to_buy

import javax.annotation.concurrent.Immutable
import my.com.dorrevia.plugin_base.mvi.model.UiState

@Immutable
data class VoucherToBuyState(
    val screenState: VoucherToBuyScreenState = VoucherToBuyScreenState(),
) : UiState
