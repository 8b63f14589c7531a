/*
 * Parameters for the receipt call of MmpDetailRpcTask; the identifiers default to null, and
 * sendEmailFlag defaults to false, so the flag stays off unless a caller sets it.
 */
package my.com.dorrevia.funding.merchant.moneypacket.detail.data.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class MmpDetailReceiptRequest(var merchantId: String? = null,
                              var userId: String? = null,
                              var merchantMoneyPacketId: String? = null,
                              var merchantEmail: String? = null,
                              var sendEmailFlag: Boolean = false): RpcRequest()
