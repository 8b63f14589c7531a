/*
 * Exposes a Visa card information query to web content through two entry points, the annotated
 * bridge action and the exec override of BaseBridge. Both entry points lead into queryVisaCard,
 * which reads a type from the request and asks the IVisaCardStatusStorage provider for card
 * details. It then reports success or failure as JSON through whichever callbacks it was given.
 */
package my.com.dorrevia.funding.bridge

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.h5.bridge.BaseBridge
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.funding.visa.IVisaCardStatusStorage
import my.com.dorrevia.funding.visa.VisaCardDetailsResult
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

const val VISA_CARD_EVENT_STATUS_QUERY = "tngdQueryVisaCardInfo"

@JsBridgeCommand(name = VISA_CARD_EVENT_STATUS_QUERY)
class VisaCardBridge : BaseBridge() {

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        // No BridgeCallback is passed here; this caller's callback goes in as the third argument,
        // which queryVisaCard uses in its failure branch.
        this.queryVisaCard(params, null, callback)
    }

    @ActionFilter
    fun tngdQueryVisaCardInfo(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        // The checks short-circuit: the parameter check runs only after the activity check has
        // passed, and either failure returns before any query is made.
        if (!this.isActivityValid(apiContext, callback) || !this.isParamValid(param, callback)) {
            return
        }
        this.queryVisaCard(param, callback)
    }

    private fun queryVisaCard(
        param: JSONObject?,
        callback: BridgeCallback?,
        tngdBridgeCallback: TngdBridgeCallback? = null
    ) {
        // A null param or a missing "type" key yields null before toValidString is applied, and
        // the result goes unchanged into the storage query.
        val type = param?.getString("type").toValidString()
        LogUtils.d("VisaCardMicroApp")
        // The provider resolves the storage implementation. Its first lambda receives the card
        // details, and its second receives a code and message on failure.
        provider(IVisaCardStatusStorage::class.java).queryCardInfo(type, { it: VisaCardDetailsResult ->
            val successData = BridgeResponse.SUCCESS.get()
                .apply {
                    // The result is serialised to a JSON string and parsed back, so "data" holds a
                    // JSON tree rather than the Kotlin object.
                    this["data"] = JSON.parse(it.toJson())
                }
            callback?.sendJSONResponse(
                successData
            )
        }, { code, message ->
            val errJson: JSONObject = JSON.parse(
                """
                        {
                            "success":false,
                            "error":"$code", 
                            "data":{
                                "description":"$message"  
                                }
                        }
                    """.trimIndent()
            ) as JSONObject
            // The error object has success set to false, the code as a string under "error" and
            // the message under data.description. It is sent to each callback that is non-null.
            callback?.sendJSONResponse(errJson)
            tngdBridgeCallback?.sendJSONResponse(errJson)
        })
    }

}
