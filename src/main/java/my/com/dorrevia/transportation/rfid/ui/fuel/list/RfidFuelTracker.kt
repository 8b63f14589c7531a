/*
 * Reports user actions on the RFID fuel welcome page and list page to two analytics channels. Most
 * handlers send a CT event through ctPushEventClick, filling clickName and pageView, and then send
 * an SPM click or exposure that carries walletMap. A few handlers send to only one channel.
 * walletMap is built once when the tracker is created, so every SPM call reuses the account id
 * read at that moment.
 */
package my.com.dorrevia.transportation.rfid.ui.fuel.list

import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.transportation.common.TransportationPageTracker

class RfidFuelTracker(page: Any) : TransportationPageTracker(page)  {

        companion object {
        // CT 埋点
        const val CT_ACTIVATE_NOW = "activateNow"
        const val CT_LEARN_HOW = "learnHow"
        const val CT_ORDER_NOW = "orderNow"
        const val CT_SHELL_MAIN = "shellMain"
        const val CT_SHELL_RFID_FUELLING = "shellRFIDFueling"
        const val CT_STATIONS = "stations"
        const val CT_VEHICLES = "vehicles"

        // SPM 埋点
        const val TNGAPP_RFID_SHELL_BACK_BTN_CLICK = "TNGAPP.RfidShell.BackBtn.Click"
        const val TNGAPP_RFID_SHELL_MAIN = "TNGAPP.RfidShell.MAIN"
        const val TNGAPP_RFID_SHELL_MAIN_ACTIVATE_BTN  = "TNGAPP.RfidShell.MAIN.ActivateBtn"
        const val TNGAPP_RFID_SHELL_MAIN_LEARN_BTN = "TNGAPP.RfidShell.MAIN.LearnBtn"
        const val TNGAPP_RFID_SHELL_MAIN_PURCHASE_BTN = "TNGAPP.RfidShell.MAIN.PurchaseBtn"
        const val TNGAPP_RFID_SHELL_TAG_LIST_BACK_BTN = "TNGAPP.RfidShell.TAG_LIST.BackBtn"
        const val TNGAPP_RFID_SHELL_TAG_LIST_FAQ = "TNGAPP.RfidShell.TAG_LIST.FAQ"
        const val TNGAPP_RFID_SHELL_TAG_LIST_STATION = "TNGAPP.RfidShell.TAG_LIST.Station"

        // Other
        const val WALLET_ID = "wallet_id"
        const val CLICK_NAME = "clickName"
        const val PAGE_VIEW = "pageView"
    }
        /**
         * This must stay above walletMap because property initializers run in order, and walletMap
         * reads loginStorage while the object is being constructed.
         */
        private val loginStorage = Hummingbird.provide(ILoginStorage::class.java)

        /**
         * This is evaluated only at construction. If the logged-in account changes later, this
         * tracker still sends the old id, so a new tracker is needed to pick up the new one.
         */
        private val walletMap: Map<String, String> = mapOf(WALLET_ID to loginStorage.getAccountId())

        fun onActivateBtnClick() {
            // The lambda fills the CT event's fields: which button was pressed and on which page.
            ctPushEventClick {
                it[CLICK_NAME] = CT_ACTIVATE_NOW

                it[PAGE_VIEW] = CT_SHELL_MAIN
            }

            spmClick(spmId = TNGAPP_RFID_SHELL_MAIN_ACTIVATE_BTN, appData = walletMap)
        }

        fun onLearnBtnClick() {
            ctPushEventClick {
                it[CLICK_NAME] = CT_LEARN_HOW

                it[PAGE_VIEW] = CT_SHELL_MAIN
            }

            spmClick(spmId = TNGAPP_RFID_SHELL_MAIN_LEARN_BTN, appData = walletMap)
        }

        fun onListPageBackBtnClick() {
            spmClick(spmId = TNGAPP_RFID_SHELL_TAG_LIST_BACK_BTN, appData = walletMap)
        }

        fun onListPageFaqClick() {
            spmClick(spmId = TNGAPP_RFID_SHELL_TAG_LIST_FAQ, appData = walletMap)
        }

        fun onOrderBtnClick() {
            ctPushEventClick {
                it[CLICK_NAME] = CT_ORDER_NOW

                it[PAGE_VIEW] = CT_SHELL_MAIN
            }

            spmClick(spmId = TNGAPP_RFID_SHELL_MAIN_PURCHASE_BTN, appData = walletMap)
        }

        /**
         * The station and vehicle handlers tag the page as the fuelling list rather than the
         * welcome page.
         */
        fun onShowStationClick() {
            ctPushEventClick {
                it[CLICK_NAME] = CT_STATIONS

                it[PAGE_VIEW] = CT_SHELL_RFID_FUELLING
            }

            spmClick(spmId = TNGAPP_RFID_SHELL_TAG_LIST_STATION, appData = walletMap)
        }

        /**
         * This handler sends only the CT event; no SPM click is recorded for this button.
         */
        fun onShowVehicleClick() {
            ctPushEventClick {
                it[CLICK_NAME] = CT_VEHICLES

                it[PAGE_VIEW] = CT_SHELL_RFID_FUELLING
            }
        }

        fun onWelcomeBackBtnClick() {
            spmClick(spmId = TNGAPP_RFID_SHELL_BACK_BTN_CLICK, appData = walletMap)
        }

        fun onWelcomePageStart() {
            // Builds the event id by appending View, so shellMain becomes shellMainView.
            val ctEventId = String.format("%sView", CT_SHELL_MAIN)
            ctPushEvent(ctEventId) {
                it[PAGE_VIEW] = CT_SHELL_MAIN
            }
            // This is recorded as an exposure, not a click, because it marks the page being shown.
            spmExpose(spmId = TNGAPP_RFID_SHELL_MAIN, appData = walletMap)
        }
}
