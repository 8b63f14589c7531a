/*
 * Defines the request body for a DuitNow query as an RpcRequest. Every field is a nullable String
 * that starts null, so a caller fills in only the fields the call needs.
 */
package my.com.dorrevia.funding.transfers.rpc.duitnow

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class DuitNowQueryRequest : RpcRequest() {
    var duitNowTxnType: String? = null
    var payerUserId: String? = null
    var deviceBioInfo: String? = null
    var currency: String? = null
    var transferAmount: String? = null
    var convertAmount: String? = null
    var productCode: String? = null
    var metaInfo: String? = null
    var sceneType: String? = null
    var inHouseMetaInfo: String? = null
}
