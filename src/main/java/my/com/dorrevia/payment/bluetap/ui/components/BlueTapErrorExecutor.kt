/*
 * Shows the error UI for BlueTap failures, choosing it in handleError by the BlueTapError value.
 * Expired shows nothing, InvalidBizType opens a full-screen generic error dialog fragment, and the
 * NFC errors open a plain alert through DialogHelper. For the error screen, showDialog first
 * registers a FragmentManager result listener under "ES_REQUEST_KEY" and then creates the
 * fragment. When the screen posts an ErrorScreenEventStates under "ES_STATE", errorScreenAction
 * runs the matching callback and dismisses the fragment found by tag.
 */
package my.com.dorrevia.payment.bluetap.ui.components

import android.content.Context
import android.os.Bundle
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.dialog.DialogHelper
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.payment.api.IBlueTapErrorExecutor
import my.com.dorrevia.payment.api.IConsolidateBlueTapI18n
import my.com.dorrevia.payment.api.tpa.state.BlueTapError
import my.com.dorrevia.uikit_v2.errorscreen.data.ErrorDialogData
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenEventStates
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenLayoutMode
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenTypes
import my.com.dorrevia.uikit_v2.errorscreen.views.fragment.ErrorScreenDialogFragment

class BlueTapErrorExecutor(
    private val fm: FragmentManager,
    private val lifecycleOwner: LifecycleOwner,
    private val i18n: IConsolidateBlueTapI18n
) : IBlueTapErrorExecutor {

    /**
     * Each button first runs its optional callback and then dismisses the dialog. A null
     * negativeButtonText and cancelAble are passed unchanged to DialogHelper.
     */
    private fun showNfcDialog(
        context: Context,
        title: String,
        message: String,
        positiveButtonText: String,
        negativeButtonText: String? = null,
        positiveEvent: (() -> Unit)? = null,
        negativeEvent: (() -> Unit)? = null,
        cancelAble: Boolean = false
    ) {
        DialogHelper.show(
            context,
            title,
            message,
            positiveButtonText,
            negativeButtonText,
            { dialog, _ ->
                positiveEvent?.invoke()
                dialog?.dismiss()
            },
            { dialog, _ ->
                negativeEvent?.invoke()
                dialog?.dismiss()
            },
            cancelAble,
        )
    }

    /**
     * Does nothing when no fragment is registered under the tag.
     */
    @VisibleForTesting
    fun dismissDialog(tag: String) {
        (fm.findFragmentByTag(tag) as DialogFragment?)?.dismiss()
    }

    /**
     * The order differs by state: RETRY dismisses before running positiveAction, while the other
     * states run their callback first. CLOSE and CUSTOM_NEGATIVE both route to negativeAction.
     */
    @VisibleForTesting
    fun ErrorScreenEventStates.errorScreenAction(
        tag: String,
        positiveAction: (() -> Unit)? = null,
        negativeAction: (() -> Unit)? = null
    ): Unit? =
        when (this) {
            ErrorScreenEventStates.CLOSE -> {
                negativeAction?.invoke()
                dismissDialog(tag)
            }

            ErrorScreenEventStates.RETRY -> {
                dismissDialog(tag)
                positiveAction?.let {
                    positiveAction.invoke()
                }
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

    override fun handleError(
        context: Context,
        errorType: BlueTapError,
        tag: String,
        positiveEvent: (() -> Unit)?,
        negativeEvent: (() -> Unit)?,
        backEvent: (() -> Unit)?,
        cancelEvent: (() -> Unit)?,
        settingsEvent: (() -> Unit)?
    ) {
        /* TODO Replace this once logical for expired error handling is ready */
        when (errorType) {
            // No UI is shown and no callback runs for this error.
            BlueTapError.Expired -> {}

            // Only negativeAction is supplied, so CLOSE and CUSTOM_NEGATIVE call negativeEvent,
            // while RETRY and CUSTOM_POSITIVE just dismiss.
            BlueTapError.InvalidBizType -> {
                ErrorDialogData(
                    type = ErrorScreenTypes.GENERIC,
                    layout = ErrorScreenLayoutMode.FULL,
                    cancellable = false
                ).showDialog(
                    negativeAction = negativeEvent,
                    tag = tag
                )
            }

            // This is a single-button alert, and its OK button runs backEvent.
            BlueTapError.NfcNotSupported -> {
                showNfcDialog(
                    context = context,
                    title = i18n.notSupportedDialogTitle(),
                    message = i18n.notSupportedDialogMessage(),
                    positiveButtonText = i18n.notSupportedDialogButtonOk(),
                    cancelAble = false,
                    positiveEvent = backEvent
                )
            }

            // The positive button runs settingsEvent and the negative button runs cancelEvent.
            BlueTapError.NfcNotEnabled -> {
                showNfcDialog(
                    context = context,
                    title = i18n.nfcSettingDialogTitle(),
                    message = i18n.nfcSettingDialogMessage(),
                    positiveButtonText = i18n.nfcSettingDialogButtonOpenSettings(),
                    negativeButtonText = i18n.nfcSettingDialogButtonCancel(),
                    positiveEvent = settingsEvent,
                    negativeEvent = cancelEvent,
                    cancelAble = false
                )
            }
        }
    }

    /**
     * Returns the FragmentManager itself, via apply, after registering the listener. Because the
     * listener is bound to lifecycleOwner, FragmentManager removes it when that lifecycle is
     * destroyed, and a new registration under the same key replaces the old one.
     */
    @VisibleForTesting
    fun initFm(action: ((ErrorScreenEventStates) -> Unit)? = null) =
        fm.apply {
            setFragmentResultListener(
                "ES_REQUEST_KEY",
                lifecycleOwner
            ) { _: String, result: Bundle ->
                val states =
                    if (isAtLeastTiramisu()) {
                        // On Tiramisu and later, the typed getSerializable overload is used. Older
                        // versions use the untyped call with a safe cast, which yields null for a
                        // missing or mismatched value.
                        result.getSerializable(
                            "ES_STATE",
                            ErrorScreenEventStates::class.java
                        )
                    } else {
                        result.getSerializable("ES_STATE") as? ErrorScreenEventStates
                    }
                // A result without a valid state leaves the listener in place. The first valid
                // state is handled and then clears the listener, so one registration handles one
                // event.
                states?.let {
                    action?.invoke(states)
                    clearFragmentResultListener("ES_REQUEST_KEY")
                }
            }
        }

    @VisibleForTesting
    fun ErrorDialogData.showDialog(
        tag: String,
        positiveAction: (() -> Unit)? = null,
        negativeAction: (() -> Unit)? = null,
    ) {
        // initFm runs as an argument before newInstance, so the result listener exists before the
        // fragment is created. The FragmentManager it returns is then passed to newInstance.
        ErrorScreenDialogFragment.newInstance(
            initFm {
                it.errorScreenAction(
                    tag,
                    positiveAction,
                    negativeAction
                )
            },
            dialogTag = tag,
            data = this
        )
    }
}
