/*
 * Reports tracking events for the normal tag-linking page. The page start, camera, activate and
 * tag-label callbacks each send one spm event through the Old variants, using a companion ID.
 * Every callback except the tag-label one also pushes a ct event. Its map carries the module
 * "rfid" and the page name and, for clicks, the button type and name. The checkbox, option, cancel
 * and discard callbacks send no spm ID here; they run the inherited handling first and then push
 * their ct click.
 */
package my.com.dorrevia.transportation.rfid.ui.tag.link.normal

import my.com.dorrevia.transportation.rfid.ui.tag.link.RfidTagLinkTracker

class NormalTracker(page: Any) : RfidTagLinkTracker(page) {
    override fun onPageStart() {
        spmExposeOld(spmId = TNGAPP_RFID_TAG_PAGE)
        // The page view is a named ct event rather than a click, so its map has no clickType or
        // clickName keys.
        ctPushEvent("rfidTagActivatingPageView") {
            it["appModule"] = "rfid"
            it["pageView"] = "rfidTagActivatingPage"
        }
    }

    override fun onClickBtnCamera() {
        spmClickOld(spmId = TNGAPP_RFID_TAG_PAGE_CAMERA_BTN)
        ctPushEventClick {
            it["appModule"] = "rfid"
            it["pageView"] = "rfidTagActivatingPage"
            it["clickType"] = "button"
            it["clickName"] = "scan"
        }
    }

    override fun onClickBtnActivateNow() {
        spmClickOld(spmId = TNGAPP_RFID_TAG_PAGE_ACTIVATE_NOW_BUTTON)
        ctPushEventClick {
            it["appModule"] = "rfid"
            it["pageView"] = "rfidTagActivatingPage"
            it["clickType"] = "button"
            it["clickName"] = "activate"
        }
    }

    override fun onClickLabelRfidTagId(value: String?) {
        // Null and empty input both map to the no-input ID. This callback pushes no ct event.
        if (value.isNullOrEmpty()) {
            spmClickOld(spmId = TNGAPP_RFID_TAG_PAGE_TAG_ID_NO_INPUT)
        } else {
            spmClickOld(spmId = TNGAPP_RFID_TAG_PAGE_TAG_ID_INPUT)
        }
    }

    override fun onClickBtnCheckBox() {
        // The inherited handling runs before the ct click is pushed, so whatever the parent
        // records for the consent checkbox is kept and not replaced.
        super.onClickBtnCheckBox()

        ctPushEventClick {
            it["appModule"] = "rfid"
            it["pageView"] = "rfidTagActivatingPage"
            it["clickType"] = "button"
            it["clickName"] = "consent"
        }
    }

    override fun onClickBtnOption() {
        super.onClickBtnOption()

        ctPushEventClick {
            it["appModule"] = "rfid"
            it["pageView"] = "rfidTagActivatingPage"
            it["clickType"] = "button"
            it["clickName"] = "options"
        }
    }

    override fun onOptionClickBtnCancel() {
        super.onOptionClickBtnCancel()

        ctPushEventClick {
            it["appModule"] = "rfid"
            it["pageView"] = "rfidTagActivatingPage"
            it["clickType"] = "button"
            it["clickName"] = "cancel"
        }
    }

    override fun onOptionClickBtnDiscard() {
        super.onOptionClickBtnDiscard()

        ctPushEventClick {
            it["appModule"] = "rfid"
            it["pageView"] = "rfidTagActivatingPage"
            it["clickType"] = "button"
            it["clickName"] = "discard"
        }
    }

    companion object {
        const val TNGAPP_RFID_TAG_PAGE = "TNGAPP.RFID.TAG_PAGE"
        const val TNGAPP_RFID_TAG_PAGE_CAMERA_BTN = "TNGAPP.RFID.TAG_PAGE.CameraBtn"
        const val TNGAPP_RFID_TAG_PAGE_ACTIVATE_NOW_BUTTON =
            "TNGAPP.RFID.TAG_PAGE.ActivateNowBtn"
        const val TNGAPP_RFID_TAG_PAGE_TAG_ID_NO_INPUT =
            "TNGAPP.RFID.TAG_PAGE.TagIdNoInput"
        /**
         * This is the same ID string as the draft tracker's SPM_TAG_INPUT, so tag-ID input clicks
         * from both pages share one ID.
         */
        const val TNGAPP_RFID_TAG_PAGE_TAG_ID_INPUT =
            "TNGAPP.RFID.TAG_PAGE.TagIdInput"

        const val CT_RFID_ACTIVATING_PAGE = "rfidTagActivatingPage"
    }
}
