/*
 * Request carrying a cashier order id and a list of channel indexes.
 */
package my.com.dorrevia.payment.common.repository

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class CashierRiskEventRequest : RpcRequest() {
  var cashierOrderId: String? = null

  var channelIndexes: List<String>? = null
}
