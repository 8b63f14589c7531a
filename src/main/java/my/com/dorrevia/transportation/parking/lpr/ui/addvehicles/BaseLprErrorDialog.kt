/*
 * Base for LPR error dialogs that pass a button event to the parent fragment manager as a fragment
 * result.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.addvehicles

import androidx.core.os.bundleOf
import my.com.dorrevia.common.dialogs.BaseImageTipsContentSpanDialog

abstract class BaseLprErrorDialog : BaseImageTipsContentSpanDialog() {
    protected fun notifyEvent(event: LprDialogEvent) {
        // A listener receives the event only if it registers the same request key and reads the
        // same bundle key.
        parentFragmentManager.setFragmentResult("REQUEST_KEY", bundleOf("EVENT" to event))
    }
}
