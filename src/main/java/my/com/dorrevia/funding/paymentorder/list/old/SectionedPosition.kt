/*
 * Adapter lookup result; a rowIndex of -1 means the group header itself.
 */
package my.com.dorrevia.funding.paymentorder.list.old

class SectionedPosition {
    var sectionIndex: Int = 0
    var rowIndex: Int = -1
}
