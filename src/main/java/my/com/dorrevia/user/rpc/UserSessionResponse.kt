package my.com.dorrevia.user.rpc

import com.alibaba.fastjson.JSONObject

import my.com.dorrevia.common.internal.rpccore.RpcResult

class UserSessionResponse : RpcResult() {
    /**
     * fastjson JSONObject, not org.json, unlike UserProduct.
     */
    var sessionContext: JSONObject? = null //The returned json converted to java variable.

    /**
     * True only when a non-empty session context came back; both null and {} give false.
     */
    fun isUserOnboarding(): Boolean {
        return sessionContext != null && !sessionContext!!.isEmpty()
    }
}
