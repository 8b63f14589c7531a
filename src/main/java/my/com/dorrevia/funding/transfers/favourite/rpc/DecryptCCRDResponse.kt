/*
 * Result of FavouriteTask.decryptCCRD; bankAccountNo stays null unless it is filled in.
 */
package my.com.dorrevia.funding.transfers.favourite.rpc

import my.com.dorrevia.common.internal.rpccore.RpcResult

class DecryptCCRDResponse : RpcResult() {
    var bankAccountNo: String? = null
}
