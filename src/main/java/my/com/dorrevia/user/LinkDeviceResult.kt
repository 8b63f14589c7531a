/*
 * RPC result of linking a device; its getters turn the stored raw values into display strings each
 * time they are read.
 */
package my.com.dorrevia.user

import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.util.TimeUtils

class LinkDeviceResult : RpcResult() {
    var secretKey: String? = null
    /**
     * Reads return the stored stamp formatted as dd/MM/yyyy HH:mm:ss, so the raw value is never
     * handed back.
     */
    var activationTime: String? = null
        get() = TimeUtils.stampToDate(field, "dd/MM/yyyy HH:mm:ss")

    /**
     * Brand and model go through toValidString on every read.
     */
    var deviceBrand: String? = null
        get() = toValidString(field)

    var deviceModel: String? = null
        get() = toValidString(field)
}
