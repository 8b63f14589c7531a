/*
 * Hooks a result dialog's analytics into a TerminalResultTracker. The base tracker gets a fixed
 * exposure id, and page-start and primary-button events are passed on to the inner tracker.
 */
package my.com.dorrevia.transportation.rfid.ui.terminal.result

import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.transportation.rfid.ui.terminal.TerminalResultTracker

/**
 * TNGAPP.AMENDMENT.RecoverySuccessScrn.Exposure
 */
internal class ResultSuccessPageTracker(val idType: String? = null, page: Any) :
    AbsImageTipsDialogTracker(page, exposureSpmId = "TNGAPP.AMENDMENT.RecoverySuccessScrn.Exposure") {
    /**
     * Built lazily when the first event is forwarded, with this instance as its argument.
     */
    val tracker: TerminalResultTracker by lazy { TerminalResultTracker(this) }

    override fun onPageStart() {
        tracker.onPageStart()
    }

    override fun onPrimaryBtnClick() {
        tracker.rfidNewTagOrderClick()
    }


}
