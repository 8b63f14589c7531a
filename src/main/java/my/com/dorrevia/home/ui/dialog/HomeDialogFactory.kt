package my.com.dorrevia.home.ui.dialog

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.error.IBizErrorView
import my.com.dorrevia.common.util.StandardizeDialogHelper
import my.com.dorrevia.payment.api.IConsolidateBlueTapI18n

/**
 * Unified dialog factory for the Home module.
 *
 * A singleton [IBizErrorView] that dispatches [HomeDialogEvent] instances
 * to their corresponding dialog rendering logic.
 *
 * Usage:
 * ```
 * HomeDialogFactory.show(activity, HomeDialogEvent.ShowBlueTapEmergency)
 * ```
 */
object HomeDialogFactory : IBizErrorView<HomeDialogEvent> {

    /**
     * Set on every call to show, so it always holds the lifecycle of the most recent activity;
     * reading it before the first show throws UninitializedPropertyAccessException.
     */
    override lateinit var lifecycle: Lifecycle

    /**
     * Show a dialog for the given [event].
     *
     * Stores the activity's lifecycle for [IBizErrorView], then dispatches by event.
     */
    fun show(
        activity: FragmentActivity,
        event: HomeDialogEvent,
        dismissEvent: (() -> Unit)? = null
    ) {
        activity.let {
            lifecycle = it.lifecycle
        }

        // The when is exhaustive over the sealed HomeDialogEvent, so adding a new subtype fails
        // compilation until a branch is added here.
        when (event) {
            is HomeDialogEvent.ShowBlueTapEmergency -> {
                showBlueTapEmergency(activity, dismissEvent)
            }
        }
    }

    private fun showBlueTapEmergency(
        activity: FragmentActivity,
        dismissEvent: (() -> Unit)?
    ) {
        // The message is fetched from Hummingbird on each call rather than cached in this
        // singleton.
        StandardizeDialogHelper.showGenericContingencyDialog(
            Hummingbird.provide(IConsolidateBlueTapI18n::class.java).blueTapEmergencyMsg(),
            activity,
            dismissEvent
        )
    }
}
