/*
 * Fields every list row model shares: identity, view type, visibility, clickability, divider and
 * background.
 */
package my.com.dorrevia.funding.paymentorder.list.old

interface IItemRow {
    var id: String
    var type: Int
    var tag: Any?

    var visible: Boolean
    var rowClickable: Boolean

    var hasDivider: Boolean
    var enabled: Boolean
    var backgroundColorResource: Int
}
