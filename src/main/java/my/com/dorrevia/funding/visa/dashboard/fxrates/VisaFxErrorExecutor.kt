/*
 * Shows an error screen for one of three Visa FX error kinds and sends the user's button choice
 * back to caller callbacks. handleError turns the error kind and the full-screen flag into
 * ErrorDialogData. showDialog then builds an ErrorScreenDialogFragment on fm. Before that, initFm
 * registers a fragment result listener on "ES_REQUEST_KEY" that is bound to lifecycleOwner. When a
 * state arrives, errorScreenAction runs the matching callback and dismisses the fragment found
 * under the same tag. All dialogs share the one request key, so a new call replaces any listener
 * that is still pending on fm.
 */
package my.com.dorrevia.funding.visa.dashboard.fxrates

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.uikit_v2.errorscreen.data.ErrorDialogData
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenEventStates
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenLayoutMode
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenTypes
import my.com.dorrevia.uikit_v2.errorscreen.views.fragment.ErrorScreenDialogFragment

class VisaFxErrorExecutor(
    private val fm: FragmentManager,
    private val lifecycleOwner: LifecycleOwner,
) {
    /**
     * Does nothing when no fragment is registered under the tag.
     */
    private fun dismissDialog(tag: String) {
        (fm.findFragmentByTag(tag) as DialogFragment?)?.dismiss()
    }

    /**
     * Registers the listener and returns the same FragmentManager, so the listener is in place
     * before the dialog fragment is created from it.
     */
    private fun initFm(
        action: ((ErrorScreenEventStates) -> Unit)? = null,
    ) = fm.also {
        it.setFragmentResultListener("ES_REQUEST_KEY", lifecycleOwner) { _, bundle ->
            val state =
                if (isAtLeastTiramisu()) {
                    // The typed getSerializable overload is used on API 33+. Older versions use
                    // the untyped call with a safe cast, so a value of another type becomes null.
                    bundle.getSerializable("ES_STATE", ErrorScreenEventStates::class.java)
                } else {
                    bundle.getSerializable("ES_STATE") as? ErrorScreenEventStates
                }
            // The listener is only cleared once a valid state has been delivered
            state?.let {
                action?.invoke(it)
                fm.clearFragmentResultListener("ES_REQUEST_KEY")
            }
        }
    }

    private fun showDialog(
        dialogData: ErrorDialogData,
        tag: String,
        positiveEvent: (() -> Unit)? = null,
        negativeEvent: (() -> Unit)? = null,
    ) {
        ErrorScreenDialogFragment.newInstance(
            fm = initFm { state -> errorScreenAction(state, tag, positiveEvent, negativeEvent) },
            dialogTag = tag,
            data = dialogData,
        )
    }

    /**
     * The order differs by state. RETRY dismisses first and then runs positiveEvent. The other
     * three run the callback first and dismiss afterwards. A null callback leaves only the
     * dismissal.
     */
    private fun errorScreenAction(
        state: ErrorScreenEventStates,
        tag: String,
        positiveEvent: (() -> Unit)? = null,
        negativeEvent: (() -> Unit)? = null,
    ) = when (state) {
        ErrorScreenEventStates.RETRY -> {
            dismissDialog(tag)
            positiveEvent?.invoke()
        }
        ErrorScreenEventStates.CLOSE -> {
            negativeEvent?.invoke()
            dismissDialog(tag)
        }
        ErrorScreenEventStates.CUSTOM_POSITIVE -> {
            positiveEvent?.invoke()
            dismissDialog(tag)
        }
        ErrorScreenEventStates.CUSTOM_NEGATIVE -> {
            negativeEvent?.invoke()
            dismissDialog(tag)
        }
    }

    fun handleError(
        isFullScreen: Boolean,
        errorType: VisaFxErrorType,
        tag: String,
        positiveEvent: (() -> Unit)? = null,
        negativeEvent: (() -> Unit)? = null,
    ) {
        // For example, isFullScreen = true gives FULL; false gives DIALOG.
        val layoutMode = if (isFullScreen) ErrorScreenLayoutMode.FULL else ErrorScreenLayoutMode.DIALOG
        when (errorType) {
            // This is the only branch that forwards positiveEvent, so only network errors can run
            // a caller action on RETRY or CUSTOM_POSITIVE.
            VisaFxErrorType.NETWORK -> {
                val data = ErrorDialogData(
                    type = ErrorScreenTypes.CONNECTION_WEAK,
                    layout = layoutMode,
                    false,
                )
                showDialog(data, tag, positiveEvent, negativeEvent)
            }
            // positiveEvent is dropped here, so RETRY or CUSTOM_POSITIVE only dismisses the
            // dialog.
            VisaFxErrorType.RATE_LIMIT -> {
                val data = ErrorDialogData(
                    type = ErrorScreenTypes.RATE_LIMIT,
                    layout = layoutMode,
                    false,
                )
                showDialog(data, tag, negativeEvent = negativeEvent)
            }
            // As with RATE_LIMIT, only negativeEvent reaches the dialog.
            VisaFxErrorType.GENERIC -> {
                val data = ErrorDialogData(
                    type = ErrorScreenTypes.CONTINGENCY,
                    layout = layoutMode,
                    false,
                )
                showDialog(data, tag, negativeEvent = negativeEvent)
            }
        }
    }
}
