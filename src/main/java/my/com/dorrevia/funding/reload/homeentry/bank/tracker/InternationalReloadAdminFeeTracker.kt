/*
 * Tracks the international card admin fee page in CleverTap. The page view and the breakdown click
 * both use the same event name, and both tag the card type.
 */
package my.com.dorrevia.funding.reload.homeentry.bank.tracker

import com.clevertap.android.sdk.CleverTapAPI

import my.com.dorrevia.common.aliservice.eventtrack.getDefaultCleverTapApi
import my.com.dorrevia.common.aliservice.eventtrack.pushCustomEvent
import my.com.dorrevia.common.view.AdvPageTracker

private const val APP_MODULE_RELOAD = "reload"
private const val PAGE_VIEW_TNT_INT_ADMIN_FEE = "TNTIntAdminFee"
private const val CT_EVENT_NAME = "TNTIntAdminFeeOption"
private const val CT_CARD_TYPE = "cardType"

class InternationalReloadAdminFeeTracker(
        isCreditCard: Boolean,
        private val cleverTapAPI: CleverTapAPI? = getDefaultCleverTapApi()
) : AdvPageTracker(
        "InternationalReloadAdminFeeFragment"
) {
    /**
     * Computed once at construction, for example isCreditCard = true gives "Credit" on every event
     * from this instance.
     */
    val cardType = if (isCreditCard) {
        "Credit"
    } else {
        "Debit"
    }

    override fun onPageStart() {
        // The base page-start handling runs before the CleverTap event is pushed.
        super.onPageStart()
        hashMapOf<String, Any>(
                "appModule" to APP_MODULE_RELOAD,
                "pageView" to PAGE_VIEW_TNT_INT_ADMIN_FEE,
                CT_CARD_TYPE to cardType
        ).also { cleverTapAPI.pushCustomEvent(CT_EVENT_NAME, it) }
    }

    /**
     * Only clickName separates this event from the page view pushed in onPageStart.
     */
    fun onBreakdownClick() {
        hashMapOf<String, Any>(
                "appModule" to APP_MODULE_RELOAD,
                "pageView" to PAGE_VIEW_TNT_INT_ADMIN_FEE,
                "clickName" to "Breakdown",
                CT_CARD_TYPE to cardType
        ).also { cleverTapAPI.pushCustomEvent(CT_EVENT_NAME, it) }
    }
}
