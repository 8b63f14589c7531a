/*
 * Account status response; eligible is nullable, while quickCashInOptIn defaults to false.
 */
package my.com.dorrevia.home.task

import my.com.dorrevia.common.internal.rpccore.RpcResult

class GoPlusStatusResult: RpcResult() {
    var status: String? = null
    var quickCashInOptIn = false
    var eligible: Boolean? = null
}
