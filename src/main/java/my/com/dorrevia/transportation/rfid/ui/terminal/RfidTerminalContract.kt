/*
 * Lists what the tag termination page and its presenter call on each other. The presenter loads
 * reasons and runs the wallet reminder, the risk check and the termination, where the first two
 * hand on through listeners. The view receives reasons, results, errors, limit and pending-payment
 * notices.
 */
package my.com.dorrevia.transportation.rfid.ui.terminal

import my.com.dorrevia.common.contract.IBase
import my.com.dorrevia.transportation.rfid.data.model.ReasonsResult

/**
 * Contract between the RFID tag termination page and its presenter.
 */
interface RfidTerminalContract {

    interface Presenter : IBase.Presenter<View> {
        fun getTerminateReasonList()

        /**
         * Takes a nullable listener, unlike rpcWalletReminder's.
         */
        fun rpcRiskInitVerify(resultListener: (() -> Unit)?)

        fun rpcTagTermination(rfidTagId: String?, reasonCode: String?, remarks: String?)

        fun rpcWalletReminder(listener: () -> Unit)
    }

    interface View : IBase.View {
        fun getReasons(result: ReasonsResult)

        /**
         * A caller that omits retainCityName passes true.
         */
        fun onLimit(isTransparent: Boolean, retainCityName: Boolean = true)

        fun onShowRpcError(message: String?)

        fun onTerminationSuccess()

        fun onTerminationFailure(status: String?, message: String?)

        fun onWalletReminderError(message: String?)

        fun showPendingDialog()
    }
}
