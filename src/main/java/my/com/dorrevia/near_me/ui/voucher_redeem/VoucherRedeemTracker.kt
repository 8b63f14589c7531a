/*
 * Reports analytics for the NearMe voucher redeem flow through TrackerUtility. Each suspend
 * function sends one "view" or "click" business event whose map carries appModule and pageView,
 * plus clickType and clickName for clicks. Some clicks then also call wrapTrackClick with a fixed
 * dotted key. Nothing is stored between calls, so no order is required, but every call must run
 * inside a coroutine.
 */
package my.com.dorrevia.near_me.ui.voucher_redeem

import my.com.dorrevia.common.utility.TrackerUtility

object VoucherRedeemTracker {

    /**
     * Equals the pageView sent by onPageView and by the TNC, FAQ, HDTW, validity and view-code
     * clicks.
     */
    const val PAGE = "nearMeVoucherDetailsPage"

    suspend fun onPageView() {
        TrackerUtility.coBusinessTrack(
            "view", mapOf(
                "appModule" to "NearMe",
                "pageView" to "nearMeVoucherDetailsPage",
            )
        )
    }

    /**
     * Uses pageView "nearMePurchaseVoucherDetails", not PAGE, so this click is grouped apart from
     * the other details-page buttons.
     */
    suspend fun onSwipeToRedeem() {
        TrackerUtility.coBusinessTrack(
            "click", hashMapOf(
                "appModule" to "NearMe",
                "pageView" to "nearMePurchaseVoucherDetails",
                "clickType" to "button",
                "clickName" to "swipeToRedeem",
            )
        )
        // Sent only after coBusinessTrack returns, because the calls run in sequence. If that
        // first call throws, this key is never recorded.
        TrackerUtility.wrapTrackClick("TNGAPP.MERCHANTNEARME.CLICK.NEARME-PURCHASEVOUCHERDETAILPAGE-SWIPETOREDEEM")
    }

    /**
     * Sends clickName "tnc" under PAGE. onTNCLinkClick sends the same clickName under
     * "nearMePurchaseVoucherDetails", so only pageView tells the two apart.
     */
    suspend fun onTNCClick() {
        TrackerUtility.coBusinessTrack(
            "click", hashMapOf(
                "appModule" to "NearMe",
                "pageView" to "nearMeVoucherDetailsPage",
                "clickType" to "button",
                "clickName" to "tnc",
            )
        )
    }

    suspend fun onFAQClick() {
        TrackerUtility.coBusinessTrack(
            "click", hashMapOf(
                "appModule" to "NearMe",
                "pageView" to "nearMeVoucherDetailsPage",
                "clickType" to "button",
                "clickName" to "faq",
            )
        )
    }

    suspend fun onHDTWClick() {
        TrackerUtility.coBusinessTrack(
            "click", hashMapOf(
                "appModule" to "NearMe",
                "pageView" to "nearMeVoucherDetailsPage",
                "clickType" to "button",
                "clickName" to "howdoesitwork",
            )
        )
    }

    suspend fun onValidityClick() {
        TrackerUtility.coBusinessTrack(
            "click", hashMapOf(
                "appModule" to "NearMe",
                "pageView" to "nearMeVoucherDetailsPage",
                "clickType" to "button",
                "clickName" to "validity",
            )
        )
    }

    suspend fun onViewCodeButtonClick() {
        TrackerUtility.coBusinessTrack(
            "click", hashMapOf(
                "appModule" to "NearMe",
                "pageView" to "nearMeVoucherDetailsPage",
                "clickType" to "button",
                "clickName" to "viewCode",
            )
        )
    }

    /**
     * Unlike onTNCClick, this also records a wrapTrackClick key.
     */
    suspend fun onTNCLinkClick() {
        TrackerUtility.coBusinessTrack(
            "click", hashMapOf(
                "appModule" to "NearMe",
                "pageView" to "nearMePurchaseVoucherDetails",
                "clickType" to "button",
                "clickName" to "tnc",
            )
        )
        TrackerUtility.wrapTrackClick("TNGAPP.MERCHANTNEARME.CLICK.NEARME-PURCHASEVOUCHERDETAILPAGE-TNC")
    }

    /**
     * Shares pageView "nearMeVoucherRedeemCode" with onCodeDialogView and
     * onVoucherIdCopiedTracker.
     */
    suspend fun onCodeDialogDoneClick() {
        TrackerUtility.coBusinessTrack(
            "click", hashMapOf(
                "appModule" to "NearMe",
                "pageView" to "nearMeVoucherRedeemCode",
                "clickType" to "button",
                "clickName" to "done",
            )
        )
    }

    /**
     * The code dialog's view, under the "pageView" its done and copy clicks use.
     */
    suspend fun onCodeDialogView() {
        TrackerUtility.coBusinessTrack(
            "view", mapOf(
                "appModule" to "NearMe",
                "pageView" to "nearMeVoucherRedeemCode",
            )
        )
    }

    /**
     * Reported as a page view under "nearMeVoucherRedemptionAPI". onSTWWButtonClick reports its
     * close button under the same pageView.
     */
    suspend fun onSomeThingWentWrongView() {
        TrackerUtility.coBusinessTrack(
            "view", mapOf(
                "appModule" to "NearMe",
                "pageView" to "nearMeVoucherRedemptionAPI",
            )
        )
    }

    /**
     * Sends clickName "close", as onExpireCloseButtonClick does. Only pageView separates the two.
     */
    suspend fun onSTWWButtonClick() {
        TrackerUtility.coBusinessTrack(
            "click", hashMapOf(
                "appModule" to "NearMe",
                "pageView" to "nearMeVoucherRedemptionAPI",
                "clickType" to "button",
                "clickName" to "close",
            )
        )
    }

    /**
     * Expired-page view. Its close click is reported by onExpireCloseButtonClick under the same
     * pageView.
     */
    suspend fun onExpireView() {
        TrackerUtility.coBusinessTrack(
            "view", mapOf(
                "appModule" to "NearMe",
                "pageView" to "nearMeVoucherExpiredPage",
            )
        )
    }

    suspend fun onExpireCloseButtonClick() {
        TrackerUtility.coBusinessTrack(
            "click", hashMapOf(
                "appModule" to "NearMe",
                "pageView" to "nearMeVoucherExpiredPage",
                "clickType" to "button",
                "clickName" to "close",
            )
        )
    }

    /**
     * Copying the code counts as a button click on the code dialog. It also sends the dialog's
     * wrapTrackClick key.
     */
    suspend fun onVoucherIdCopiedTracker(){
        TrackerUtility.coBusinessTrack("click",hashMapOf(
            "appModule" to "NearMe",
            "pageView" to "nearMeVoucherRedeemCode",
            "clickType" to "button",
            "clickName" to "copyVoucherCode"
        ))
        TrackerUtility.wrapTrackClick("TNGAPP.MERCHANTNEARME.CLICK.NEARME-VOUCHERREDEEMCODEPAGE-COPYVOUCHERCODE")
    }

    /**
     * Reports back on "nearMePurchaseVoucherDetails", as the swipe and TNC-link clicks do,
     * followed by its own wrapTrackClick key.
     */
    suspend fun onClickBack(){
        TrackerUtility.coBusinessTrack("click",hashMapOf(
            "appModule" to "NearMe",
            "pageView" to "nearMePurchaseVoucherDetails",
            "clickType" to "button",
            "clickName" to "back"
        ))
        TrackerUtility.wrapTrackClick("TNGAPP.MERCHANTNEARME.CLICK.NEARME-PURCHASEVOUCHERDETAILPAGE-BACK")
    }
}
