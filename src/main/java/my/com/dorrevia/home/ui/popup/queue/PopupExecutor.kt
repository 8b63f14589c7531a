/*
 * Shows one dialog item; it must call onComplete when the dialog closes.
 */
package my.com.dorrevia.home.ui.popup.queue

import my.com.dorrevia.home.ui.popup.model.DialogItem

interface PopupExecutor {
    fun executePopup(popupItem: DialogItem, onComplete: () -> Unit)
}
