/*
 * Helpers that get the default CleverTap instance from the client context and push events through
 * a nullable instance. When the instance is null, nothing is sent.
 */
package my.com.dorrevia.common.aliservice.eventtrack

import com.clevertap.android.sdk.CleverTapAPI

import java.util.HashMap

import my.com.dorrevia.common.ClientHelper

fun getDefaultCleverTapApi(): CleverTapAPI? {
    return CleverTapAPI.getDefaultInstance(ClientHelper.client.context)
}

fun CleverTapAPI?.pushClickEvent(clickName: String, map: HashMap<String, Any>) {
    // The clickName is written into the caller's map before the event is sent as "click", so the
    // map changes even when the instance is null.
    map["clickName"] = clickName
    this?.pushEvent("click", map)
}

fun CleverTapAPI?.pushCustomEvent(eventName: String, map: HashMap<String, Any>) {
    this?.pushEvent(eventName, map)
}
