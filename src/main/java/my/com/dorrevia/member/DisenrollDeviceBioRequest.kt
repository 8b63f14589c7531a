/*
 * RPC request to disenroll device biometrics, with a default scene type.
 */
package my.com.dorrevia.member

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class DisenrollDeviceBioRequest : RpcRequest() {

    var sceneType: String? = "DEVICE_BIO_AUTO_DISABLE"

}
