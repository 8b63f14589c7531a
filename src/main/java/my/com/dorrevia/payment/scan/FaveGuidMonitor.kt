/*
 * Reports the dialog's exposure and button clicks on two channels: EventTrack spm events tied to
 * the page object, and CleverTapTracker events built from FaveBottomSheetDialog's constants. The
 * base tracker receives the page and a parent spm id. Every override except the primary click
 * calls into the base first, then adds its own reports.
 */
package my.com.dorrevia.payment.scan

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker

class FaveGuidMonitor(page: Any) : AbsImageTipsDialogTracker(page, null, "TNGAPP.HOME.SCAN") {

    override fun onPageStart() {
        super.onPageStart()
        updateCTEvent(
            FaveBottomSheetDialog.CT_EXPOSE_EVENT_NAME, mapOf(
                Pair("appModule", FaveBottomSheetDialog.CT_MODEL_VALUE),
                Pair("pageView", FaveBottomSheetDialog.CT_PAGE_VIEW_VALUE)
            )
        )
    }

    override fun onPrimaryBtnClick() {
        // The spm click is sent only when the base holds a page; the CleverTap push below is sent
        // regardless.
        page?.let {
            val map = HashMap<String, String>()
            map[FAVE_MINI_ID] = FaveBottomSheetDialog.CT_CLICK_NOW_NAME_VALUE
            EventTrack.spmClick(EventReportItem(it, FAVE_BTN_AGREE, null, map, null, null))
        }
        updateCTEvent(
            "click", mapOf(
                Pair("appModule", FaveBottomSheetDialog.CT_MODEL_VALUE),
                Pair("pageView", FaveBottomSheetDialog.CT_PAGE_VIEW_VALUE),
                Pair("clickType", "button"),
                Pair("clickName", FaveBottomSheetDialog.CT_CLICK_LATER_NAME_VALUE)
            )
        )
    }

    override fun onSecondaryBtnClick() {
        super.onSecondaryBtnClick()
        page?.let {
            EventTrack.spmClick(EventReportItem(it, FAVE_BTN_CANCEL, null, null, null, null))
        }
        updateCTEvent(
            "click", mapOf(
                Pair("appModule", FaveBottomSheetDialog.CT_MODEL_VALUE),
                Pair("pageView", FaveBottomSheetDialog.CT_PAGE_VIEW_VALUE),
                Pair("clickType", "button"),
                Pair("clickName", FaveBottomSheetDialog.CT_CLICK_NOW_NAME_VALUE)
            )
        )
    }

    /**
     * Single funnel for CleverTapTracker pushes; callers pass in the shared appModule and pageView
     * attributes.
     */
    private fun updateCTEvent(event: String, attrib: Map<String, String>) {
        CleverTapTracker.push(event, attrib)
    }

    companion object SpmId {

        /**
         * Attribute key for the primary-click spm event; the two ids below are the spm ids for
         * each button.
         */
        internal const val FAVE_MINI_ID = "miniprogramID"

        internal const val FAVE_BTN_AGREE = "TNGAPP.HOME.SCAN.Mini"
        internal const val FAVE_BTN_CANCEL = "TNGAPP.HOME.SCAN.NoThksBtn"
    }
}
