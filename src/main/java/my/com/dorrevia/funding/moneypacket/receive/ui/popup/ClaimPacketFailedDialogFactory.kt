/*
 * Turns a claim failure into the matching tips dialog, ready to show. create selects one
 * BaseImageTipsDialog subclass per ClaimFailureState and writes layoutMode into the dialog's
 * argument Bundle. It then converts the platform dismiss callback into OnDismissListener, so the
 * caller learns which failure was dismissed. The dialog is returned unshown; the caller decides
 * how to display it.
 */
package my.com.dorrevia.funding.moneypacket.receive.ui.popup

import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.view.network.CommonNetworkErrorDialog
import my.com.dorrevia.common.view.network.GeneralNetworkState
import my.com.dorrevia.funding.moneypacket.common.ui.popup.MoneyPacketRiskRejectDialog
import my.com.dorrevia.funding.moneypacket.common.ui.popup.RequestPendingDialog
import my.com.dorrevia.funding.moneypacket.common.ui.popup.ServiceUnavailableDialog
import my.com.dorrevia.funding.moneypacket.receive.ui.viewmodel.state.ClaimFailureState

class ClaimPacketFailedDialogFactory {
    /**
     * A fun interface, so callers can pass a lambda that receives the ClaimFailureState.
     */
    fun interface OnDismissListener {
        fun onDismiss(state: ClaimFailureState)
    }

    /**
     * layoutMode defaults to 2, the same value that each receive-side dialog here returns from its
     * own layoutMode override.
     */
    fun create(
        state: ClaimFailureState,
        layoutMode: Int = 2,
        onDismissListener: OnDismissListener
    ): DialogFragment {
        // This when is used as an expression and has no else. Adding a ClaimFailureState value
        // without adding a branch here is therefore a compile error.
        val dialog: BaseImageTipsDialog = when (state) {
            ClaimFailureState.SERVICE_UNAVAILABLE -> {
                ServiceUnavailableDialog()
            }

            ClaimFailureState.INVALID_LINK -> {
                InvalidLinkDialog()
            }

            ClaimFailureState.PACKET_INVALID -> {
                PacketInvalidDialog()
            }

            ClaimFailureState.ALREADY_RECEIVED -> {
                PacketAlreadyReceivedDialog()
            }

            ClaimFailureState.RISK_REJECT -> {
                MoneyPacketRiskRejectDialog()
            }

            ClaimFailureState.EXCEED_MAX_BALANCE -> {
                ExceedMaxBalanceDialog()
            }

            ClaimFailureState.PENDING -> {
                RequestPendingDialog()
            }

            ClaimFailureState.PACKET_FULLY_CLAIMED -> {
                PacketFullyClaimedDialog()
            }

            ClaimFailureState.UNKNOWN -> {
                // Only this branch uses a factory method, which may already have filled in the
                // dialog's arguments.
                CommonNetworkErrorDialog.newInstance(GeneralNetworkState.UNKNOWN_SERVER_ERROR)
            }
        }
        // Reuses any existing Bundle instead of replacing it, so arguments set by newInstance
        // survive alongside layoutMode.
        val args = dialog.arguments ?: Bundle()
        args.putInt("layoutMode", layoutMode)
        dialog.arguments = args
        // The state is captured from create's parameter, so each dismissal reports the failure
        // that built this dialog.
        dialog.onDismissListener = DialogInterface.OnDismissListener {
            onDismissListener.onDismiss(state)
        }
        return dialog
    }
}
