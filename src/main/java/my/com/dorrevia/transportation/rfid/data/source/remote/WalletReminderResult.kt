/*
 * Holds the flags of a wallet reminder response, covering reload messages, auto-reload, toll and
 * RFID use, and low balance.
 */
package my.com.dorrevia.transportation.rfid.data.source.remote

import my.com.dorrevia.common.internal.mpaascore.MpResult

class WalletReminderResult : MpResult() {
    /**
     * Every flag starts as false until it is set.
     */
    var shouldShowReloadMessage: Boolean = false
    var shouldShowAutoReloadMessage: Boolean = false
    var isAutoReloadOn: Boolean = false
    var hasAutoReload: Boolean = false
    var isTollUser: Boolean = false
    var hasPendingTollPayment: Boolean = false
    var isRfidUser: Boolean = false
    var isLowBalance: Boolean = false
}
