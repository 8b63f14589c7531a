/*
 * Reports tracking events for the draft variant of the tag-linking page. Each overridden page or
 * click callback sends exactly one spm exposure or click, using a fixed ID from the top-level
 * constants below.
 */
package my.com.dorrevia.transportation.rfid.ui.tag.link.draft

import my.com.dorrevia.transportation.rfid.ui.tag.link.RfidTagLinkTracker

class DraftTracker(page: Any) : RfidTagLinkTracker(page) {
    override fun onPageStart() {
        spmExpose(spmId = SPM_EXPOSURE)
    }

    override fun onClickBtnCamera() {
        spmClick(spmId = SPM_SCAN)
    }

    override fun onClickLabelRfidTagId(value: String?) {
        // A null or empty tag ID both count as no input, so either one logs the no-input click.
        if (value.isNullOrEmpty()) {
            spmClick(spmId = SPM_TAG_NO_INPUT)
        } else {
            spmClick(spmId = SPM_TAG_INPUT)
        }
    }

    override fun onClickBtnActivateNow() {
        spmClick(spmId = SPM_ACTIVATE_NOW)
    }
}

const val SPM_EXPOSURE = "TNGAPP.RFID.TAG_NUMBER_DRAFT"
const val SPM_ACTIVATE_NOW = "TNGAPP.RFID.TAG_NUMBER_DRAFT.ActivateNow"
const val SPM_SCAN = "TNGAPP.RFID.TAG_NUMBER_DRAFT.Scan"
const val SPM_TAG_NO_INPUT = "TNGAPP.RFID.TAG_NUMBER_DRAFT.TagNoInput"
const val SPM_TAG_INPUT = "TNGAPP.RFID.TAG_PAGE.TagIdInput"
