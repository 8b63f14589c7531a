/*
 * Turns an LprErrorType into an error dialog and routes the user's button choice back to the
 * callbacks the caller passes in. The generic and duplicate-vehicle cases use their own dialogs
 * and listen on "REQUEST_KEY" through initCommonFm. The other cases build ErrorDialogData for
 * ErrorScreenDialogFragment and listen on "ES_REQUEST_KEY" through initFm. Both listeners sit on
 * the shared FragmentManager, are tied to lifecycleOwner and remove themselves after their first
 * usable result, so each error needs its own handleError call.
 */
package my.com.dorrevia.transportation.parking.lpr.ui.error

import androidx.annotation.VisibleForTesting
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import my.com.dorrevia.common.util.ext.showWithLifecycle
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.parking.lpr.data.model.LprErrorType
import my.com.dorrevia.uikit_v2.errorscreen.data.ErrorDialogData
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenEventStates
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenLayoutMode
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenTypes
import my.com.dorrevia.uikit_v2.errorscreen.views.fragment.ErrorScreenDialogFragment

/**
 * initCommonFm runs its action only when the "EVENT" string in the "REQUEST_KEY" result equals
 * this value.
 */
const val LPR_ERROR_PRIMARY_CLICK = "PrimaryClick"

/**
 * This is an executor class to handle error in LPR
 *
 */
