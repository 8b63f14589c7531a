/*
 * RPC request carrying only the user ID; being a data class, it compares by value.
 */
package my.com.dorrevia.ewallet.h5.merchant.request

import my.com.dorrevia.ewallet.alipay.reload.component.domain.model.request.BaseRpcRequest

data class UserSessionRequest(val userId: String): BaseRpcRequest() {
}
