/*
 * RPC request for linking a device, carrying verify and security ids, user id, device details,
 * token and biometric info; every field is nullable and defaults to null.
 */
package my.com.dorrevia.user

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class LinkDeviceRequest constructor(
    var verifyId: String? = null,
    var securityId: String? = null,
    var userId:String? =null,
    var deviceName: String? = null,
    var deviceBrand: String? = null,
    var deviceModel: String? = null,
    var deviceId:String?=null,
    var apdIdToken:String?=null,
    var bioMetaInfo:String?=null
) : RpcRequest()
