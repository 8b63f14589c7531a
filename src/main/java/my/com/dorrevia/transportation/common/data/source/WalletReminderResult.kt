/*
 * Result payload for the wallet reminder call. It extends MpResult with eight boolean flags, each
 * false until set.
 */
package my.com.dorrevia.transportation.common.data.source

import my.com.dorrevia.common.internal.mpaascore.MpResult

class WalletReminderResult : MpResult() {
    var isAutoReloadOn = false
    var isLowBalance = false
    var hasAutoReload = false
    var shouldShowAutoReloadMessage = false
    var shouldShowReloadMessage = false
    var isTollUser = false
    var isRfidUser = false
    var hasPendingTollPayment = false
}
