/*
 * Produces the signature string for an outgoing RPC request, choosing how to sign from the
 * configured signer mode. In Master mode, the raw request goes under the INPUT key of a one-entry
 * map, and the mode's own signer produces the result. In Helper mode, the same map goes into a
 * SecurityGuard parameter context together with the mode's key and auth code, and the secure
 * signature component returns the signature. With no config or any other mode, the method returns
 * an empty string. It also returns an empty string, after logging, when the Helper path throws.
 */
package com.alipay.plus.android.asap.business.common

import android.content.Context

import androidx.annotation.Keep

import com.alibaba.wireless.security.open.SecurityGuardManager
import com.alibaba.wireless.security.open.SecurityGuardParamContext
import com.alipay.plus.android.asap.base.common.config.Configuration
import com.alipay.plus.android.asap.base.common.config.RPCSignerMode
import com.alipay.plus.android.asap.base.common.extension.AsapExtensionManager
import com.alipay.plus.android.asap.base.common.extension.AsapLoggerExtensionProxy
import com.iap.ac.android.common.rpc.RpcAppInfo
import com.iap.ac.android.common.rpc.interfaces.SignRpcRequestPlugin

@Keep
internal class BusinessSignRpcRequestPlugin(
    private val context: Context,
    private val config: Configuration?,
) : SignRpcRequestPlugin {

    /**
     * Map key under which the request text is handed to either signer; both branches use the same
     * key.
     */
    private val INPUT = "INPUT"

    override fun signRequest(rpcAppInfo: RpcAppInfo, rpcRequest: String, extMap: Map<String, String>): String {
        val LOG = AsapExtensionManager[AsapLoggerExtensionProxy::class]
        LOG?.d("ASAP_SDK", "RPC Sign verification(signRequest)，$rpcAppInfo,$rpcRequest,$extMap")

        val rpcSingerMode = config?.rpcSingerMode
        if (rpcSingerMode is RPCSignerMode.Master) {
            val map = HashMap<String, String>()
            map[INPUT] = rpcRequest
            return rpcSingerMode.sign.sign(map)
        } else if (rpcSingerMode is RPCSignerMode.Helper) {
            // Only the Helper branch catches failures; anything thrown by the Master signer
            // reaches the caller.
            try {
                val securityGuardManager = SecurityGuardManager.getInstance(context)
                val map = HashMap<String, String>()
                map[INPUT] = rpcRequest
                val securityGuardParamContext = SecurityGuardParamContext()
                securityGuardParamContext.paramMap = map
                securityGuardParamContext.requestType = 4
                securityGuardParamContext.appKey = rpcSingerMode.key
                val sign = securityGuardManager.secureSignatureComp.signRequest(
                    securityGuardParamContext,
                    rpcSingerMode.authCode
                )
                LOG?.d("ASAP_SDK", "sign:$sign")

                return sign
            } catch (exception: Throwable) {
                LOG?.e("ASAP_SDK", "RPC Sign verification(signRequest) failed", exception)
            }
        }

        // Reached when config is null, the mode is neither Master nor Helper, or Helper signing
        // threw.
        return ""
    }
}
