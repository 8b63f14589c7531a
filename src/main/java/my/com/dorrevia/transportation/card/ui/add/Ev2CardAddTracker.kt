/*
 * Records analytics for the add-card page and its three dialogs: eKYC, link-card failure and NFC
 * scan. Each public method pairs two inherited calls. A show method calls ctPushEvent and then
 * spmExpose, while a click method calls ctPushEventClick and then spmClick. The ct calls carry a
 * view name and, for clicks, a click name from the companion constants. The spm calls carry the
 * matching "TNGAPP.TNGCARD..." id. No state is kept, so the methods can be called in any order,
 * and as often as the screen reports the event.
 */
package my.com.dorrevia.transportation.card.ui.add

import my.com.dorrevia.transportation.common.TransportationPageTracker

/**
 * @description: add card tracker
 */
class Ev2CardAddTracker(page: Any) : TransportationPageTracker(page) {

    /**
     * The constants come in groups, one for the page and one for each dialog. A group has a
     * page-level id for spmExpose, one id per button for spmClick, and a view name that is passed
     * both as the ctPushEvent key and as "pageView".
     */
    companion object {
        private const val CT_TNG_CARD = "tngCard"

        // add card
        private const val TNG_APP_TNG_CARD_ADD_CARD = "TNGAPP.TNGCARD.ADDCARD"
        private const val TNG_APP_TNG_CARD_ADD_CARD_BACK_BTN = "TNGAPP.TNGCARD.ADDCARD.BackBtn"
        private const val TNG_APP_TNG_CARD_ADD_CARD_ADD_BTN = "TNGAPP.TNGCARD.ADDCARD.NextBtn"
        private const val TNG_APP_TNG_CARD_ADD_CARD_SCAN_BTN = "TNGAPP.TNGCARD.ADDCARD.ScanBtn"
        private const val CT_ADD_CARD_VIEW = "addCardView"

        // ekyc dialog
        private const val TNG_APP_TNG_CARD_KYC = "TNGAPP.TNGCARD.KYC"
        private const val TNG_APP_TNG_CARD_KYC_COMPLETE_BTN = "TNGAPP.TNGCARD.KYC.CompleteBtn"
        private const val TNG_APP_TNG_CARD_KYC_CANCEL_BTN = "TNGAPP.TNGCARD.KYC.CancelBtn"
        private const val CT_KYC_VIEW = "kycView"

        // link card fail dialog
        private const val TNG_APP_TNG_CARD_LINK_CARD_FAIL = "TNGAPP.TNGCARD.LINKCARDFAIL"
        private const val TNG_APP_TNG_CARD_LINK_CARD_FAIL_NEXT_BTN = "TNGAPP.TNGCARD.LINKCARDFAIL.NextBtn"
        private const val CT_LINK_CARD_FAIL_VIEW = "linkCardFailView"

        // use nfc dialog
        private const val TNG_APP_TNG_CARD_NEW_NFC_SCAN = "TNGAPP.TNGCARD.NEWNFCSCAN"
        private const val TNG_APP_TNG_CARD_NEW_NFC_SCAN_CANCEL_BTN = "TNGAPP.TNGCARD.NEWNFCSCAN.CancelBtn"
        private const val TNG_APP_TNG_CARD_NEW_NFC_SCAN_SCAN_BTN = "TNGAPP.TNGCARD.NEWNFCSCAN.ScanBtn"
        private const val CT_NEW_NFC_SCAN_VIEW = "newNfcScanView"

        /**
         * These click names are shared across groups: CT_NEXT is used on the add page and the
         * link-fail dialog, CT_SCAN on the add page and the NFC dialog, and CT_CANCEL on the eKYC
         * and NFC dialogs. Only pageView tells those clicks apart.
         */
        private const val CT_CANCEL = "cancel"
        private const val CT_COMPLETE = "complete"
        private const val CT_NEXT = "next"
        private const val CT_SCAN = "scan"
    }

    /**
     * 点击左上角关闭按钮
     */
    fun onAddCardBackBtnClick() {
        // This is the only click handler that sends no ctPushEventClick. The back button is
        // recorded through spmClick alone.
        spmClick(
            spmId = TNG_APP_TNG_CARD_ADD_CARD_BACK_BTN
        )
    }