class LprErrorExecutor constructor(
    private val i18n: LprErrorScreenI18n,
    private val fm: FragmentManager,
    private val lifecycleOwner: LifecycleOwner
) {

    /**
     * Returns the same FragmentManager so the call can be passed inline. Registering again for the
     * key replaces the earlier listener, so only the latest dialog's callbacks fire.
     */
    private fun initFm(action: ((ErrorScreenEventStates) -> Unit)? = null): FragmentManager {
        fm.setFragmentResultListener("ES_REQUEST_KEY", lifecycleOwner) { _, bundle ->
            if (isAtLeastTiramisu()) {
                // The typed overload of Bundle.getSerializable needs API 33, so the branch picks
                // the call for the running version. Both branches then behave the same.
                val result =
                    bundle.getSerializable(
                        "ES_STATE",
                        ErrorScreenEventStates::class.java
                    )
                // A bundle with no state, or one whose value is not an ErrorScreenEventStates, is
                // ignored and leaves the listener registered.
                if (result != null) {
                    action?.invoke(result)
                    fm.clearFragmentResultListener("ES_REQUEST_KEY")
                }
            } else {
                val result =
                    bundle.getSerializable("ES_STATE") as? ErrorScreenEventStates
                if (result != null) {
                    action?.invoke(result)
                    fm.clearFragmentResultListener("ES_REQUEST_KEY")
                }
            }
        }
        return fm
    }

    /**
     *  Runs the action when the dialog reports a primary click
     *
     */
    private fun initCommonFm(
        action: (() -> Unit)? = null,
    ): FragmentManager {

        // Any non-null event, even one other than a primary click, removes this listener. A bundle
        // without "EVENT" keeps it registered.
        fm.setFragmentResultListener("REQUEST_KEY", lifecycleOwner) { _, bundle ->
            val result = bundle.getString("EVENT")

            result?.let {
                when (it) {
                    // Any other event string runs no action but still ends listening.
                    LPR_ERROR_PRIMARY_CLICK -> {
                        action?.invoke()
                    }

                }
                fm.clearFragmentResultListener("REQUEST_KEY")
            }

        }
        return fm

    }

    /**
     * Creates the error-screen fragment for the data with a listener that forwards its reported
     * state to errorScreenAction under the same tag.
     */
    private fun showDialog(
        data: ErrorDialogData,
        tag: String,
        positiveAction: (() -> Unit)? = null,
        negativeAction: (() -> Unit)? = null
    ) {
        ErrorScreenDialogFragment.newInstance(
            initFm { errorScreenAction(it, tag, positiveAction, negativeAction) },
            dialogTag = tag,
            data = data
        )
    }

    /**
     * The tag goes to the dialog, and dismissDialog later uses it to look the fragment up in fm.
     */
    fun handleError(
        isFullScreen: Boolean,
        errorType: LprErrorType,
        tag: String,
        positiveEvent: (() -> Unit)? = null,
        negativeEvent: (() -> Unit)? = null
    ) {
        // Only the ErrorDialogData cases use this: true gives FULL and false gives DIALOG. The
        // generic and duplicate-vehicle dialogs take the Boolean directly.
        val mode = if (isFullScreen) ErrorScreenLayoutMode.FULL else ErrorScreenLayoutMode.DIALOG
        when (errorType) {
            LprErrorType.GENERIC -> {
                // Here the primary click runs negativeEvent; positiveEvent is not used for
                // GENERIC.
                LprGenericErrorDialog.newInstance(isFullScreen).showWithLifecycle(
                    lifecycleOwner,
                    initCommonFm(negativeEvent),
                    tag
                ) {}
            }
            LprErrorType.RATE_LIMIT -> {
                // Only the negative callback is wired, so RETRY or CUSTOM_POSITIVE here only
                // dismisses the dialog.
                showDialog(
                    ErrorDialogData(ErrorScreenTypes.RATE_LIMIT, mode, false),
                    tag,
                    negativeAction = negativeEvent
                )
            }
            // Both error types share one dialog whose primary click runs positiveEvent.
            LprErrorType.VEHICLE_ENROLLMENT_FAILED, LprErrorType.DUPLICATE_ADD_VEHICLE -> {
                LprDuplicatedVehicleErrorDialog.newInstance(isFullScreen)
                    .show(initCommonFm(positiveEvent), tag)
            }
            LprErrorType.MAX_VEHICLE_LIMIT -> {
                showDialog(
                    ErrorDialogData(
                        type = ErrorScreenTypes.CUSTOM,
                        layout = mode,
                        illustrationImg = R.drawable.transportation_vehicle_alert,
                        title = i18n.vehicleLimitTitle,
                        body = i18n.vehicleLimitDesc,
                        positiveBtnText = i18n.vehicleLimitCta
                    ),
                    tag,
                    positiveAction = positiveEvent
                )
            }
            LprErrorType.NETWORK -> {
                showDialog(
                    ErrorDialogData(
                        type = ErrorScreenTypes.CONNECTION_WEAK,
                        layout = mode,
                    ),
                    tag,
                    positiveAction = positiveEvent,
                    negativeAction = negativeEvent
                )
            }

            LprErrorType.PENDING_TRANSACTION -> {
                showDialog(
                    ErrorDialogData(
                        type = ErrorScreenTypes.CUSTOM,
                        layout = mode,
                        illustrationImg = R.drawable.transportation_lpr_pending_transaction_image,
                        title = i18n.pendingTransactionTitle,
                        body = i18n.pendingTransactionDesc,
                        positiveBtnText = i18n.pendingTransactionReloadCta,
                        negativeBtnText = i18n.pendingTransactionCloseCta,
                    ),
                    tag,
                    positiveAction = positiveEvent,
                    negativeAction = negativeEvent
                )
            }

            LprErrorType.BIZ_CHALLENGE_GENERAL_ERROR -> {
                showDialog(
                    ErrorDialogData(
                        type = ErrorScreenTypes.CUSTOM,
                        layout = mode,
                        illustrationImg = my.com.dorrevia.common.R.drawable.common_img_contingency,
                        title = i18n.bizChallengeGeneralErrorTitle,
                        body = i18n.bizChallengeGeneralErrorDesc,
                        positiveBtnText = i18n.bizChallengeGeneralErrorCta
                    ),
                    tag,
                    positiveAction = positiveEvent
                )
            }
        }
    }

    /**
     * RETRY and CUSTOM_POSITIVE run positiveAction, and CLOSE and CUSTOM_NEGATIVE run
     * negativeAction. Every branch dismisses the tagged dialog, but RETRY dismisses before calling
     * while the others call first.
     */
    private fun errorScreenAction(
        errorState: ErrorScreenEventStates,
        tag: String,
        positiveAction: (() -> Unit)? = null,
        negativeAction: (() -> Unit)? = null
    ) {
        when (errorState) {
            ErrorScreenEventStates.RETRY -> {
                dismissDialog(tag)
                positiveAction?.invoke()
            }
            ErrorScreenEventStates.CLOSE -> {
                negativeAction?.invoke()
                dismissDialog(tag)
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
    }

    /**
     * If no fragment is found under the tag, nothing is dismissed.
     */
    private fun dismissDialog(tag: String) {
        val dialog = fm.findFragmentByTag(tag) as DialogFragment?
        dialog?.dismiss()
    }

    /**
     * Exposes errorScreenAction to tests while keeping it private for other callers.
     */
    @VisibleForTesting
    fun testErrorScreenAction(
        errorState: ErrorScreenEventStates,
        tag: String,
        positiveAction: (() -> Unit)? = null,
        negativeAction: (() -> Unit)? = null
    ) {
        errorScreenAction(errorState, tag, positiveAction, negativeAction)
    }
}
