/*
 * Builds DialogItems bound to one activity and fragment manager and adds them to a DialogQueue.
 * initializePopupQueue only enqueues the startup set. triggerPopupsForFragment enqueues the given
 * types and then starts processing.
 */
package my.com.dorrevia.home.ui.popup

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import my.com.dorrevia.home.help.HomeSearchHelper
import my.com.dorrevia.home.ui.popup.model.DialogItem
import my.com.dorrevia.home.ui.popup.model.DialogItemState
import my.com.dorrevia.home.ui.popup.model.DialogType
import my.com.dorrevia.home.ui.popup.queue.DialogQueue

/**
 * Unified popup manager for the Home module.
 *
 * Manages popup queue orchestration within a single module.
 */
class HomePopupManager(
    private val activity: FragmentActivity,
    private val fragmentManager: FragmentManager,
    private val dialogQueue: DialogQueue
) {

    /**
     * Every call in this class uses the default READY state.
     */
    private fun enqueueDialog(type: DialogType, initialState: DialogItemState = DialogItemState.READY) {
        val dialog = DialogItem(
            type = type,
            activity = activity,
            fragmentManager = fragmentManager,
            state = initialState
        )
        dialogQueue.enqueue(dialog)
    }

    /** Initialize popup queue. */
    fun initializePopupQueue() {
        enqueueDialog(DialogType.LOCATION_PERMISSION)
        enqueueDialog(DialogType.HOME_FIRST_REGISTER_COACH_MARK)
        enqueueDialog(DialogType.HOME_TNG_CARD_COACH_MARK)
        enqueueDialog(DialogType.HOME_CROSS_BORDER_COACH_MARK)
        // Exactly one of the last two coach marks is queued. For example, with search supported
        // the startup set is location, first register, TNG card, cross border and universal
        // search.
        if (HomeSearchHelper.isSupportSearch()) {
            enqueueDialog(DialogType.HOME_UNIVERSAL_SEARCH_COACH_MARK)
        } else {
            enqueueDialog(DialogType.HOME_SCAN_PAY_COACH_MARK)
        }
    }

    /** Trigger specific popups for a fragment. */
    fun triggerPopupsForFragment(vararg dialogTypes: DialogType) {
        // Calling this with no types enqueues nothing but still triggers processing.
        dialogTypes.forEach { type ->
            enqueueDialog(type)
        }
        dialogQueue.triggerProcessing()
    }
}
