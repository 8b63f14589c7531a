package my.com.dorrevia.home.ui.popup.handler.interface_

import my.com.dorrevia.home.ui.popup.model.DialogItem

/**
 * Handler for popup/dialog displays.
 *
 * When a popup is dismissed, call [onComplete] to notify the caller.
 */
interface PopupHandler {

    /**
     * Implementations must call onComplete exactly once per handle call, including when nothing is
     * shown.
     */
    fun handle(popupItem: DialogItem, onComplete: () -> Unit)
}
