/*
 * Records analytics for the RFID screens. Each handler reports one UI event through a spm call, a
 * ct event, or both. A ct event always carries appModule "rfid" and a pageView, and a click also
 * carries clickType and clickName. The class keeps no state beyond the page given to the base
 * constructor. The order of the two calls differs from handler to handler and does not depend on
 * the inputs.
 */
package my.com.dorrevia.transportation.rfid.ui.list

import my.com.dorrevia.common.aliservice.cdp.CdpClickTracker
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.transportation.common.TransportationPageTracker

class RfidListTracker : TransportationPageTracker {

    /**
     * Identifiers shared by the handlers. The TNGAPP_ values are spm ids used with the
     * spmExposeOld and spmClickOld variants. The CT_ values fill the appModule and pageView
     * entries of ct events. Other handlers pass literal spm ids to spmExpose and spmClick instead.
     */
    companion object {
        const val TNGAPP_RFID_MAIN = "TNGAPP.RFID.MAIN"
        const val TNGAPP_RFID_MAIN_ACTIVATEBTN = "TNGAPP.RFID.MAIN.ActivateBtn"
        const val TNGAPP_RFID_MAIN_BACKBTN = "TNGAPP.RFID.MAIN.BackBtn"
        const val TNGAPP_RFID_MAIN_DRAFTPAGE = "TNGAPP.RFID.MAIN.DraftPage"
        const val TNGAPP_RFID_MAIN_ORDER_BTN = "TNGAPP.RFID.MAIN.OrderBtn"

        const val TNGAPP_RFID_ORDER_LIST = "TNGAPP.RFID.ORDER_LIST"
        const val TNGAPP_RFID_ORDER_LIST_TAG_TAB = "TNGAPP.RFID.ORDER_LIST.TagTab"
        const val TNGAPP_RFID_ORDER_LIST_ORDER_TAB = "TNGAPP.RFID.ORDER_LIST.OrderTab"
        const val TNGAPP_RFID_ORDER_LIST_SELECT_ORDER_BTN = "TNGAPP.RFID.ORDER_LIST.SelectOrderBtn"

        const val CT_RFID = "rfid"
        const val CT_RFID_MAIN = "rfidMain"
        /**
         * pageView for handlers reporting from the non-RFID-user page, as opposed to CT_RFID_MAIN.
         */
        const val CT_RFID_NON_USER_PAGE = "rfidNonUserPage"
    }

    /**
     * The page is handed to the base class constructor. onBannerClick later reads `page` for the
     * CDP call.
     */
    constructor(page: Any) : super(page)

    /**
     * Pushes the same rfidMainView ct event as onMAINExposure and uses the same spm id string, but
     * through spmExposeOld rather than spmExpose. If both run for one view, rfidMainView is pushed
     * twice.
     */
    override fun onPageStart() {
        ctPushEvent("rfidMainView") {
            it["appModule"] = CT_RFID
            it["pageView"] = CT_RFID_MAIN
        }

        spmExposeOld(spmId = TNGAPP_RFID_MAIN)
    }

    fun onActivateBtnClick() {
        ctPushEventClick {
            it["appModule"] = CT_RFID
            it["pageView"] = CT_RFID_MAIN
            it["clickType"] = "button"
            it["clickName"] = "rfidTagActivate"
        }
        spmClickOld(spmId = TNGAPP_RFID_MAIN_ACTIVATEBTN)
    }

    /**
     * Reports only a spm click. No ct event is pushed for the back button.
     */
    fun onBackBtnClick() {
        spmClickOld(spmId = TNGAPP_RFID_MAIN_BACKBTN)
    }

    fun onDraftPageClick() {
        spmClickOld(spmId = TNGAPP_RFID_MAIN_DRAFTPAGE)

        ctPushEventClick {
            it["appModule"] = CT_RFID
            it["pageView"] = CT_RFID_MAIN
            it["clickType"] = "button"
            it["clickName"] = "rfidTagContinueActivate"
        }
    }

    /**
     * Reports under pageView rfidMain, unlike onOrderRfidTagClick, which reports a similar order
     * action under the non-user page.
     */
    fun onOrderBtnClick() {
        LogUtils.d("onOrderBtnClick")
        ctPushEventClick {
            it["appModule"] = CT_RFID
            it["pageView"] = CT_RFID_MAIN
            it["clickType"] = "button"
            it["clickName"] = "rfidTagOrder"
        }
        spmClickOld(spmId = TNGAPP_RFID_MAIN_ORDER_BTN)
    }

    fun onOrderRfidTagClick() {
        LogUtils.d("onOrderRfidTagClick")
        spmClick(spmId = "TNGAPP.RFID.NonRfidUser.OrderRfidTag")

        ctPushEventClick {
            it["appModule"] = CT_RFID
            it["pageView"] = CT_RFID_NON_USER_PAGE
            it["clickType"] = "button"
            it["clickName"] = "rfidOrderTag"
        }
    }

    // pageView - rfidMain
    fun onMAINExposure() {
        spmExpose(spmId = "TNGAPP.RFID.MAIN")

        ctPushEvent("rfidMainView") {
            it["appModule"] = CT_RFID
            it["pageView"] = CT_RFID_MAIN
        }
    }

    // pageView - rfidNonUserPage
    fun onNonRfidUserExposure() {
        spmExpose(spmId = "TNGAPP.RFID.NonRfidUser")

        ctPushEvent("rfidNonUserPageView") {
            it["appModule"] = CT_RFID
            it["pageView"] = CT_RFID_NON_USER_PAGE
        }
    }

