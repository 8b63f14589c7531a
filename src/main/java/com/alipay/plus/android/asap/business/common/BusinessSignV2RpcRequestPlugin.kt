/*
 * Signs the body of a version-two RPC request in the same two ways as the first-version plugin. A
 * Master mode signer receives the body under the INPUT key, while a Helper mode call goes through
 * SecurityGuard with the mode's key and auth code. Any other case returns an empty string,
 * including a missing config and a Throwable in the Helper path.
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
import com.iap.ac.android.common.rpc.interfaces.SignV2RpcRequestPlugin

@Keep
internal class BusinessSignV2RpcRequestPlugin(
    private val context: Context,
    private val config: Configuration?
) : SignV2RpcRequestPlugin {
    /**
     * Key under which requestBody is placed in the map given to either signer.
     */
    private val INPUT = "INPUT"

    /**
     * operationType, rpcAppInfo and extMap appear only in the debug log. The signature covers
     * requestBody alone, so two calls with equal bodies and different operation types are signed
     * alike.
     */
    override fun signV2Request(rpcAppInfo: RpcAppInfo, operationType: String, requestBody: String, extMap: Map<String, String>): String {
        val LOG = AsapExtensionManager[AsapLoggerExtensionProxy::class]
        LOG?.d("ASAP_SDK", "RPC Sign verification(signV2Request)，RpcAppInfo=$rpcAppInfo ,operationType=$operationType,$requestBody,$extMap")
        val rpcSingerMode = config?.rpcSingerMode
        if (rpcSingerMode is RPCSignerMode.Master) {
            val map = HashMap<String, String>()
            map[INPUT] = requestBody
            return rpcSingerMode.sign.sign(map)
        } else if (rpcSingerMode is RPCSignerMode.Helper) {
            try {
                val securityGuardManager = SecurityGuardManager.getInstance(context)
                val map = HashMap<String, String>()
                map[INPUT] = requestBody
                val securityGuardParamContext = SecurityGuardParamContext()
                securityGuardParamContext.paramMap = map
                securityGuardParamContext.requestType = 4
                securityGuardParamContext.appKey = rpcSingerMode.key
                val sign = securityGuardManager.getSecureSignatureComp().signRequest(securityGuardParamContext, rpcSingerMode.authCode)
                LOG?.d("ASAP_SDK", "sign:$sign")
                return sign
            } catch (exception: Throwable) {
                LOG?.e("ASAP_SDK", "RPC Sign verification(signV2Request) failed", exception)
            }
        }
        // Fallback for a null config, an unmatched mode or a failed Helper signing.
        return ""
    }
}
