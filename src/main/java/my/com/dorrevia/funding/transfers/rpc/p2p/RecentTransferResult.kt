/*
 * Result for recent transfers; its user list stays null when it is not filled.
 */
package my.com.dorrevia.funding.transfers.rpc.p2p

import my.com.dorrevia.common.internal.mpaascore.MpResult

class RecentTransferResult : MpResult() {
    var userList: List<TransferUserInfo>? = null
}
