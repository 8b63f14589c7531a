/*
 * Shows the confirm-cardholder dialog on the host's fragment manager, but only when the remote
 * master switch is on.
 */
package my.com.dorrevia.funding.reload.cardholder.genernal

import my.com.dorrevia.common.aliservice.amcs.CardholderCheckAmcsCenter

class CardholderCheckerDelegate(private val host: ICardholderCheckerHost) {

    fun startCardholderCheckIfNeeded(channelIndex: String? = null): Boolean {
        // A false return tells the caller that no dialog was shown; true means the dialog now
        // handles the check.
        if (!CardholderCheckAmcsCenter.isMasterSwitchOn) {
            return false
        }

        ConfirmCardholderDialogFragment.newInstance(channelIndex)
            .show(host.fragmentManagerForCardholderChecker, "ConfirmCardholderDialogFragment")

        return true
    }
}
