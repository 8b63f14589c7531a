package my.com.dorrevia.funding.cbr.tracker

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker

/**
 * Base of the cross-border transfer trackers: a CleverTap click is the page (view) it happened on
 * and the name of what was clicked, under the transfer module.
 */
abstract class AbsCBRTracker {

    protected fun pushCleverTapClick(pageView: String, clickName: String) {
        CleverTapTracker.push(
            "click", mapOf(
                "appModule" to "p2p",
                "pageView" to pageView,
                "clickName" to clickName
            )
        )
    }

    /** A CleverTap exposure of an error view of the transfer module. */
    protected fun getExposeMap(pageView: String) = mapOf(
        "appModule" to "p2p",
        "pageView" to pageView
    )
}