    /**
     * 点击点击next按钮
     */
    fun onAddCardBtnClick(map: Map<String, String>, referralCode: String?) {
        // The ct event is pushed before the spm call, the same order every click method here uses.
        ctPushEventClick {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", CT_ADD_CARD_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_NEXT)
            // A null referral code is sent as an empty string, so the "referralCode" key is
            // present on every Next click.
            it.put("referralCode", referralCode ?: "")
        }

        // The caller's map goes out as appData. This is the only spm call in the file that carries
        // caller-supplied data.
        spmClick(
            spmId = TNG_APP_TNG_CARD_ADD_CARD_ADD_BTN,
            appData = map
        )
    }

    /**
     * 点击scan按钮
     */
    fun onAddCardScanBtnClick() {
        ctPushEventClick {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", CT_ADD_CARD_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_SCAN)
        }

        spmClick(
            spmId = TNG_APP_TNG_CARD_ADD_CARD_SCAN_BTN,
        )
    }

    /**
     * ekyc 弹窗显示
     */
    fun onAddCardEkycDialogShow() {
        // Show events pass the view name twice: as the ctPushEvent argument and as "pageView".
        ctPushEvent(CT_KYC_VIEW) {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", CT_KYC_VIEW)
        }

        // Exposure uses the dialog's page-level id, not a button id.
        spmExpose(
            spmId = TNG_APP_TNG_CARD_KYC,
        )
    }

    /**
     * ekyc complete
     */
    fun onAddCardEkycCompleteBtnClick() {
        ctPushEventClick {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", CT_KYC_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_COMPLETE)
        }

        spmClick(
            spmId = TNG_APP_TNG_CARD_KYC_COMPLETE_BTN,
        )
    }

    /**
     * ekyc 取消
     */
    fun onAddCardEkycCancelBtnClick() {
        ctPushEventClick {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", CT_KYC_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_CANCEL)
        }

        spmClick(
            spmId = TNG_APP_TNG_CARD_KYC_CANCEL_BTN,
        )
    }

    /**
     * limit dialog
     */
    fun onAddCardLimitDialogShow() {
        // The "limit" dialog is recorded under the link-card-fail names, CT_LINK_CARD_FAIL_VIEW
        // and TNG_APP_TNG_CARD_LINK_CARD_FAIL.
        ctPushEvent(CT_LINK_CARD_FAIL_VIEW) {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", CT_LINK_CARD_FAIL_VIEW)
        }

        spmExpose(
            spmId = TNG_APP_TNG_CARD_LINK_CARD_FAIL,
        )
    }

    /**
     * limit dialog next btn
     */
    fun onAddCardLimitDialogNextBtnClick() {
        ctPushEventClick {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", CT_LINK_CARD_FAIL_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_NEXT)
        }

        spmClick(
            spmId = TNG_APP_TNG_CARD_LINK_CARD_FAIL_NEXT_BTN,
        )
    }

    /**
     * use nfc dialog
     */
    fun onAddCardUseNfcDialogShow() {
        ctPushEvent(CT_NEW_NFC_SCAN_VIEW) {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", CT_NEW_NFC_SCAN_VIEW)
        }

        spmExpose(
            spmId = TNG_APP_TNG_CARD_NEW_NFC_SCAN,
        )
    }

    /**
     * use nfc now btn
     */
    fun onAddCardUseNfcScanNowBtnClick() {
        ctPushEventClick {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", CT_NEW_NFC_SCAN_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_SCAN)
        }

        spmClick(
            spmId = TNG_APP_TNG_CARD_NEW_NFC_SCAN_SCAN_BTN,
        )
    }

    /**
     * use nfc cancel
     */
    fun onAddCardUseNfcCancelBtnClick() {
        ctPushEventClick {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", CT_NEW_NFC_SCAN_VIEW)
            it.put("clickType", "button")
            it.put("clickName", CT_CANCEL)
        }

        spmClick(
            spmId = TNG_APP_TNG_CARD_NEW_NFC_SCAN_CANCEL_BTN,
        )
    }

    /**
     * add card view show
     */
    fun onAddCardPageShow() {
        // This page show uses the same pattern as the dialog shows, with CT_ADD_CARD_VIEW and the
        // page id TNG_APP_TNG_CARD_ADD_CARD.
        ctPushEvent(CT_ADD_CARD_VIEW) {
            it.put("appModule", CT_TNG_CARD)
            it.put("pageView", CT_ADD_CARD_VIEW)
        }

        spmExpose(
            spmId = TNG_APP_TNG_CARD_ADD_CARD,
        )
    }

}
