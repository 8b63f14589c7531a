/*
 * Generates an RSA key pair through RsaUtil and returns both keys to an H5 page as JSON, reached
 * either through exec or through the tngdGetRsaKeyPair handler. processRsaData accepts both
 * callback kinds and replies to whichever is non-null, so each entry route fills in only its own.
 */
package my.com.dorrevia.common.h5.bridge

import androidx.annotation.VisibleForTesting
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.util.RsaUtil
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

@JsBridgeCommand(name = "tngdGetRsaKeyPair")
class RsaBridge: BaseBridge() {

    companion object {
        const val EVENT_RSA_BRIDGE = "tngdGetRsaKeyPair"
    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        if (!isCallBackValid(callback)) {
            return
        }
        // The request params are not read, and the reply goes only to the TngdBridgeCallback.
        processRsaData(h5TngdContainerBridgeContext = callback)
    }

    @VisibleForTesting
    fun processRsaData(
        h5BridgeContext: BridgeCallback? = null,
        h5TngdContainerBridgeContext: TngdBridgeCallback? = null,
    ) {
        // A fresh pair is made on each call. privateKey and publicKey are copied from the returned
        // map, so a missing entry is put as null.
        val rsaKeyPairMap = RsaUtil().generateKeyPair()
        val resultJson = JSONObject().apply {
            put("privateKey", rsaKeyPairMap["privateKey"])
            put("publicKey", rsaKeyPairMap["publicKey"])
        }
        h5BridgeContext?.sendJSONResponse(resultJson)
        h5TngdContainerBridgeContext?.sendJSONResponse(resultJson)
    }

    @ActionFilter(EVENT_RSA_BRIDGE)
    fun tngdGetRsaKeyPair(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {

        // Unlike the verify handlers, isActivityValid and isParamValid are given a null callback
        // here. param is checked but never passed on to processRsaData.
        if (!isCallBackValid(callback) || !isActivityValid(apiContext, null) || !isParamValid(
                param, null
            )
        ) {
            return
        }

        processRsaData(callback)
    }



}
