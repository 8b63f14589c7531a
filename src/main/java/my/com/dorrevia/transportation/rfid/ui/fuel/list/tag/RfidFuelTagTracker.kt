/*
 * Reports analytics for the RFID fuel tag list page through two channels: pushed events carrying a
 * pageView field, and SPM exposure or click ids. Every event sets the same pageView constant. The
 * tag-select and learn clicks also add a clickName. The wallet map used by the learn click is
 * built once, when the tracker is constructed, from the account id in login storage.
 */
package my.com.dorrevia.transportation.rfid.ui.fuel.list.tag

import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.transportation.common.TransportationPageTracker

/**
 * RFID fuel tag list page tracker
 */
class RfidFuelTagTracker(page: Any) : TransportationPageTracker(page) {
    override fun onPageStart() {
        // Appends View to the page constant, giving the event name shellRFIDFuelingView.
        val pageView = String.format("%sView", CT_SHELL_RFID_FUELLING)
        ctPushEvent(pageView) {
            it["pageView"] = CT_SHELL_RFID_FUELLING
        }
        spmExpose(spmId = TNGAPP_RFID_SHELL_TAG_LIST)
    }

    /**
     * track coach mark pop up
     */
    fun onCoachMarkPopUp() {
        ctPushEventPopUp {
            it["pageView"] = CT_SHELL_RFID_FUELLING
        }
    }

    /**
     * track select tag
     */
    fun onTagSelectClick(isActive: Boolean) {
        // An active tag is logged as enabling fuelling and an inactive one as managing it. The SPM
        // click id is the same in both cases.
        if (isActive) ctPushEventClick {
            it["clickName"] = CT_ENABLE_FUELLING
            it["pageView"] = CT_SHELL_RFID_FUELLING
        } else ctPushEventClick {
            it["clickName"] = CT_MANAGE_FUELLING
            it["pageView"] = CT_SHELL_RFID_FUELLING
        }
        spmClick(spmId = TNGAPP_RFID_SHELL_TAG_LIST_RFID_SELECT)
    }

    /**
     * track learn how to fuel
     */
    fun onLearnBtnClick() {
        ctPushEventClick {
            it["clickName"] = CT_HOW_TO_PUMP_FUEL
            it["pageView"] = CT_SHELL_RFID_FUELLING
        }
        // This is the only event here that attaches the wallet id as app data.
        spmClick(spmId = TNGAPP_RFID_SHELL_TAG_LIST_LEARN, appData = walletMap)
    }

    companion object {
        const val CT_SHELL_RFID_FUELLING = "shellRFIDFueling"

        // ct
        const val CT_ENABLE_FUELLING = "enableFueling"
        const val CT_MANAGE_FUELLING = "manageFueling"
        const val CT_HOW_TO_PUMP_FUEL = "howToPumpFuel"

        //spm
        const val TNGAPP_RFID_SHELL_TAG_LIST = "TNGAPP.RfidShell.TAG_LIST"
        const val TNGAPP_RFID_SHELL_TAG_LIST_RFID_SELECT = "TNGAPP.RfidShell.TAG_LIST.RfidSelect"
        const val TNGAPP_RFID_SHELL_TAG_LIST_LEARN = "TNGAPP.RfidShell.TAG_LIST.Learn"

        const val WALLET_ID = "wallet_id"
    }

    // spm
    private val loginStorage: ILoginStorage = Hummingbird.provide(ILoginStorage::class.java)
    /**
     * Read once at construction, so it holds the account id as it was when the tracker was
     * created.
     */
    private val walletMap = mapOf(WALLET_ID to loginStorage.getAccountId())
}