    /**
     * onKVClick, onSRClick and onNRClick differ only in the spm id suffix and in clickName. Each
     * reports under the non-user pageView.
     */
    fun onKVClick() {
        spmClick(spmId = "TNGAPP.RFID.NonRfidUser.Highways.KV")

        ctPushEventClick {
            it["appModule"] = CT_RFID
            it["pageView"] = CT_RFID_NON_USER_PAGE
            it["clickType"] = "button"
            it["clickName"] = "rfidHighwaysKV"
        }
    }

    fun onSRClick() {
        spmClick(spmId = "TNGAPP.RFID.NonRfidUser.Highways.SR")

        ctPushEventClick {
            it["appModule"] = CT_RFID
            it["pageView"] = CT_RFID_NON_USER_PAGE
            it["clickType"] = "button"
            it["clickName"] = "rfidHighwaysSR"
        }
    }

    fun onNRClick() {
        spmClick(spmId = "TNGAPP.RFID.NonRfidUser.Highways.NR")

        ctPushEventClick {
            it["appModule"] = CT_RFID
            it["pageView"] = CT_RFID_NON_USER_PAGE
            it["clickType"] = "button"
            it["clickName"] = "rfidHighwaysNR"
        }
    }

    fun onFAQClick() {
        spmClick(spmId = "TNGAPP.RFID.NonRfidUser.FAQ")

        ctPushEventClick {
            it["appModule"] = CT_RFID
            it["pageView"] = CT_RFID_NON_USER_PAGE
            it["clickType"] = "button"
            it["clickName"] = "rfidFaq"
        }
    }

    /**
     * The order-list handlers below report spm events only, using the "Old" variants. None of them
     * pushes a ct event.
     */
    fun onOrderListExpose() {
        spmExposeOld(spmId = TNGAPP_RFID_ORDER_LIST)
    }

    fun onOrderListTagTabClick() {
        spmClickOld(spmId = TNGAPP_RFID_ORDER_LIST_TAG_TAB)
    }

    fun onOrderListOrderTabClick() {
        spmClickOld(spmId = TNGAPP_RFID_ORDER_LIST_ORDER_TAB)
    }

    /**
     * onMyTukarCtaBannerClick and onMyTukarDisclaimerClick push ct clicks only, with no spm call.
     */
    fun onMyTukarCtaBannerClick() {
        ctPushEventClick {
            it["appModule"] = CT_RFID
            it["pageView"] = CT_RFID_MAIN
            it["clickType"] = "button"
            it["clickName"] = "rfidCarInspection"
        }
    }

    fun onMyTukarDisclaimerClick() {
        ctPushEventClick {
            it["appModule"] = CT_RFID
            it["pageView"] = CT_RFID_MAIN
            it["clickType"] = "button"
            it["clickName"] = "rfidDisclaimer"
        }
    }

    fun onTerminateBtnClick() {
        spmClick(spmId = "TNGAPP.RFID.MAIN.TerminateBtn")

        ctPushEventClick {
            it["appModule"] = CT_RFID
            it["pageView"] = CT_RFID_MAIN
            it["clickType"] = "button"
            it["clickName"] = "rfidTagTerminate"
        }
    }

    /**
     * This is the only handler that forwards caller-supplied parameters. The map is passed
     * unchanged to spmClickOld with the select-order spm id.
     */
    fun onOrderListSelectOrderBtnClick(map: Map<String, String>) {
        spmClickOld(spmId = TNGAPP_RFID_ORDER_LIST_SELECT_ORDER_BTN, map = map)
    }

    /**
     * spacerCode may be null and is passed as-is to the CDP click call, together with the
     * tracker's page. After that a generic rfidBanner ct click is pushed.
     */
    fun onBannerClick(spacerCode: String?) {
        CdpClickTracker.cdpBehaviour(CdpClickTracker.TrackerType.CLICK, page, spacerCode)
        ctPushEventClick {
            it["appModule"] = CT_RFID
            it["pageView"] = CT_RFID_MAIN
            it["clickType"] = "button"
            it["clickName"] = "rfidBanner"
        }
    }

    /**
     * The two flags choose the pageView, the clickName and the spm id independently. For example,
     * isRfidUser=true with isDuringCampaign=false gives spm id "TNGAPP.RFID.MAIN.MGMbanner2",
     * pageView rfidMain and clickName rfidMgmBanner2. With false and true it gives
     * "TNGAPP.RFID.NonRfidUser.MGMbanner", rfidNonUserPage and rfidMgmBanner.
     */
    fun onMgmBannerClick(isRfidUser: Boolean, isDuringCampaign: Boolean) {
        val pageView = if (isRfidUser) CT_RFID_MAIN else CT_RFID_NON_USER_PAGE
        val clickName = if (isDuringCampaign) "rfidMgmBanner" else "rfidMgmBanner2"
        val scm = (if (isDuringCampaign) "MGMbanner" else "MGMbanner2")
        // The prefix ends with a dot, so concatenating it with "TNGAPP.RFID." and scm leaves
        // exactly one separator between segments.
        val spmPrefix = if (isRfidUser) "MAIN." else "NonRfidUser."
        spmClick(spmId = "TNGAPP.RFID." + spmPrefix + scm)

        ctPushEventClick {
            it["appModule"] = CT_RFID
            it["pageView"] = pageView
            it["clickType"] = "button"
            it["clickName"] = clickName
        }
    }
}
