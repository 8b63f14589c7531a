/*
 * Mutable red-dot and corner-mark display state for one item, hidden by default.
 */
package my.com.dorrevia.user.model

open class CdpItem {
    var hasRedPoint = false
    var hasCornerMark = false
    var cornerMarkText = ""
}
