package my.com.dorrevia.home.viewmodel.popup

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.home.api.HomePopupShownState

/**
 * Base implementation of IHomePopup with lifecycle awareness.
 * Handles activity lifecycle and popup shown state checking.
 *
 * @property hostActivity The host activity for lifecycle awareness
 */
abstract class BaseHomePopup<PAYLOAD>(
    protected val hostActivity: FragmentActivity
) : IHomePopup {
    /**
     * Order matters: the popup is marked as shown only after the activity resumes and just before
     * it is displayed. If needToShow() returns null or the activity is destroyed first, nothing is
     * marked, so the popup can be checked again later.
     */
    override suspend fun showPopup() {
        // Don't show if it was already shown
        if (HomePopupShownState.isShown(getTag())) {
            return
        }
        // Check if the popup needs to be shown
        val payload = needToShow() ?: return
        // A destroy before resume ends the wait with CancellationException. It is logged and
        // swallowed here, so the chain moves on to the next popup.
        try {
            // Wait until the activity is resumed; throws if it is destroyed first
            awaitResumedState()
            // Mark popup as shown
            HomePopupShownState.markAsShown(getTag())
            // Now show the actual modal
            doShowPopup(payload)

        } catch (e: CancellationException) {
            // Activity was destroyed, don't show
            LogUtils.d(e.toString())
        }
    }

    /**
     * Suspends until activity reaches RESUMED state or is destroyed.
     * @throws CancellationException if activity is destroyed before resuming
     */
    private suspend fun awaitResumedState() =
        suspendCancellableCoroutine { continuation ->
            // Check current state first
            if (hostActivity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                // Already resumed, so no observer is registered and none is left to remove.
                continuation.resume(Unit)
                return@suspendCancellableCoroutine
            }
            // A destroyed lifecycle dispatches no further events, so end the wait now.
            if (hostActivity.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                continuation.resumeWithException(CancellationException("Activity destroyed"))
                return@suspendCancellableCoroutine
            }
            // Add observer for state changes
            val observer = object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    when (event) {
                        Lifecycle.Event.ON_RESUME -> {
                            // The observer is removed before resuming, so a later ON_RESUME cannot
                            // resume the same continuation twice.
                            hostActivity.lifecycle.removeObserver(this)
                            continuation.resume(Unit)
                        }

                        // Without this branch, a destroyed activity would leave the caller
                        // suspended forever.
                        Lifecycle.Event.ON_DESTROY -> {
                            hostActivity.lifecycle.removeObserver(this)
                            continuation.resumeWithException(
                                CancellationException("Activity destroyed")
                            )
                        }

                        else -> {
                            // Ignore other lifecycle events
                        }
                    }
                }
            }
            // The observer is registered only while the state is below RESUMED, so it waits for a
            // real ON_RESUME.
            hostActivity.lifecycle.addObserver(observer)
        }

    /**
     * Checks if the popup needs to be shown.
     * This method is suspendable to allow for asynchronous checks.
     * @return The payload data if popup should be shown, null otherwise
     */
    abstract suspend fun needToShow(): PAYLOAD?

    /**
     * Shows the popup UI asynchronously.
     * This method is suspendable to allow for asynchronous operations.
     * @param payload The data obtained from needToShow() to configure the popup
     */
    abstract suspend fun doShowPopup(payload: PAYLOAD)

    /**
     * Unique identifier for this type of popup.
     * This method is suspendable to allow for asynchronous tag generation or retrieval.
     * Used by HomePopupShownState to track which popups have been shown.
     *
     * @return The unique tag identifier
     */
    abstract suspend fun getTag(): String
}
