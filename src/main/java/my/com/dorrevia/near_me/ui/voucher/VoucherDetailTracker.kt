/*
 * Records analytics for the NearMe voucher detail page, its all-outlets drawer and its
 * max-purchase view. Every function is suspend, so callers need a coroutine. All but onBackClick
 * send two records in turn: first a business event built from a fresh string map naming the module
 * and page, then a dotted event code sent through wrapTrackClick for taps or wrapTrackExpose for
 * views. The second call runs only after the first returns, and if the first throws, the code is
 * not sent.
 */
package my.com.dorrevia.near_me.ui.voucher

import my.com.dorrevia.common.utility.TrackerUtility

/**
 * Holds no state, so the functions can be called in any order and any number of times, and each
 * call repeats its tracking calls.
 */
object VoucherDetailTracker {

    suspend fun onAllOutletsDrawerView() {
        // View events carry only appModule and pageView, while click events also add clickType and
        // clickName.
        TrackerUtility.coBusinessTrack("view",
            HashMap<String, String>().apply {
                put("appModule", "NearMe")
                put("pageView", "nearMeAllOutletsDrawer")
            })
        TrackerUtility.wrapTrackExpose("TNGAPP.MERCHANTNEARME.VIEW.NEARME-ALLOUTLETSDRAWER")
    }

    suspend fun onBackClick() {
        // Back taps send only the click code, with no business event before it.
        TrackerUtility.wrapTrackClick("TNGAPP.MERCHANTNEARME.CLICK.NEARME-VOUCHERDETAILPAGE-BACK")
    }

    suspend fun onBuyNowClick() {
        // The map is built anew on each call, so no map is shared between calls.
        TrackerUtility.coBusinessTrack("click",
            HashMap<String, String>().apply {
                put("appModule", "NearMe")
                put("pageView", "nearMeVoucherDetailPage")
                put("clickType", "button")
                put("clickName", "buyNow")
            })
        TrackerUtility.wrapTrackClick("TNGAPP.MERCHANTNEARME.CLICK.NEARME-VOUCHERDETAILPAGE-BUYNOW")
    }

    suspend fun onFAQClick() {
        TrackerUtility.coBusinessTrack("click",
            HashMap<String, String>().apply {
                put("appModule", "NearMe")
                put("pageView", "nearMeVoucherDetailPage")
                put("clickType", "button")
                put("clickName", "faq")
            })
        TrackerUtility.wrapTrackClick("TNGAPP.MERCHANTNEARME.CLICK.NEARME-VOUCHERDETAILPAGE-FAQ")
    }

    suspend fun onHDTWClick() {
        TrackerUtility.coBusinessTrack("click",
            HashMap<String, String>().apply {
                put("appModule", "NearMe")
                put("pageView", "nearMeVoucherDetailPage")
                put("clickType", "button")
                put("clickName", "howdoesitwork")
            })
        TrackerUtility.wrapTrackClick("TNGAPP.MERCHANTNEARME.CLICK.NEARME-VOUCHERDETAILPAGE-HOWDOESITWORK")
    }

    suspend fun onTNCClick() {
        TrackerUtility.coBusinessTrack("click",
            HashMap<String, String>().apply {
                put("appModule", "NearMe")
                put("pageView", "nearMeVoucherDetailPage")
                put("clickType", "button")
                put("clickName", "tnc")
            })
        TrackerUtility.wrapTrackClick("TNGAPP.MERCHANTNEARME.CLICK.NEARME-VOUCHERDETAILPAGE-TNC")
    }

    suspend fun onValidityClick() {
        TrackerUtility.coBusinessTrack("click",
            HashMap<String, String>().apply {
                put("appModule", "NearMe")
                put("pageView", "nearMeVoucherDetailPage")
                put("clickType", "button")
                put("clickName", "validity")
            })
        TrackerUtility.wrapTrackClick("TNGAPP.MERCHANTNEARME.CLICK.NEARME-VOUCHERDETAILPAGE-VALIDITY")
    }

    /**
     * The clickName viewAllOutlet is paired here with the all-outlets drawer's outlet code, not a
     * voucher-detail-page code.
     */
    suspend fun onViewAllOutletClick() {
        TrackerUtility.coBusinessTrack("click",
            HashMap<String, String>().apply {
                put("appModule", "NearMe")
                put("pageView", "nearMeVoucherDetailPage")
                put("clickType", "button")
                put("clickName", "viewAllOutlet")
            })
        TrackerUtility.wrapTrackClick("TNGAPP.MERCHANTNEARME.CLICK.NEARME-ALLOUTLETSDRAWER-OUTLET")
    }

    /**
     * Uses the pageView nearMeMaxPurchasePage and its own expose code, separate from the ones in
     * onVoucherDetailPageView.
     */
    suspend fun onVoucherDetailMaxPurchaseView() {
        TrackerUtility.coBusinessTrack("view",
            HashMap<String, String>().apply {
                put("appModule", "NearMe")
                put("pageView", "nearMeMaxPurchasePage")
            })
        TrackerUtility.wrapTrackExpose("TNGAPP.MERCHANTNEARME.VIEW.NEARME-MAXVOUCHERDETAILPAGE")
    }

    suspend fun onVoucherDetailPageView() {
        TrackerUtility.coBusinessTrack("view",
            HashMap<String, String>().apply {
                put("appModule", "NearMe")
                put("pageView", "nearMeVoucherDetailPage")
            })
        TrackerUtility.wrapTrackExpose("TNGAPP.MERCHANTNEARME.VIEW.NEARME-VOUCHERDETAILPAGE")
    }

}
