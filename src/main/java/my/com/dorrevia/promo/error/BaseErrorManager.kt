/*
 * Shows error-screen dialogs through a shared FragmentManager and turns the states they post back
 * into dismissals and caller callbacks. Subclasses either call showDialog or call getFm.
 * showDialog registers a result listener on the request key and hands the manager to the dialog
 * fragment. getFm registers a listener that only closes the standard error-screen dialog. Both
 * listeners use the same request key, so the later registration replaces the earlier one for that
 * manager. Results arrive under the state key as a serialized ErrorScreenEventStates, read with
 * the typed API from Android 13 on.
 */
package my.com.dorrevia.promo.error

import android.annotation.SuppressLint
import android.os.Build

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import my.com.dorrevia.uikit_v2.errorscreen.data.ErrorDialogData
import my.com.dorrevia.uikit_v2.errorscreen.views.ErrorScreenEventStates
import my.com.dorrevia.uikit_v2.errorscreen.views.fragment.ErrorScreenDialogFragment

internal abstract class BaseErrorManager(
    private val fragmentManager: FragmentManager,
    private val lifecycleOwner: LifecycleOwner,
) {
    /**
     * Does nothing when no fragment has the tag. A fragment found under the tag must be a
     * DialogFragment, or the cast fails.
     */
    fun dismissDialog(tag: String) {
        val existingFragment = fragmentManager
            .findFragmentByTag(tag) as DialogFragment?
        existingFragment?.dismiss()
    }

    /**
     * Get the Fragment Manager of an Activity with ErrorScreenStates Listener attached.
     */
    @SuppressLint("SerializableCompatibility")
    fun getFm(): FragmentManager {
        // The listener is bound to lifecycleOwner, so results are delivered only while that owner
        // is at least started.
        fragmentManager.setFragmentResultListener("ES_REQUEST_KEY", lifecycleOwner) { _, bundle ->
            val result: ErrorScreenEventStates? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("ES_STATE", ErrorScreenEventStates::class.java)
            }
            else {
                @Suppress("DEPRECATION")
                bundle.getSerializable("ES_STATE") as? ErrorScreenEventStates
            }

            // Any readable state clears this listener and closes the dialog under the UI kit tag,
            // whichever button was pressed. A missing or unreadable state leaves the listener in
            // place.
            result?.let {
                fragmentManager.clearFragmentResultListener("ES_REQUEST_KEY")

                // dismiss the dialog if open
                val toBeDismissFragment = fragmentManager.findFragmentByTag("UIKIT_ERROR_SCREEN_DIALOG_FRAGMENT_TAG") as DialogFragment?
                toBeDismissFragment?.dismiss()
            }
        }
        return fragmentManager
    }

    /**
     * Get the Fragment Manager of an Activity with ErrorScreenStates Listener attached with callback prepared.
     */
    @SuppressLint("SerializableCompatibility")
    private fun initFm(action: ((state: ErrorScreenEventStates) -> Unit)? = null): FragmentManager {
        fragmentManager.setFragmentResultListener("ES_REQUEST_KEY", lifecycleOwner) { _, bundle ->
            val result: ErrorScreenEventStates? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("ES_STATE", ErrorScreenEventStates::class.java)
            }
            else {
                @Suppress("DEPRECATION")
                bundle.getSerializable("ES_STATE") as? ErrorScreenEventStates
            }
            // Unlike in getFm, this listener is never cleared here, so it keeps forwarding every
            // later state to the action.
            if (result != null && action != null) {
                action(result)
            }
        }
        return fragmentManager
    }

    /**
     * Show the dialog with provided dialog UI config data, tag and custom actions.
     */
    fun showDialog(
        data: ErrorDialogData,
        tag: String,
        positiveAction: (() -> Unit)? = null,
        negativeAction: (() -> Unit)? = null,
    ) {
        ErrorScreenDialogFragment.newInstance(
            fm = initFm { state ->
                errorScreenAction(state, tag, positiveAction, negativeAction)
            },
            dialogTag = tag,
            data = data,
        )
    }

    /**
     * Custom Error Screen Handling
     */
    private fun errorScreenAction(
        state: ErrorScreenEventStates,
        tag: String,
        positiveAction: (() -> Unit)? = null,
        negativeAction: (() -> Unit)? = null
    ) = when (state) {
        // Retry closes the dialog before running the positive action, while close runs the
        // negative action first and then closes. The custom states only run their action and leave
        // dismissal to it.
        ErrorScreenEventStates.RETRY -> {
            dismissDialog(tag)
            positiveAction?.invoke()
        }
        ErrorScreenEventStates.CLOSE -> {
            negativeAction?.invoke()
            dismissDialog(tag)
        }
        ErrorScreenEventStates.CUSTOM_NEGATIVE -> {
            negativeAction?.invoke()
        }
        ErrorScreenEventStates.CUSTOM_POSITIVE -> {
            positiveAction?.invoke()
        }
    }

    companion object {
        const val PROCESSING_ERROR_CODE = "ME001031"
    }
}
