/*
 * Lets an Activity or Fragment host show the uikit error screen as a dialog for a BizError.
 * showBizError maps each error kind to an ErrorScreenTypes value and hands it to showGeneralError,
 * which builds the dialog, registers a result listener for it and shows it once the host is
 * resumed. The listener sends RETRY to onRetry and any other event to onClose, then dismisses the
 * dialog. The host should call onBizErrorViewCreate with its saved state so that a dialog restored
 * after recreation, whose callbacks no longer exist, is dismissed.
 */
package my.com.dorrevia.common.error

import android.app.Activity
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import kotlinx.coroutines.launch
import my.com.dorrevia.uikit_v2.errorscreen.data.ErrorDialogData
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenEventStates
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenLayoutMode
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenTypes
import my.com.dorrevia.uikit_v2.errorscreen.views.fragment.ErrorScreenDialogFragment

private const val TAG_ERROR_DIALOG = "ErrorScreenDialogFragment"

interface IBizErrorView<S> : LifecycleOwner {
    /**
     * Fragment hosts use childFragmentManager, so the dialog belongs to that fragment; any other
     * host must override this or the call throws.
     */
    fun getFragmentManagerForBizError(): FragmentManager {
        return when (this) {
            is FragmentActivity -> supportFragmentManager
            is Fragment -> childFragmentManager
            else -> {
                throw UnsupportedOperationException(
                    "only support FragmentActivity or Fragment " +
                            "to get fragment manager, you should override this function to get your own fragment manager. $this")
            }
        }
    }

    fun onBizErrorViewCreate(savedInstanceState: Bundle?) {
        // Only on recreation: a dialog restored under TAG_ERROR_DIALOG has lost its lambdas, so it
        // is dismissed without waiting for saved-state checks.
        if (savedInstanceState != null) {
            getFragmentManagerForBizError().findFragmentByTag(TAG_ERROR_DIALOG)?.let {
                if (it is DialogFragment) {
                    it.dismissAllowingStateLoss()
                }
            }
        }
    }

    /**
     * show biz error by BizError
     * @param bizError BizError
     * @param handleCustomError if current biz don't want to handle custom error, pass this to dispatch to upper layer
     * @param onClose callback when close icon tap
     * @param onRetry callback when retry button tap
     */
    fun showBizError(bizError: BizError<S>, handleCustomError: ((BizError.CustomError<S>) -> Unit)? = null,
                          onClose: ((type: ErrorScreenTypes) -> Unit)? = this::onUserClose,
                          layoutMode: ErrorScreenLayoutMode = ErrorScreenLayoutMode.FULL,
                          onRetry: () -> Unit = {}
                          ) {
        // A CustomError with no handler and a Fallback both end up as GENERIC; only NetworkWeak
        // forwards onRetry, so the other branches show a dialog whose retry does nothing.
        when(bizError) {
            is BizError.CustomError<S> -> {
                if (handleCustomError != null) {
                    handleCustomError(bizError)
                } else {
                   showGeneralError(ErrorScreenTypes.GENERIC, layoutMode, onClose = onClose) // default is general error
                }
            }
            is BizError.Fallback -> {
                showGeneralError(ErrorScreenTypes.GENERIC, layoutMode, onClose = onClose)
            }
            is BizError.NetworkWeak -> {
                showGeneralError(ErrorScreenTypes.CONNECTION_WEAK, layoutMode, onRetry = onRetry, onClose = onClose)
            }
            is BizError.RateLimit -> {
                showGeneralError(ErrorScreenTypes.RATE_LIMIT, layoutMode, onClose = onClose)
            }
        }
    }

    // Default close action: finish the hosting activity
    private fun onUserClose(type: ErrorScreenTypes) {
        // A host that is neither an Activity nor a Fragment does nothing on close.
        if (this is Activity) {
            finish()
        } else if (this is Fragment) {
            requireActivity().finish()
        }
    }

    /**
     * just show one of our uikit error: [ErrorScreenTypes]
     * @param state one of our uikit error: [ErrorScreenTypes]
     * @param onRetry retry action
     * @param onClose close icon event
     */
    fun showGeneralError(state: ErrorScreenTypes, layoutMode: ErrorScreenLayoutMode = ErrorScreenLayoutMode.FULL, onRetry: (() -> Unit)? = null, onClose: ((type: ErrorScreenTypes) -> Unit)?) {
        val errorDialogFragment = ErrorScreenDialogFragment()
        errorDialogFragment.arguments = bundleOf("ES_CUSTOM_DATA" to ErrorDialogData(state, layoutMode, false))
        // The listener is registered before the dialog is shown, so no result can arrive before it
        // exists.
        setFragmentResultListener(onRetry, onClose, state, errorDialogFragment)
        // The show is delayed until RESUMED so the transaction is not committed after state is
        // saved; if the host is destroyed first, lifecycleScope cancels it and the dialog never
        // appears.
        lifecycleScope.launch {
            withResumed {
                errorDialogFragment.show(getFragmentManagerForBizError(), TAG_ERROR_DIALOG)
            }
        }
    }

    fun setFragmentResultListener(onRetry: (() -> Unit)?, onClose: ((type: ErrorScreenTypes) -> Unit)?, state: ErrorScreenTypes, dialog: ErrorScreenDialogFragment) {
        // Every call uses the same key, so a newer registration replaces the older one and only
        // the latest dialog's callbacks fire.
        getFragmentManagerForBizError().setFragmentResultListener("ES_REQUEST_KEY", this) { _, result ->
            val eventState = result.getSerializable("ES_STATE") as ErrorScreenEventStates?
            if (eventState == null) {
                // A result without an ES_STATE value is ignored and the dialog stays open.
                return@setFragmentResultListener
            }
            when (eventState) {
                ErrorScreenEventStates.RETRY -> {
                    onRetry?.invoke()
                }
                else -> {
                    // Any event other than RETRY counts as a close and receives the type that was
                    // shown, for example RATE_LIMIT.
                    onClose?.invoke(state)
                }
            }
            dialog.dismissAllowingStateLoss()
        }
    }
}
