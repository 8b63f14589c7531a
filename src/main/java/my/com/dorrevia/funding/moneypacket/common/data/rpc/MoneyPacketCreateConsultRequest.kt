/*
 * Request for MoneyPacketCreateConsultResult, with productCode defaulting to the shared
 * PRODUCT_CODE.
 */
package my.com.dorrevia.funding.moneypacket.common.data.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.funding.moneypacket.common.PRODUCT_CODE

class MoneyPacketCreateConsultRequest(
    val productCode: String = PRODUCT_CODE,
) : RpcRequest(){
    /**
     * Must be assigned before it is read; otherwise the read throws.
     */
    lateinit var userId: String
}
