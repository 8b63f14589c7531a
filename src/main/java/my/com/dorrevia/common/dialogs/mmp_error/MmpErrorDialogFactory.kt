/*
 * Chooses, configures and shows an error dialog for an error code, and routes the dialog's click
 * result back to caller-supplied primary and secondary actions. showDialog first registers a
 * fragment result listener on the activity's support fragment manager. It then builds the dialog
 * and its arguments bundle and shows it. When the dialog posts a result under "REQUEST_KEY", the
 * listener passes it to resultHandling. resultHandling decodes general error events for the three
 * common codes and hands every other code to the subclass's onEventResult. Subclasses also supply
 * the dialog for codes that generateDialog does not match.
 */
package my.com.dorrevia.common.dialogs.mmp_error

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentManager
import my.com.dorrevia.common.dialogs.BaseImageTipsDialog
import my.com.dorrevia.common.dialogs.generalerrordialog.CommonErrorDialog
import my.com.dorrevia.common.dialogs.generalerrordialog.GeneralErrorEvent
import my.com.dorrevia.common.dialogs.generalerrordialog.GeneralErrorState
import my.com.dorrevia.common.model.MmpErrorCode
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.common.view.BaseActivity

abstract class MmpErrorDialogFactory {

    /**
     * The three listed codes get a common dialog in generateDialog, and their results carry a
     * GeneralErrorEvent. Any other code, including null, goes to the subclass.
     */
    protected open fun resultHandling(
        errorCode: MmpErrorCode?, result: Bundle,
        primaryCtaAction: () -> Unit,
        secondaryCtaAction: () -> Unit
    ) {
        when (errorCode) {
            MmpErrorCode.RATE_LIMIT,
            MmpErrorCode.CONNECTION_WEAK,
            MmpErrorCode.ERROR_OCCURRED -> {
                handleCommonErrorResult(
                    result, errorCode,
                    secondaryCtaAction,
                    primaryCtaAction
                )
            }

            else -> onEventResult(result, primaryCtaAction, secondaryCtaAction)
        }
    }

    protected fun showDialog(
        isFullScreen: Boolean,
        activity: BaseActivity,
        errorCode: MmpErrorCode? = null,
        primaryCtaAction: () -> Unit,
        secondaryCtaAction: () -> Unit,
        errorCodeStr: String,
        isMerchant: Boolean

    ) {

        // The listener is registered before the dialog is shown, so it is in place when the dialog
        // posts its first result.
        val fragmentManager = initFragmentManager(
            activity = activity,
            errorCode = errorCode,
            primaryCtaAction = primaryCtaAction,
            secondaryCtaAction = secondaryCtaAction
        )

        val dialog = generateDialog(
            isFullScreen = isFullScreen,
            errorCode = errorCode,
            errorCodeStr = errorCodeStr,
            isMerchant = isMerchant
        )

        dialog.show(fragmentManager, "REQUEST_KEY")


    }

    private fun initFragmentManager(
        activity: BaseActivity,
        errorCode: MmpErrorCode? = null,
        primaryCtaAction: () -> Unit,
        secondaryCtaAction: () -> Unit
    ): FragmentManager {
        val fragmentManager = activity.supportFragmentManager

        // Tying the listener to the activity means it is removed when the activity is destroyed.
        // Results are delivered only while the activity is at least started.
        fragmentManager.setFragmentResultListener(
            "REQUEST_KEY",
            activity
        ) { _, result ->
            resultHandling(errorCode, result, primaryCtaAction, secondaryCtaAction)
            // Only an MmpResultEvent is looked for here. The SDK check uses the typed
            // getParcelable on API 33 and above, and a safe cast below that.
            val event =
                if (isAtLeastTiramisu()) {
                    result.getParcelable(
                        "EVENT",
                        MmpResultEvent::class.java
                    )
                } else {
                    result.getParcelable<Parcelable>("EVENT") as? MmpResultEvent
                }

            // A secondary click keeps the listener only when the dialog reported that it stays
            // open, and a missing flag counts as true. Any other event, or none, clears the
            // listener.
            val secondaryDismiss =
                if (event == MmpResultEvent.SecondaryClick) {
                    result.getBoolean(MMP_ERROR_SECONDARY_DISMISS, true)
                } else {
                    true
                }

            // Clearing stops later dialogs, which reuse the same key, from also triggering these
            // actions. Keeping the listener lets a dialog that stays open report further clicks.
            if (secondaryDismiss)
                fragmentManager.clearFragmentResultListener("REQUEST_KEY")


        }

        return fragmentManager
    }


