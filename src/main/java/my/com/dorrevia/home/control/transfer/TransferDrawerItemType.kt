/*
 * Lists the four transfer drawer entries; declaration order sets the order of the built drawer
 * list.
 */
package my.com.dorrevia.home.control.transfer

enum class TransferDrawerItemType {
    TRANSFER,
    RECEIVE,
    MONEY_PACKET,
    GIFTING,
}
