/*
 * RPC result for the device biometric disenroll call, adding no fields.
 */
package my.com.dorrevia.member

import my.com.dorrevia.common.internal.rpccore.RpcResult

class DisenrollDeviceBioResult : RpcResult() {}
