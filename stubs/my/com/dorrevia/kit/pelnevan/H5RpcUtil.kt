// Stand-in for the Griver ("Pelnevan") container's H5 RPC helper, part of the proprietary host that
// can't be had: it sends a page's RPC through the app's mPaaS RPC client (the Quake stand-in).
package my.com.dorrevia.kit.pelnevan

import android.os.Bundle
import com.alibaba.fastjson.JSONObject
import com.alipay.iap.android.common.rpcintegration.RPCProxyHost
import com.alipay.mobile.framework.service.ext.SimpleRpcService

object H5RpcUtil {

    /**
     * Calls [operationType] with [requestData] (the JSON array text the page gave) and the page's
     * [headers] plus its app id and version, and returns the gateway's result as JSON text. Failures
     * come out as the RPC client's exceptions (RpcException, HttpServerException).
     */
    @Throws(InterruptedException::class)
    fun rpcCall(
        operationType: String,
        requestData: String,
        headers: JSONObject?,
        startParams: Bundle?,
        appId: String?,
        appVersion: String?
    ): String? {
        val service = RPCProxyHost.getInterfaceProxy(SimpleRpcService::class.java)
        val all = HashMap<String, String>()
        headers?.forEach { (k, v) -> if (v != null) all[k] = v.toString() }
        appId?.let { all["appId"] = it }
        appVersion?.let { all["appVersion"] = it }
        RPCProxyHost.addHeaders(service, all)
        return service.executeRPC(operationType, requestData)
    }
}
