package my.com.dorrevia.home.ui.popup.handler.interface_

import androidx.fragment.app.FragmentManager
import my.com.dorrevia.home.fragment.BaseHomeFragment
import my.com.dorrevia.home.fragment.MysHomeFragment
import my.com.dorrevia.home.ui.popup.model.DialogItem

/**
 * Base implementation for popup handlers.
 *
 * Handles:
 * - Fragment manager resolution.
 * - Fragment result listener setup.
 * - Home fragment discovery for result callbacks.
 *
 * If a home fragment (e.g. [MysHomeFragment]) is present in the activity's
 * fragments, its child [androidx.fragment.app.FragmentManager] is used.
 * Otherwise [DialogItem.fragmentManager] is used as a fallback.
 */
abstract class BasePopupHandler : PopupHandler {

    companion object {
        const val HOMEPAGE_POPUP_REQUEST_KEY = "homepage_popup_request_key"
    }

    /**
     * Returns the first [BaseHomeFragment] among the activity's fragments,
     * or null if none is present.
     */
    protected fun getCurrentHomeFragment(popupItem: DialogItem): BaseHomeFragment? {
        // Only the activity's top-level fragments are searched; nested home fragments are not
        // found.
        return popupItem.activity.supportFragmentManager.fragments
            .filterIsInstance<BaseHomeFragment>()
            .firstOrNull()
    }

    /** Returns the home fragment's child [androidx.fragment.app.FragmentManager]. */
    protected fun getFragmentManager(popupItem: DialogItem): FragmentManager {
        // Resolved on every call, so a home fragment added later is picked up; when none exists
        // the item's own manager is used.
        return getCurrentHomeFragment(popupItem)?.childFragmentManager
            ?: popupItem.fragmentManager //fallback when homefragment is null
    }

    /** Returns the [MysHomeFragment], typed as subclass, when present in the hierarchy. */
    protected fun getMysHomeFragment(popupItem: DialogItem): MysHomeFragment? {
        return getCurrentHomeFragment(popupItem) as? MysHomeFragment
    }

    /**
     * Registers a one-shot fragment result listener on [getFragmentManager].
     *
     * When a dialog fragment sets a result under [requestKey], this listener
     * fires [onComplete] and clears itself.
     */
    protected fun setupFragmentResultListener(
        popupItem: DialogItem,
        requestKey: String,
        onComplete: () -> Unit
    ) {
        // The listener and its clear call go to the same manager, so the one-shot removal targets
        // the registration made here.
        getFragmentManager(popupItem).let { fm ->
            fm.setFragmentResultListener(
                requestKey,
                getCurrentHomeFragment(popupItem) ?: popupItem.activity
            ) { _, _ ->
                onComplete()
                // Clearing after the callback means a second result under the same key does not
                // call onComplete again.
                fm.clearFragmentResultListener(requestKey)
            }
        }
    }

    /** Builds a standard result key for a given dialog tag. */
    protected fun getResultKey(dialogTag: String): String {
        // For example, tag "promo" gives "promo_result".
        return "${dialogTag}_result"
    }

    /** Override for preconditions that decide whether the popup should be shown. */
    open fun shouldShow(popupItem: DialogItem): Boolean = true

    /** Implement the actual popup display logic. */
    abstract fun show(popupItem: DialogItem, onComplete: () -> Unit)

    final override fun handle(popupItem: DialogItem, onComplete: () -> Unit) {
        // A skipped popup still reports completion, so the caller never waits on a popup that is
        // not shown.
        if (!shouldShow(popupItem)) {
            onComplete()
            return
        }
        show(popupItem, onComplete)
    }

}
