package my.com.dorrevia.near_me.data.dto

import my.com.dorrevia.near_me.domain.voucher_to_buy.VoucherToBuyScreenState
import my.com.dorrevia.near_me.domain.voucher_to_buy.VoucherToBuyState

/**
 * Rebuilds the state from this response, then copies the store list, its size and the pagination
 * state from the old screen state. This way a refreshed voucher keeps the stores already loaded.
 */
internal fun VoucherDetailResponseDTO.mapToVoucherDetailStatus(old: VoucherToBuyScreenState): VoucherToBuyState {
  val newState = mapToVoucherDetailStatus()
  return newState.copy(
    screenState = newState.screenState.copy(
      storeListSize = old.storeListSize,
      storeList = old.storeList,
      paginationState = old.paginationState
    )
  )
}
