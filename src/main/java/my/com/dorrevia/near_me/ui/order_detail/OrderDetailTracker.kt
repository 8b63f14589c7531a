/*
 * Sends analytics events for the order detail screen. Most handlers report one user action twice:
 * first through TrackerUtility.coBusinessTrack with an event type and a parameter map, then
 * through wrapTrackExpose or wrapTrackClick with an event id. Handlers that take an OrderStatus
 * choose both the page name and the event id from it, so each of the three statuses reports its
 * own page. The other handlers always report one fixed page. The object holds no state, and every
 * handler is a suspend function, so callers must invoke it from a coroutine.
 */
package my.com.dorrevia.near_me.ui.order_detail

import my.com.dorrevia.common.utility.TrackerUtility
import my.com.dorrevia.near_me.domain.order_detail.OrderStatus

object OrderDetailTracker {
    suspend fun onPageView(orderStatus: OrderStatus) {
        // The when is used as an expression and has no else branch, so it must cover every
        // OrderStatus; a new status will not compile here until it is given a page name.
        val pageView = when (orderStatus) {
            OrderStatus.SUCCESS -> "nearMeOrderDetailsPage"
            OrderStatus.FAILED -> "nearMeOrderUnsuccessfulPage"
            OrderStatus.PROCESSING -> "nearMeOrderProcessingPage"
        }
        // Page views send event type "view" with only appModule and pageView, while clicks also
        // add clickType and clickName.
        TrackerUtility.coBusinessTrack(
            "view",
            mapOf(
                "appModule" to "NearMe",
                "pageView" to pageView,
            )
        )
        // A second when on the same status chooses the event id, so it must stay paired with the
        // pageView above; for example, FAILED gives nearMeOrderUnsuccessfulPage together with the
        // UNSUCCESSFULORDERPAGE id.
        val eventId = when (orderStatus) {
            OrderStatus.SUCCESS -> "TNGAPP.MERCHANTNEARME.VIEW.NEARME-ORDERSUCCESSFULPAGE"
            OrderStatus.FAILED -> "TNGAPP.MERCHANTNEARME.VIEW.NEARME-UNSUCCESSFULORDERPAGE"
            OrderStatus.PROCESSING -> "TNGAPP.MERCHANTNEARME.VIEW.NEARME-PROCESSINGORDERPAGE"
        }
        TrackerUtility.wrapTrackExpose(eventId)
    }

    suspend fun onBackClick(orderStatus: OrderStatus) {
        // Destructuring a Pair takes the page name and event id from one branch, so they cannot
        // drift apart per status; for example, PROCESSING yields nearMeOrderProcessingPage with
        // the PROCESSINGORDERPAGE-BACK id.
        val (pageView, eventId) = when (orderStatus) {
            OrderStatus.SUCCESS -> "nearMeOrderDetailsPage" to "TNGAPP.MERCHANTNEARME.CLICK.NEARME-ORDERSUCCESSFULPAGE-BACK"
            OrderStatus.FAILED -> "nearMeOrderUnsuccessfulPage" to "TNGAPP.MERCHANTNEARME.CLICK.NEARME-UNSUCCESSFULORDERPAGE-BACK"
            OrderStatus.PROCESSING -> "nearMeOrderProcessingPage" to "TNGAPP.MERCHANTNEARME.CLICK.NEARME-PROCESSINGORDERPAGE-BACK"
        }
        TrackerUtility.coBusinessTrack(
            "click",
            hashMapOf(
                "appModule" to "NearMe",
                "pageView" to pageView,
                "clickType" to "button",
                "clickName" to "back"
            )
        )
        TrackerUtility.wrapTrackClick(eventId)
    }

    suspend fun onDoneClick() {
        TrackerUtility.coBusinessTrack(
            "click",
            hashMapOf(
                "appModule" to "NearMe",
                "pageView" to "nearMeOrderProcessingPage",
                "clickType" to "button",
                "clickName" to "done"
            )
        )
        // The event id names the processing page, as does pageView above; the two calls report
        // the same page for this click.
        TrackerUtility.wrapTrackClick("TNGAPP.MERCHANTNEARME.CLICK.NEARME-PROCESSINGORDERPAGE-DONE")
    }

