/*
 * Reports analytics for the PayDirect page. Page start sends a view event plus an SPM exposure,
 * and a toggle tap sends a click event plus an SPM click; both are tagged with the same app module
 * and page view values.
 */
package my.com.dorrevia.transportation.paydirect.ui

import my.com.dorrevia.transportation.common.TransportationPageTracker

class PayDirectTracker(page: Any) : TransportationPageTracker(page) {

    companion object {
        const val CT_TNG_CARD = "tngCard"
        const val CT_PAYDIRECT = "payDirect"
        const val CT_PAYDIRECT_TOGGLE = "payDirectToggle"
        
        const val SPM_PAYDIRECT_PAGE = "TNGAPP.TNGCARD.PAYDIRECT"
        const val SPM_PAYDIRECT_PAGE_TOGGLE_BTN = "TNGAPP.TNGCARD.PAYDIRECT.ToggleBtn"
    }

    /**
     * CT Event: payDirectView
     * SPM: TNGAPP.TNGCARD.PAYDIRECT
     */
    override fun onPageStart() {
        // The tag is built from CT_PAYDIRECT, so renaming that constant changes both the event tag
        // and the pageView value.
        ctPushEvent(tag = String.format("%sView", CT_PAYDIRECT)) {
            it["appModule"] = CT_TNG_CARD
            it["pageView"] = CT_PAYDIRECT
        }
        spmExpose(
            spmId = SPM_PAYDIRECT_PAGE
        )
    }

    /**
     * CT click: payDirectToggle
     * SPM: TNGAPP.TNGCARD.PAYDIRECT.ToggleBtn
     */
    fun onToggleClick() {
        ctPushEventClick {
            it["appModule"] = CT_TNG_CARD
            it["pageView"] = CT_PAYDIRECT
            it["clickType"] = "button"
            it["clickName"] = CT_PAYDIRECT_TOGGLE
        }
        spmClick(
            spmId = SPM_PAYDIRECT_PAGE_TOGGLE_BTN
        )
    }
}
