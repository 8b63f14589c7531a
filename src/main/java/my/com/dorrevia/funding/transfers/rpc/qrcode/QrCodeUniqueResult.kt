/*
 * Typed result of the QR code unique call, carrying one nullable seeds string.
 */
package my.com.dorrevia.funding.transfers.rpc.qrcode

import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult

class QrCodeUniqueResult : OpMpResult() {
    var seeds: String? = null
}
