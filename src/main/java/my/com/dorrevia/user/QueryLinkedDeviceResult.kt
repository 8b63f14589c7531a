/*
 * RPC result describing device linking, with a formatted activation time and cleaned brand and
 * model. Three derived flags combine the server's link flags with the locally stored secure-tap
 * secret key. That key is fetched again on every read.
 */
package my.com.dorrevia.user

import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.util.SecureTapUtil
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.util.TimeUtils

class QueryLinkedDeviceResult : RpcResult() {

    /**
     * Both link flags start false but may be set to null, so the checks below compare against true
     * or false explicitly.
     */
    var currentDeviceLinked: Boolean? = false
    var hasLinkedDevice: Boolean? = false
    var deviceName: String? = null
    var activationTime: String? = null
        get() = TimeUtils.stampToDate(field, "dd/MM/yyyy HH:mm:ss")


    var deviceBrand: String? = null
        get() = toValidString(field)

    var deviceModel: String? = null
        get() = toValidString(field)


    /**
     * When currentDeviceLinked is true, exactly one of this flag and the next holds, depending on
     * whether the stored key is empty.
     */
    val isCurrentDeviceLinkedWithSecretToken: Boolean
        get() = currentDeviceLinked == true &&
                SecureTapUtil.getSecureTapSecretKey().isNotEmpty()

    val isLinkedDeviceButSecretTokenMissing: Boolean
        get() = currentDeviceLinked == true &&
                SecureTapUtil.getSecureTapSecretKey().isEmpty()

    /**
     * Example: hasLinkedDevice true with currentDeviceLinked null gives false, because null ==
     * false is false.
     */
    val isAccountLinkedOtherDevice: Boolean
        get() = hasLinkedDevice == true && currentDeviceLinked == false
}
