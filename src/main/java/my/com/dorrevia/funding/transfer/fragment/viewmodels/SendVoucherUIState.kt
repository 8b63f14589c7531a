/*
 * Lists every state the send-voucher view model emits: loading, animation start and end, errors,
 * going back, and the next page with its date.
 */
package my.com.dorrevia.funding.transfer.fragment.viewmodels

import kotlin.jvm.JvmField

sealed class SendVoucherUIState {
    object Back : SendVoucherUIState()

    object StartAnimate : SendVoucherUIState()

    object EndAnimate : SendVoucherUIState()

    data class NextPage(@JvmField val date: String) : SendVoucherUIState()

    object Loading : SendVoucherUIState()

    object LoadingSuccess : SendVoucherUIState()

    data class LoadingError(@JvmField val error: String) : SendVoucherUIState()

}
