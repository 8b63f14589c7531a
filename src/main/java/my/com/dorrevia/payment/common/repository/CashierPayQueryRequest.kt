/*
 * Carries a cashier pay query request: a 3D verification flag kept as a string, plus an inUrl
 * value.
 */
package my.com.dorrevia.payment.common.repository

import java.io.Serializable
import my.com.dorrevia.common.internal.rpccore.CashierRpcRequest

class CashierPayQueryRequest : CashierRpcRequest(), Serializable {
    @JvmField
    var is3dVerified: String? = null
    @JvmField
    var inUrl: String? = null
}
