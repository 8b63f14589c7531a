package my.com.dorrevia.home.api

import androidx.compose.runtime.mutableStateMapOf

/**
 * Tracks whether a popup has been shown in the current app session.
 * Cleared on logout.
 */
object HomePopupShownState {
    const val POPUP_RELOAD_CARDHOLDER_CONFIRM = "POPUP_RELOAD_CARDHOLDER_CONFIRM"

    /**
     * Backed by a Compose state map, so composables reading isShown recompose when a popup is
     * marked. A missing key reads as not shown.
     */
    private val SHOWN_STATE = mutableStateMapOf<String, Boolean>()

    fun isShown(popupName: String): Boolean = SHOWN_STATE[popupName] ?: false

    fun markAsShown(popupName: String) {
        SHOWN_STATE[popupName] = true
    }

    /**
     * Forgets every popup, so each one can show again for the next user.
     */
    fun onLogout() {
        SHOWN_STATE.clear()
    }
}