    /**
     * Fixed to the success page, with pageView nearMeOrderDetailsPage and the ORDERSUCCESSFULPAGE
     * id, whatever status the screen holds.
     */
    suspend fun onViewMyVoucherClick() {
        TrackerUtility.coBusinessTrack(
            "click",
            hashMapOf(
                "appModule" to "NearMe",
                "pageView" to "nearMeOrderDetailsPage",
                "clickType" to "button",
                "clickName" to "viewMyVoucher"
            )
        )
        TrackerUtility.wrapTrackClick("TNGAPP.MERCHANTNEARME.CLICK.NEARME-ORDERSUCCESSFULPAGE-VIEWMYVOUCHER")
    }

    /**
     * Fixed to the unsuccessful page, the same one the status-based handlers report for FAILED.
     */
    suspend fun onTryAgainClick() {
        TrackerUtility.coBusinessTrack(
            "click",
            hashMapOf(
                "appModule" to "NearMe",
                "pageView" to "nearMeOrderUnsuccessfulPage",
                "clickType" to "button",
                "clickName" to "tryAgain"
            )
        )
        TrackerUtility.wrapTrackClick("TNGAPP.MERCHANTNEARME.CLICK.NEARME-UNSUCCESSFULORDERPAGE-TRYAGAIN")
    }

    suspend fun onExploreMoreVoucherClick(orderStatus: OrderStatus) {
        val (pageView, eventId) = when (orderStatus) {
            OrderStatus.SUCCESS -> "nearMeOrderDetailsPage" to "TNGAPP.MERCHANTNEARME.CLICK.NEARME-ORDERSUCCESSFULPAGE-EXPLOREMOREVOUCHER"
            OrderStatus.FAILED -> "nearMeOrderUnsuccessfulPage" to "TNGAPP.MERCHANTNEARME.CLICK.NEARME-UNSUCCESSFULORDERPAGE-EXPLOREMOREVOUCHER"
            OrderStatus.PROCESSING -> "nearMeOrderProcessingPage" to "TNGAPP.MERCHANTNEARME.CLICK.NEARME-PROCESSINGORDERPAGE-EXPLOREMOREVOUCHER"
        }
        TrackerUtility.coBusinessTrack(
            "click",
            hashMapOf(
                "appModule" to "NearMe",
                "pageView" to pageView,
                "clickType" to "button",
                "clickName" to "exploreMoreVoucher"
            )
        )
        TrackerUtility.wrapTrackClick(eventId)
    }

    suspend fun onVouchersClick(orderStatus: OrderStatus) {
        val (pageView, eventId) = when (orderStatus) {
            OrderStatus.SUCCESS -> "nearMeOrderDetailsPage" to "TNGAPP.MERCHANTNEARME.CLICK.NEARME-ORDERSUCCESSFULPAGE-VOUCHERS"
            OrderStatus.FAILED -> "nearMeOrderUnsuccessfulPage" to "TNGAPP.MERCHANTNEARME.CLICK.NEARME-UNSUCCESSFULORDERPAGE-VOUCHERS"
            OrderStatus.PROCESSING -> "nearMeOrderProcessingPage" to "TNGAPP.MERCHANTNEARME.CLICK.NEARME-PROCESSINGORDERPAGE-VOUCHERS"
        }
        // Unlike the other click handlers, clickType here is "vouchers" rather than "button".
        TrackerUtility.coBusinessTrack(
            "click",
            hashMapOf(
                "appModule" to "NearMe",
                "pageView" to pageView,
                "clickType" to "vouchers",
                "clickName" to "vouchers"
            )
        )
        TrackerUtility.wrapTrackClick(eventId)
    }

    /**
     * Only the event-id call is made, so no coBusinessTrack record is sent for this click; the id
     * names the success page.
     */
    suspend fun onPurchasedVoucherClick() {
        TrackerUtility.wrapTrackClick("TNGAPP.MERCHANTNEARME.CLICK.NEARME-ORDERSUCCESSFULPAGE-PURCHASEDVOUCHER")
    }

}
