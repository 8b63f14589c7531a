/*
 * Declares pushing a named event map, filling a click event map through a callback, and pushing
 * profile attributes.
 */
package my.com.dorrevia.common.aliservice.eventtrack

/**
 * CleverTap事件接口
 */
interface ICleverTap {

    fun push(
        tag: String,
        map: Map<String, Any?>
    )

    fun clickEvent(block: (HashMap<String, Any?>) -> Unit)

    fun pushProfile(
        map: Map<String, Any?>
    )

}
