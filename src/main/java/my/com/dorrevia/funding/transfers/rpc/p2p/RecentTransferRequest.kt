/*
 * Request for recent transfers. Its counts are strings that default to "0", and apiVersion is a
 * read-only "2".
 */
package my.com.dorrevia.funding.transfers.rpc.p2p

import my.com.dorrevia.common.internal.mpaascore.MpRequest

class RecentTransferRequest : MpRequest() {
    var loginId: String = ""
    var numOfUser: String = "0"
    var numOfDay: String = "0"
    val apiVersion: String = "2"
}
