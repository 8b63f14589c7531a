/*
 * Base for error dialogs that post a click event to their parent fragment manager under
 * "REQUEST_KEY", then close. Subclasses can keep the dialog open after a secondary click.
 */
package my.com.dorrevia.common.dialogs.mmp_error

import androidx.core.os.bundleOf
import my.com.dorrevia.common.dialogs.BaseImageTipsContentSpanDialog

abstract class BaseMmpErrorDialog : BaseImageTipsContentSpanDialog() {
    /**
     * This value is also sent with the result, so the listener knows whether to stay registered.
     */
    protected open fun secondaryNeedDismiss(): Boolean = true

    protected fun notifyEvent(event: MmpResultEvent) {
        parentFragmentManager.setFragmentResult(
            "REQUEST_KEY", bundleOf(
                "EVENT" to event,
                MMP_ERROR_SECONDARY_DISMISS to secondaryNeedDismiss(),
            )
        )
        when (event) {
            MmpResultEvent.PrimaryClick -> dismiss()
            MmpResultEvent.SecondaryClick -> {
                if (secondaryNeedDismiss()) {
                    dismiss()
                }
            }
        }
    }
}