    private fun generateDialog(
        isFullScreen: Boolean,
        isMerchant: Boolean,
        errorCode: MmpErrorCode? = null,
        errorCodeStr: String
    ): BaseImageTipsDialog {
        // Only RATE_LIMIT and CONNECTION_WEAK change this, so ERROR_OCCURRED shows the common
        // dialog with UnknownError.
        var state: GeneralErrorState = GeneralErrorState.UnknownError


        val childDialog = when (errorCode) {
            MmpErrorCode.RATE_LIMIT -> {
                state = GeneralErrorState.RateLimit
                if (isMerchant)
                    MmpMerchantCommonErrorDialog()
                else
                    CommonErrorDialog()
            }

            MmpErrorCode.CUSTOM_RATE_LIMIT -> {
                MmpHuntCustomRateLimit()
            }

            MmpErrorCode.CONNECTION_WEAK -> {
                state = GeneralErrorState.ConnectionWeak
                if (isMerchant)
                    MmpMerchantCommonErrorDialog()
                else
                    CommonErrorDialog()
            }

            MmpErrorCode.ERROR_OCCURRED -> {
                if (isMerchant)
                    MmpMerchantCommonErrorDialog()
                else
                    CommonErrorDialog()
            }

            MmpErrorCode.SERVICE_UNAVAILABLE -> {
                if (isMerchant)
                    MmpMerchantServiceUnavailableDialog()
                else
                    MmpServiceUnavailableDialog()

            }

            else -> {
                // Codes without a branch here, including a null code, are resolved by the subclass
                // from the raw code string.
                getChildDialog(errorCodeStr, isMerchant)
            }
        }
        val bundle = Bundle()
        // For example, CONNECTION_WEAK, not merchant and full screen gives a CommonErrorDialog
        // whose arguments hold SECONDARY_NEED_BORDER true, STATE ConnectionWeak and layoutMode 2.
        generateBundle(bundle, childDialog, state, isFullScreen)
        childDialog.arguments = bundle

        return childDialog
    }

    private fun generateBundle(
        bundle: Bundle,
        dialog: BaseImageTipsDialog,
        state: GeneralErrorState,
        isFullScreen: Boolean
    ) {
        // layout mode 2 is full screen, 1 otherwise
        val mode = if (isFullScreen) 2 else 1

        // Only the two common dialog types take a state; every other dialog gets just the layout
        // mode.
        if ((dialog is MmpMerchantCommonErrorDialog) || (dialog is CommonErrorDialog)) {
            if (state == GeneralErrorState.ConnectionWeak) {
                bundle.putBoolean("SECONDARY_NEED_BORDER", true)
            }
            bundle.putParcelable("STATE", state)
        }
        bundle.putInt("layoutMode", mode)
    }

    /**
     * Retry runs the secondary action for a weak connection and the primary action otherwise, and
     * Close runs the primary action. A missing event, or one of another type, does nothing.
     */
    private fun handleCommonErrorResult(
        result: Bundle,
        errorCode: MmpErrorCode?,
        secondaryCtaAction: () -> Unit,
        primaryCtaAction: () -> Unit
    ) {
        val generalErrorEvent: GeneralErrorEvent? =
            if (isAtLeastTiramisu()) {
                result.getParcelable(
                    "EVENT",
                    GeneralErrorEvent::class.java
                )
            } else {
                result.getParcelable<Parcelable>("EVENT") as? GeneralErrorEvent
            }

        generalErrorEvent?.run {
            when (generalErrorEvent) {
                GeneralErrorEvent.Retry -> {
                    if (errorCode == MmpErrorCode.CONNECTION_WEAK) {
                        secondaryCtaAction()
                    } else {
                        primaryCtaAction()
                    }
                }

                GeneralErrorEvent.Close -> primaryCtaAction()
            }
        }
    }

    /**
     * The arguments of the dialog returned here are replaced by the bundle that generateBundle
     * builds.
     */
    protected abstract fun getChildDialog(
        errorCodeStr: String,
        isMerchant: Boolean
    ): BaseImageTipsDialog


    /**
     * Runs for every code other than the three common ones, before the listener decides whether to
     * unregister.
     */
    protected abstract fun onEventResult(
        result: Bundle, primaryCtaAction: () -> Unit, secondaryCtaAction: () -> Unit
    )

    /**
     * The defaults show the dialog full screen and not as merchant, with no-op actions.
     */
    fun showErrorDialog(
        errorCode: MmpErrorCode,
        activity: BaseActivity,
        isFullScreen: Boolean = true,
        primaryCtaAction: () -> Unit = {},
        secondaryCtaAction: () -> Unit = {},
        isMerchant: Boolean = false
    ) {
        showDialog(
            errorCode = errorCode, activity = activity, isFullScreen = isFullScreen,
            primaryCtaAction = primaryCtaAction, secondaryCtaAction = secondaryCtaAction,
            errorCodeStr = errorCode.errorCodeStr,
            isMerchant = isMerchant
        )
    }

    /**
     * The raw string is mapped to an MmpErrorCode for the fixed branches and is also passed
     * unchanged to getChildDialog.
     */
    fun showErrorDialog(
        errorCode: String,
        activity: BaseActivity,
        isFullScreen: Boolean = true,
        primaryCtaAction: () -> Unit = {},
        secondaryCtaAction: () -> Unit = {},
        isMerchant: Boolean = false
    ) {

        showDialog(
            errorCode = MmpErrorCode.getErrorCodeByString(errorCode), activity = activity,
            primaryCtaAction = primaryCtaAction,
            secondaryCtaAction = secondaryCtaAction, isFullScreen = isFullScreen,
            errorCodeStr = errorCode,
            isMerchant = isMerchant
        )
    }
}
