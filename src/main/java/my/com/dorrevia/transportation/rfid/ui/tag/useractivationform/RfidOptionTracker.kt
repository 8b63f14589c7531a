/*
 * Reports exposure and click events for the option view and its pop-up by calling spmExposeOld or
 * spmClickOld from TransportationPageTracker. Each call passes a fixed SPM id per event. The page
 * passed to the constructor goes straight to the base tracker.
 */
package my.com.dorrevia.transportation.rfid.ui.tag.useractivationform

import my.com.dorrevia.transportation.common.TransportationPageTracker

class RfidOptionTracker(page : Any) : TransportationPageTracker(page), IRfidOptionTracker{

    override fun onOptionExpose() {
        spmExposeOld(spmId = SPM_D)
    }

    override fun onOptionClickBtnCancel() {
        spmClickOld(spmId = SPM_D_CANCEL_BTN)
    }

    override fun onOptionClickBtnDiscard() {
        spmClickOld(spmId = SPM_D_DISCARD_BTN)
    }

    override fun onOptionPopExpose() {
        spmExposeOld(spmId = SPM_D_POP)
    }

    override fun onOptionPopClickBtnNo() {
        spmClickOld(spmId = SPM_D_POP_NO_BTN)
    }

    override fun onOptionPopClickBtnYes() {
        spmClickOld(spmId = SPM_D_POP_YES_BTN)
    }

    /**
     * Exposure events use the bare C-level id, and each button id appends a suffix to it. For
     * example, SPM_D_CANCEL_BTN is SPM_C followed by ".CancelBtn", and SPM_D_POP_NO_BTN is
     * SPM_C_POP followed by ".NoBtn".
     */
    companion object {
        private const val SPM_C = "TNGAPP.RFID.OPTION"
        private const val SPM_C_POP = "TNGAPP.RFID.OPTION_POP"
        private const val SPM_D = SPM_C
        private const val SPM_D_CANCEL_BTN = "$SPM_C.CancelBtn"
        private const val SPM_D_DISCARD_BTN = "$SPM_C.DiscardBtn"
        private const val SPM_D_POP = SPM_C_POP
        private const val SPM_D_POP_NO_BTN = "$SPM_C_POP.NoBtn"
        private const val SPM_D_POP_YES_BTN = "$SPM_C_POP.YesBtn"
    }
}
