/*
 * Event carrying whether the balance selection popup should close.
 */
package my.com.dorrevia.ewallet.event

class SelectBalancePopupEvent(close: Boolean) {
    var isClose: Boolean = close
}
