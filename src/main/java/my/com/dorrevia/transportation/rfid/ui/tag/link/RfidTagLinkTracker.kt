/*
 * Records click analytics for the RFID tag page. The fixed buttons send spmClickOld with the page
 * ids defined below. Camera, tag-ID label and activate-now are left abstract for subclasses.
 * Option-tracking calls are delegated to an IRfidOptionTracker, which by default is a
 * RfidOptionTracker for the same page.
 */
package my.com.dorrevia.transportation.rfid.ui.tag.link

import my.com.dorrevia.transportation.common.TransportationPageTracker
import my.com.dorrevia.transportation.rfid.ui.tag.useractivationform.IRfidOptionTracker
import my.com.dorrevia.transportation.rfid.ui.tag.useractivationform.RfidOptionTracker

/**
 * The same page goes to both the page tracker and the default option tracker, so their events
 * share one page.
 */
abstract class RfidTagLinkTracker(
        page: Any,
        private val rfidOptionTracker: IRfidOptionTracker = RfidOptionTracker(page)
) : TransportationPageTracker(page),
    IRfidOptionTracker by rfidOptionTracker {

    /**
     * Checkbox and option are open so they can be overridden; terms, privacy and back are final.
     */
    open fun onClickBtnCheckBox() {
        spmClickOld(spmId = TNGAPP_RFID_TAG_PAGE_CHECKBOX_BTN)
    }

    abstract fun onClickBtnCamera()

    fun onClickBtnTnc() {
        spmClickOld(spmId = TNGAPP_RFID_TAG_PAGE_TNC_BTN)
    }

    fun onClickBtnPrivacyPolicy() {
        spmClickOld(spmId = TNGAPP_RFID_TAG_PAGE_PRIVACY_POLICY_BTN)
    }

    open fun onClickBtnOption() {
        spmClickOld(spmId = TNGAPP_RFID_TAG_PAGE_OPTION_BTN)
    }

    fun onClickBtnBack() {
        spmClickOld(spmId = TNGAPP_RFID_TAG_PAGE_BACK_BTN)
    }

    abstract fun onClickLabelRfidTagId(value: String?)

    abstract fun onClickBtnActivateNow()

}

/**
 * These are the event ids used by the buttons above; changing a value renames the event that is
 * reported.
 */
const val TNGAPP_RFID_TAG_PAGE_CHECKBOX_BTN = "TNGAPP.RFID.TAG_PAGE.CheckBoxBtn"
const val TNGAPP_RFID_TAG_PAGE_TNC_BTN = "TNGAPP.RFID.TAG_PAGE.TncBtn"
const val TNGAPP_RFID_TAG_PAGE_PRIVACY_POLICY_BTN = "TNGAPP.RFID.TAG_PAGE.PrivacyPolicyBtn"
const val TNGAPP_RFID_TAG_PAGE_OPTION_BTN = "TNGAPP.RFID.TAG_PAGE.OptionBtn"
const val TNGAPP_RFID_TAG_PAGE_BACK_BTN = "TNGAPP.RFID.TAG_PAGE.BackBtn"
