package my.com.dorrevia.home.services.model

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack

/**
 * Tracking of the link-app-store tile and landing page. SPM events carry the store's name; a
 * CleverTap click goes out under its event type ("click" when none is given) and a view under
 * its tag.
 */
object LinkAppStoreTracking {

    fun spmClick(service: LinkAppStoreService, page: Any, spmId: String) {
        EventTrack.spmClick(page, spmId, values = mapOf("appStore" to service.getName()))
    }

    fun spmExpose(service: LinkAppStoreService, page: Any, spmId: String) {
        EventTrack.spmExpose(page, spmId, values = mapOf("appStore" to service.getName()))
    }

    fun cleverTapClick(
        service: LinkAppStoreService,
        moduleName: String,
        clickName: String,
        eventType: String
    ) {
        CleverTapTracker.push(
            eventType.ifEmpty { "click" },
            mapOf(
                "appModule" to moduleName,
                "clickName" to clickName,
                "appStore" to service.getName()
            )
        )
    }

    fun cleverTapView(service: LinkAppStoreService, tag: String, moduleName: String, viewName: String) {
        CleverTapTracker.push(
            tag,
            mapOf(
                "appModule" to moduleName,
                "viewName" to viewName,
                "appStore" to service.getName()
            )
        )
    }
}
