/*
 * Request that carries an encrypted bank account number, sent through FavouriteTask.decryptCCRD.
 */
package my.com.dorrevia.funding.transfers.favourite.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class DecryptCCRDRequest(val bankAccountNoEncrypted: String) : RpcRequest() {
    var userId: String? = null
}
