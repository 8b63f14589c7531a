/*
 * Shows an error screen for an error code through a fragment result round trip. handleError maps
 * the code to a screen type and layout, or lets the caller's hook take codes it knows. showDialog
 * then registers a result listener on the shared FragmentManager and creates the dialog fragment.
 * When a state arrives, errorScreenAction runs the matching callback and dismisses the fragment
 * found by tag, and the listener removes itself.
 */
package my.com.dorrevia.common.error

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.uikit_v2.errorscreen.data.ErrorDialogData
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenEventStates
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenLayoutMode
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenTypes
import my.com.dorrevia.uikit_v2.errorscreen.views.fragment.ErrorScreenDialogFragment

/**
 * Default implementation for showing default UI for handling error code
 */
class DefaultErrorUiExecutorImpl(
    private val fm: FragmentManager,
    private val lifecycleOwner: LifecycleOwner,
    private val customErrorExecutor: (String) -> Boolean = { false },
) : IErrorUiExecutor {

    // RETRY dismisses the dialog before running the positive action; every other state runs its
    // action first and then dismisses.
    private fun errorScreenAction(
        state: ErrorScreenEventStates,
        tag: String,
        positiveAction: (() -> Unit)? = null,
        negativeAction: (() -> Unit)? = null,
    ) = when (state) {
        ErrorScreenEventStates.CLOSE -> {
            negativeAction?.invoke()
            dismissDialog(tag)
        }
        ErrorScreenEventStates.RETRY -> {
            dismissDialog(tag)
            positiveAction?.invoke()
        }
        ErrorScreenEventStates.CUSTOM_POSITIVE -> {
            positiveAction?.invoke()
            dismissDialog(tag)
        }
        ErrorScreenEventStates.CUSTOM_NEGATIVE -> {
            negativeAction?.invoke()
            dismissDialog(tag)
        }
    }

    private fun initFm(action: ((ErrorScreenEventStates) -> Unit)? = null): FragmentManager {
        // Registering under this fixed key replaces any listener set for an earlier dialog, so
        // only the latest dialog's callbacks run. The listener is also bound to the lifecycle
        // owner.
        fm.setFragmentResultListener("ES_REQUEST_KEY", lifecycleOwner) { _, bundle ->
            val event = (
                if (isAtLeastTiramisu()) {
                    // API 33 and newer use the typed lookup; older versions cast instead, so a
                    // value of another type reads as null.
                    bundle.getSerializable(
                        "ES_STATE",
                        ErrorScreenEventStates::class.java
                    )
                } else {
                    bundle.getSerializable("ES_STATE") as? ErrorScreenEventStates
                }
                )
            // A missing or unreadable state leaves the listener in place for a later result.
            if (event != null) {
                action?.invoke(event)
                fm.clearFragmentResultListener("ES_REQUEST_KEY")
            }
        }
        return fm
    }

    private fun initCommonFm(action: (() -> Unit)? = null): FragmentManager {
        fm.setFragmentResultListener("REQUEST_KEY", lifecycleOwner) { _, bundle ->
            if (bundle.getString("EVENT")?.also {
                if (it == DEFAULT_ERROR_PRIMARY_CLICK) {
                    action?.invoke()
                }
                fm.clearFragmentResultListener("REQUEST_KEY")
            } == null)
                return@setFragmentResultListener
        }
        return fm
    }

    private fun dismissDialog(tag: String) {
        // Nothing happens when no fragment has this tag; a fragment of another type makes the cast
        // throw.
        fm.findFragmentByTag(tag)?.also {
            (it as DialogFragment).dismiss()
        }
    }

    private fun showDialog(
        data: ErrorDialogData,
        tag: String,
        positiveAction: (() -> Unit)? = null,
        negativeAction: (() -> Unit)? = null,
    ) {
        ErrorScreenDialogFragment.newInstance(
            initFm {
                errorScreenAction(it, tag, positiveAction, negativeAction)
            },
            tag,
            data
        )
    }

    @Suppress("MagicNumber")
    override fun handleError(
        isFullScreen: Boolean,
        errorCode: String,
        tag: String,
        positiveEvent: (() -> Unit)?,
        negativeEvent: (() -> Unit)?,
    ) {
        val layoutMode = if (isFullScreen) {
            ErrorScreenLayoutMode.FULL
        } else {
            ErrorScreenLayoutMode.DIALOG
        }
        // For example, "429" shows the rate-limit screen with no positive action, so RETRY or
        // CUSTOM_POSITIVE only dismiss it. "-7000" passes both callbacks.
        when (errorCode) {
            // Rate Limit API
            "1002", "429" -> {
                showDialog(
                    ErrorDialogData(
                        ErrorScreenTypes.RATE_LIMIT,
                        layoutMode,
                        false
                    ),
                    tag,
                    null,
                    negativeEvent
                )
            }
            // Connection Weak
            "-7000" -> {
                showDialog(
                    ErrorDialogData(
                        ErrorScreenTypes.CONNECTION_WEAK,
                        layoutMode,
                        false
                    ),
                    tag,
                    positiveEvent,
                    negativeEvent
                )
            }
            else -> {
                // The hook returns true when it has handled the code itself. The default returns
                // false, so an unknown code such as "500" gets the generic screen.
                if (!customErrorExecutor(errorCode)) {
                    showDialog(
                        ErrorDialogData(
                            ErrorScreenTypes.GENERIC,
                            layoutMode,
                            false
                        ),
                        tag,
                        null,
                        negativeEvent
                    )
                }
            }
        }
    }
}
