/*
 * Request that performs a claim from encrypted data, with the claim type passed through extParams.
 */
package my.com.dorrevia.funding.moneypacket.receive.data.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class MoneyPacketDoClaimRequest(val encryptedData: String, claimType: String) : RpcRequest() {

    lateinit var userId: String

    val productCode: String = "51052001000000000003"

    init {
        // Assigning here replaces any map the base class set.
        extParams = mutableMapOf("claimType" to claimType)
    }
}
