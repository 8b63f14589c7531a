package my.com.dorrevia.user.rpc

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck
import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.user.CheckDeviceStatusRequest
import my.com.dorrevia.user.CheckDeviceStatusResult
import my.com.dorrevia.user.LinkDeviceRequest
import my.com.dorrevia.user.LinkDeviceResult
import my.com.dorrevia.user.QueryLinkedDeviceRequest
import my.com.dorrevia.user.QueryLinkedDeviceResult

/**
 * Device verification related rpc, including:
 * - query device status of current device
 * - enable device linking
 * - query all the device currently linked to current user
 */
interface LinkDeviceTask : RpcTask{

    /**
     * All three operations carry SignCheck, so requests are signed; a new device operation should
     * keep it to match.
     */
    @OperationType(value="ap.mobileprod.mfa.device.check")
    @SignCheck
    fun checkDeviceStatus(checkDeviceStatusRequest: CheckDeviceStatusRequest) : CheckDeviceStatusResult

    /**
     * Linking is a separate call from the status check; the check result alone links nothing.
     */
    @OperationType(value="ap.mobileprod.mfa.device.link")
    @SignCheck
    fun linkDevice(linkDeviceRequest: LinkDeviceRequest) : LinkDeviceResult

    /**
     * Returns devices already linked to the current user.
     */
    @OperationType(value="ap.mobileprod.mfa.device.query")
    @SignCheck
    fun queryLinkedDevice(queryLinkedDeviceRequest: QueryLinkedDeviceRequest) : QueryLinkedDeviceResult
}
