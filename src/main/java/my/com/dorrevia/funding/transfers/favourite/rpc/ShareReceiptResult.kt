/*
 * Result of shareReceipt; pic defaults to an empty byte array.
 */
package my.com.dorrevia.funding.transfers.favourite.rpc

import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult

class ShareReceiptResult : OpMpResult() {

    var pic: ByteArray = byteArrayOf()
}
