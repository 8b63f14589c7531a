/*
 * Lets one list hold wrapped tags next to a single shared Footer entry.
 */
package my.com.dorrevia.transportation.rfid.data.model

sealed class RfidTagItem {
    data class Item(val tag: RfidTag) : RfidTagItem()
    object Footer : RfidTagItem()
}
