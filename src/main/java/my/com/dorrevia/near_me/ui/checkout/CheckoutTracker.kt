/*
 * Sends analytics events for the order summary, loading, limited-stock, out-of-stock and
 * too-many-attempts screens. Most functions build a parameter map with the app module and page
 * name, pass it to TrackerUtility.coBusinessTrack as a "click" or "view" event, and then log a
 * fixed dotted event code through wrapTrackClick for clicks or wrapTrackExpose for views. The
 * object holds no mutable state, so its functions can be called in any order.
 */
package my.com.dorrevia.near_me.ui.checkout

import my.com.dorrevia.common.utility.TrackerUtility

object CheckoutTracker {
    /**
     * Page name shared by the order summary view and its back, add and buy-now clicks, so changing
     * it changes the pageView of all four events.
     */
    const val PAGE_ORDER_SUMMARY = "nearMeOrderSummaryPage"

    suspend fun onBackClick() {
        val params = HashMap<String, String>()
        params["appModule"] = "NearMe"
        params["pageView"] = PAGE_ORDER_SUMMARY
        params["clickType"] = "button"
        params["clickName"] = "back"
        TrackerUtility.coBusinessTrack("click", params)

        // Both calls suspend in sequence: this one starts only after coBusinessTrack returns, and
        // if that call throws, this one is not reached.
        TrackerUtility.wrapTrackClick("TNGAPP.MERCHANTNEARME.CLICK.NEARME-ORDERSUMMARYPAGE-BACK")
    }

    suspend fun onAddClick() {
        val params = HashMap<String, String>()
        params["appModule"] = "NearMe"
        params["pageView"] = PAGE_ORDER_SUMMARY
        params["clickType"] = "button"
        params["clickName"] = "add"
        TrackerUtility.coBusinessTrack("click", params)

        TrackerUtility.wrapTrackClick("TNGAPP.MERCHANTNEARME.CLICK.NEARME-ORDERSUMMARYPAGE-ADD")
    }

    suspend fun onBuyNowClick() {
        val params = HashMap<String, String>()
        params["appModule"] = "NearMe"
        params["pageView"] = PAGE_ORDER_SUMMARY
        params["clickType"] = "button"
        params["clickName"] = "buyNow"
        TrackerUtility.coBusinessTrack("click", params)

        TrackerUtility.wrapTrackClick("TNGAPP.MERCHANTNEARME.CLICK.NEARME-ORDERSUMMARYPAGE-BUYNOW")
    }

    /**
     * Sends the page view of the loading order details page.
     */
    suspend fun onLoadingView() {
        // View events carry only appModule and pageView, without clickType or clickName. Unlike
        // the other views, this one sends no wrapTrackExpose code.
        val params =
            mapOf(
                "appModule" to "NearMe",
                "pageView" to "nearMeLoadingOrderDetailsPage"
            )
        TrackerUtility.coBusinessTrack("view", params)
    }

    suspend fun onLimitStockView() {
        val params =
            mapOf(
                "appModule" to "NearMe",
                "pageView" to "nearMeLimitedStockPage"
            )
        TrackerUtility.coBusinessTrack("view", params)

        TrackerUtility.wrapTrackExpose("TNGAPP.MERCHANTNEARME.VIEW.NEARME-LIMITEDSTOCKPAGE")
    }

    suspend fun onLimitStockCancelClick() {
        val params = HashMap<String, String>()
        params["appModule"] = "NearMe"
        // The limited-stock page name is a literal repeated in its view and in both click
        // functions, so all three must be edited together to stay grouped.
        params["pageView"] = "nearMeLimitedStockPage"
        params["clickType"] = "button"
        params["clickName"] = "cancel"
        TrackerUtility.coBusinessTrack("click", params)

        TrackerUtility.wrapTrackClick("TNGAPP.MERCHANTNEARME.CLICK.NEARME-LIMITEDSTOCKPAGE-CANCEL")
    }

    suspend fun onLimitStockUpdateClick() {
        val params = HashMap<String, String>()
        params["appModule"] = "NearMe"
        params["pageView"] = "nearMeLimitedStockPage"
        params["clickType"] = "button"
        params["clickName"] = "updateCart"
        TrackerUtility.coBusinessTrack("click", params)

        TrackerUtility.wrapTrackClick("TNGAPP.MERCHANTNEARME.CLICK.NEARME-LIMITEDSTOCKPAGE-UPDATECART")
    }

    suspend fun onOutOfStockView() {
        val params =
            mapOf(
                "appModule" to "NearMe",
                "pageView" to "nearMeOutOfStockPage"
            )
        TrackerUtility.coBusinessTrack("view", params)

        TrackerUtility.wrapTrackExpose("TNGAPP.MERCHANTNEARME.VIEW.NEARME-OUTOFSTOCKPAGE")
    }

    suspend fun onOutOfStockButtonClick() {
        val params = HashMap<String, String>()
        params["appModule"] = "NearMe"
        params["pageView"] = "nearMeOutOfStockPage"
        params["clickType"] = "button"
        // Click names are sent exactly as written, including their case.
        params["clickName"] = "GotIt"
        TrackerUtility.coBusinessTrack("click", params)

        TrackerUtility.wrapTrackClick("TNGAPP.MERCHANTNEARME.CLICK.NEARME-OUTOFSTOCKPAGE-GOTIT")
    }

    suspend fun onPageView() {
        val params =
            mapOf(
                "appModule" to "NearMe",
                "pageView" to PAGE_ORDER_SUMMARY
            )
        TrackerUtility.coBusinessTrack("view", params)

        TrackerUtility.wrapTrackExpose("TNGAPP.MERCHANTNEARME.VIEW.NEARME-ORDERSUMMARYPAGE")
    }

    suspend fun onUserAttemptTooManyView() {
        // This screen is recorded only through wrapTrackClick with a CLICK code, and no
        // coBusinessTrack event is sent for it.
        TrackerUtility.wrapTrackClick("TNGAPP.MERCHANTNEARME.CLICK.NEARME-TOOMANYATTEMPTSPAGE")
    }
}
