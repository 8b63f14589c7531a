/*
 * Sends ABL RPC calls through the RPC proxy's generic SimpleRpcService. rpcCall and rpcMasCall
 * each build a header object holding the client id, reqMsgId, language and app version. They pass
 * it to rpcCallInternally, which turns it into a string map, attaches it to the proxy, normalises
 * an empty body and runs the call synchronously, returning the raw response string. rpcCall reads
 * reqMsgId from inside the request body, while rpcMasCall sends it empty.
 */
package my.com.dorrevia.common.internal.opmpaasexpress.net

import android.text.TextUtils
import androidx.annotation.VisibleForTesting
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.iap.android.common.rpcintegration.RPCProxyHost
import com.alipay.mobile.common.rpc.RpcException
import com.alipay.mobile.framework.service.ext.SimpleRpcService
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.util.fromJson
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.library.utils.TngPackageUtils

/**
 * @Description abl rpc网络请求
 */
object AblRpcHelper {

    @VisibleForTesting
    fun getReqMsgId(requestData: String?): String {
        return JSON.parseArray(requestData).getJSONObject(0).getJSONObject("_requestBody")
            .getJSONObject("header").getString("reqMsgId")!!
    }

    @Throws(RpcException::class)
    fun rpcCall(operationType: String?, requestData: String?, ablClientId: String?, language: String?): String {
        val joHeaders = JSONObject()
        joHeaders["abl-clientId"] = toValidString(ablClientId)
        joHeaders["reqMsgId"] = getReqMsgId(requestData)
        // A language passed in always wins; only null falls back to the stored accept language.
        joHeaders["Accept-Language"] = language ?: TNGLanguageStoreManager.getAcceptLanguage()
        joHeaders["currentVersion"] =
            TngPackageUtils.getVersionName(ClientHelper.getClient().context)
        return rpcCallInternally(operationType, toValidString(requestData), joHeaders)
    }

    @VisibleForTesting
    @Throws(RpcException::class)
    fun rpcCallInternally(operationType: String?, request: String, joHeaders: JSONObject): String {
        var requestBody = request
        val proxy = RPCProxyHost.getInterfaceProxy(
            SimpleRpcService::class.java
        )
        // Round-trips through JSON text to turn the fastjson object into the plain string map that
        // addHeaders takes.
        val headers: MutableMap<String, String> =
            fromJson(joHeaders.toString(), HashMap::class.java) as HashMap<String, String>
        if (headers.isNotEmpty()) {
            RPCProxyHost.addHeaders(proxy, headers)
        }
        // Either an empty body or an empty array reaches the server as an array holding one empty
        // object.
        if (TextUtils.isEmpty(requestBody) || TextUtils.equals("[]", requestBody)) {
            requestBody = "[{}]"
        }
        LogUtils.i("AblRpcHelper  请求参数$operationType$requestBody")
        return proxy.executeRPC(toValidString(operationType), requestBody)
    }

    fun rpcMasCall(
        operationType: String?,
        requestData: String?,
        ablClientId: String?,
        language: String?
    ): String {
        val joHeaders = JSONObject()
        joHeaders["abl-clientId"] = toValidString(ablClientId)
        joHeaders["reqMsgId"] = ""
        joHeaders["Accept-Language"] = language ?: TNGLanguageStoreManager.getAcceptLanguage()
        joHeaders["currentVersion"] =
            TngPackageUtils.getVersionName(ClientHelper.getClient().context)
        return rpcCallInternally(operationType, toValidString(requestData), joHeaders)
    }

}
