/*
 * Base tracker for Near Me pages that fixes CT events to the Near Me view and click event names,
 * leaving subclasses to fill in the event fields.
 */
package my.com.dorrevia.merchant.near_me.main

import my.com.dorrevia.merchant.common.MerchantPageTracker

/**
 * DESCRIPTION：Near Me page tracker<br>
 */
open class NearMePageTracker(page: Any? = null) : MerchantPageTracker(page) {
    /**
     * Passes the caller's block, which fills a mutable map of fields, to ctPushEvent under the
     * view event name; ctNearMeClick does the same under the click name.
     */
    protected fun ctNearMeView(block: (MutableMap<String, Any>) -> Unit) {
        ctPushEvent(CT_MERCHANT_NEAR_ME_VIEW, block)
    }

    protected fun ctNearMeClick(block: (MutableMap<String, Any>) -> Unit) {
        ctPushEvent(CT_MERCHANT_NEAR_ME_CLICK, block)
    }
}
