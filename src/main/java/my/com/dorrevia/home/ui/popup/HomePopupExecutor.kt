/*
 * Routes each queued DialogItem to one of six handler objects according to its DialogType,
 * creating all handlers once with the executor and reusing them for every item. The location
 * handler receives CbhLocationHelper. The scan-pay and universal-search handlers receive the same
 * DialogQueue the executor was built with. The onComplete callback is passed to the chosen handler
 * unchanged, so that handler is what lets the queue move on.
 */
package my.com.dorrevia.home.ui.popup

import my.com.dorrevia.home.fragment.crossbord.CbhLocationHelper
import my.com.dorrevia.home.ui.popup.handler.CrossBorderCoachMarkHandler
import my.com.dorrevia.home.ui.popup.handler.FirstRegisterCoachMarkHandler
import my.com.dorrevia.home.ui.popup.handler.LocationPermissionHandler
import my.com.dorrevia.home.ui.popup.handler.ScanPayCoachMarkHandler
import my.com.dorrevia.home.ui.popup.handler.TngCardCoachMarkHandler
import my.com.dorrevia.home.ui.popup.handler.UniversalSearchCoachMarkHandler
import my.com.dorrevia.home.ui.popup.model.DialogItem
import my.com.dorrevia.home.ui.popup.model.DialogType
import my.com.dorrevia.home.ui.popup.queue.DialogQueue
import my.com.dorrevia.home.ui.popup.queue.PopupExecutor

/**
 * Unified popup executor for the Home module.
 *
 * Delegates to individual handlers based on [DialogType].
 */
class HomePopupExecutor(
    locationHelper: CbhLocationHelper,
    dialogQueue: DialogQueue
) : PopupExecutor {

    // Handler instances
    private val firstRegisterHandler = FirstRegisterCoachMarkHandler()
    private val tngCardHandler = TngCardCoachMarkHandler()
    private val crossBorderHandler = CrossBorderCoachMarkHandler()
    /**
     * This handler and the universal-search handler keep a reference to the DialogQueue, so their
     * work can act on the queue that is currently dispatching to them.
     */
    private val scanPayHandler = ScanPayCoachMarkHandler(dialogQueue)
    private val locationHandler = LocationPermissionHandler(locationHelper)
    private val universalSearchHandler = UniversalSearchCoachMarkHandler(dialogQueue)

    /**
     * This method never calls onComplete itself, so every DialogType needs a branch that hands it
     * to a handler that will.
     */
    override fun executePopup(popupItem: DialogItem, onComplete: () -> Unit) {
        when (popupItem.type) {
            DialogType.HOME_FIRST_REGISTER_COACH_MARK -> {
                firstRegisterHandler.handle(popupItem, onComplete)
            }
            DialogType.HOME_TNG_CARD_COACH_MARK -> {
                tngCardHandler.handle(popupItem, onComplete)
            }
            DialogType.HOME_CROSS_BORDER_COACH_MARK -> {
                crossBorderHandler.handle(popupItem, onComplete)
            }
            DialogType.HOME_SCAN_PAY_COACH_MARK -> {
                scanPayHandler.handle(popupItem, onComplete)
            }
            DialogType.LOCATION_PERMISSION -> {
                locationHandler.handle(popupItem, onComplete)
            }
            DialogType.HOME_UNIVERSAL_SEARCH_COACH_MARK -> {
                universalSearchHandler.handle(popupItem, onComplete)
            }
        }
    }
}
