/*
 * Holds the inputs for a cashier main call. The inputs are nullable string fields plus one boolean
 * flag, all exposed as plain Java fields through @JvmField.
 */
package my.com.dorrevia.payment.common.repository

import java.io.Serializable
import my.com.dorrevia.common.internal.rpccore.CashierRpcRequest

class CashierMainRequest : CashierRpcRequest(), Serializable {
    @JvmField
    var merchantId: String? = null
    @JvmField
    var bizNo: String? = null
    @JvmField
    var cashierNotifyName: String? = null
    @JvmField
    var locale: String? = null
    @JvmField
    var timeStamp: String? = null
    @JvmField
    var signType: String? = null
    @JvmField
    var sign: String? = null
    @JvmField
    var externalInfo: String? = null
    /**
     * Defaults to false, so a request counts as a reload only when the caller sets it.
     */
    @JvmField
    var reloadRequest: Boolean = false
}
