/*
 * Sends the payment order page's view and click events to an ICleverTap tracker, CleverTapTracker
 * by default. Click events go through the tracker's clickEvent, whose lambda fills keys on the
 * object it is handed. View events are built locally by pushEvent and sent with push under the
 * "view" tag. Every event names the settings module and a page view, and clicks also set a button
 * click type and a click name.
 */
package my.com.dorrevia.funding.paymentorder.trackers

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.ICleverTap

/**
 * Passing another ICleverTap here replaces the default CleverTapTracker for every event below.
 */
internal class CtTracker(val tracker: ICleverTap = CleverTapTracker) {

    fun addNewCardClick() {
        tracker.clickEvent {
            it["appModule"] = "settings"
            it["pageView"] = "paymentOrder"
            it["clickType"] = "button"
            it["clickName"] = "addNewCard"
        }
    }

    fun goCreditUpgradeClick() {
        tracker.clickEvent {
            it["appModule"] = "settings"
            it["pageView"] = "paymentOrder"
            it["clickType"] = "button"
            it["clickName"] = "revolvingCreditUpgradeNow"
        }
    }

    fun invalidCardPopup() {
        pushEvent("view") {
            it["appModule"] = "settings"
            it["pageView"] = "paymentOrderInvalidCardPopUp"
        }
    }

    fun invalidCardPopupRemoveClick() {
        tracker.clickEvent {
            it["appModule"] = "settings"
            it["pageView"] = "paymentOrderInvalidCardPopUp"
            it["clickType"] = "button"
            it["clickName"] = "removeCard"
        }
    }

    fun leavePopup() {
        pushEvent("view") {
            it["appModule"] = "settings"
            it["pageView"] = "paymentOrderLeavePopUp"
        }
    }

    fun leavePopupYesClick() {
        tracker.clickEvent {
            it["appModule"] = "settings"
            it["pageView"] = "paymentOrderLeavePopUp"
            it["clickType"] = "button"
            // This key matches the other clickName keys, so any report
            // filtering on "clickName" will match this event.
            it["clickName"] = "yes"
        }
    }

    fun onPageStart() {
        pushEvent("view") {
            it["appModule"] = "settings"
            it["pageView"] = "paymentOrder"
        }
    }

    /**
     * Builds a fresh map on each call, lets block fill it, then hands the tag and map to push, so
     * nothing carries over between events.
     */
    private fun pushEvent(tag: String, block: (HashMap<String, Any>) -> Unit) {
        val map = HashMap<String, Any>()
        block(map)
        tracker.push(tag, map)
    }

    fun saveClick(orders: List<String>) {
        tracker.clickEvent {
            it["appModule"] = "settings"
            it["pageView"] = "paymentOrder"
            it["clickType"] = "button"
            it["clickName"] = "saveChanges"
            // Adds one key per entry, numbered from 1 in list order with a lowercase prefix:
            // ["eWallet", "GO+"] gives order1 = eWallet and order2 = GO+. An empty list adds no
            // order keys.
            orders.forEachIndexed {i, s ->
                it["order${i+1}"] = s
            }
        }
    }
}
