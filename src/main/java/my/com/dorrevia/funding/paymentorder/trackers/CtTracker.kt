package my.com.dorrevia.funding.paymentorder.trackers

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.ICleverTap

/**
 * The tracker is a constructor default so tests can pass their own ICleverTap.
 */
internal class CtTracker(val tracker: ICleverTap = CleverTapTracker) {

    fun addNewCardClick() {
        tracker.clickEvent {
            this["appModule"] = "settings"
            this["pageView"] = "paymentOrder"
            this["clickType"] = "button"
            this["clickName"] = "addNewCard"
        }
    }

    fun goCreditUpgradeClick() {
        tracker.clickEvent {
            this["appModule"] = "settings"
            this["pageView"] = "paymentOrder"
            this["clickType"] = "button"
            this["clickName"] = "revolvingCreditUpgradeNow"
        }
    }

    fun invalidCardPopup() {
        pushEvent("view") {
            this["appModule"] = "settings"
            this["pageView"] = "paymentOrderInvalidCardPopUp"
        }
    }

    fun invalidCardPopupRemoveClick() {
        tracker.clickEvent {
            this["appModule"] = "settings"
            this["pageView"] = "paymentOrderInvalidCardPopUp"
            this["clickType"] = "button"
            this["clickName"] = "removeCard"
        }
    }

    fun leavePopup() {
        pushEvent("view") {
            this["appModule"] = "settings"
            this["pageView"] = "paymentOrderLeavePopUp"
        }
    }

    fun leavePopupYesClick() {
        tracker.clickEvent {
            this["appModule"] = "settings"
            this["pageView"] = "paymentOrderLeavePopUp"
            this["clickType"] = "button"
            // This key has a trailing space, unlike the other clickName keys, so any report
            // filtering on "clickName" will not match this event.
            this["clickName "] = "yes"
        }
    }

    fun onPageStart() {
        pushEvent("view") {
            this["appModule"] = "settings"
            this["pageView"] = "paymentOrder"
        }
    }

    /**
     * Views go through push with an explicit tag, while clicks use clickEvent; the block fills a
     * fresh map on each call.
     */
    private fun pushEvent(tag: String, block: HashMap<String, Any>.() -> Unit) {
        val map = HashMap<String, Any>()
        block(map)
        tracker.push(tag, map)
    }

    fun saveClick(orders: List<String>) {
        tracker.clickEvent {
            this["appModule"] = "settings"
            this["pageView"] = "paymentOrder"
            this["clickType"] = "button"
            this["clickName"] = "saveChanges"
            // Keys are one-based, so orders ["eWallet", "GO+"] give order1=eWallet and order2=GO+.
            orders.forEachIndexed {i, s ->
                this["order${i+1}"] = s
            }
        }
    }
}
