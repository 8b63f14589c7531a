/*
 * Reports logout and session-invalid analytics through EventTrack. The API-gateway and RPC paths
 * each send an "on_session_invalid" behaviour event tagged with its cause, and the logout choice
 * is sent as an exposure event tied to the current top activity.
 */
package my.com.dorrevia.common.util

import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem

fun apiSixLogoutTracker(url: String) {
    EventTrack.behaviour("on_session_invalid", null, values = mutableMapOf("caused_by" to "ApiSix", "sub_url" to url))
}

fun recordLogoutOperationType(actionType: String) {
    // The exposure item is built against whatever activity TopActivityProvider reports as topmost
    // when this is called.
    EventTrack.spmExpose(EventReportItem(TopActivityProvider.getInstance().getTopActivity(), "TNGAPP.LOGOUT.OPERATION_TYPE.Exposure", appData = hashMapOf("actionType" to actionType)))
}

fun rpcLogout(actionType: String) {
    EventTrack.behaviour("on_session_invalid", null, values = mutableMapOf("caused_by" to "RPC", "operation_type" to actionType))
}
