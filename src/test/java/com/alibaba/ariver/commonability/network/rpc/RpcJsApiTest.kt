/*
 * Each test makes one rpc call on a new RpcBridgeExtension for a fake App and Page and checks the
 * one reply the shared callback collected. JUnit builds a fresh instance for each test, so backend
 * and replies start empty each time, and the backend is closed after every test.
 */
package com.alibaba.ariver.commonability.network.rpc

import android.os.Bundle
import com.alibaba.ariver.app.api.App
import com.alibaba.ariver.app.api.Page
import com.alibaba.ariver.app.api.PageContext
import com.alibaba.ariver.engine.api.Render
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.funding.FundingBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The mini-program JS API `rpc` of the common abilities: a page's operationType and requestData
 * go through the engine's RPC proxy (the app's mPaaS client) to the gateway stand-in, and the
 * page gets the gateway's result, or the error fields the extension makes of a failure.
 */
@RunWith(RobolectricTestRunner::class)
class RpcJsApiTest {

    private val backend = FundingBackend()
    /**
     * Filled synchronously: the helper reads it right after rpc returns.
     */
    private val replies = mutableListOf<JSONObject>()

    private val callback = object : BridgeCallback {
        override fun sendJSONResponse(data: JSONObject) {
            replies.add(data)
        }

        override fun sendJSONResponse(data: JSONObject, keepAlive: Boolean) {
            replies.add(data)
        }

        override fun sendBridgeResponse(response: BridgeResponse) {
            replies.add(response.get())
        }
    }

    private val app = object : App {
        override fun getAppId(): String = "2171020000000001"
        override fun getAppVersion(): String = "1.0.0"
        override fun <T> getData(clazz: Class<T>): T? = null
    }

    private val page = object : Page {
        override fun getApp(): App = this@RpcJsApiTest.app
        override fun getPageURI(): String = "https://mini.example/index"
        override fun getOriginalURI(): String = "https://mini.example/index"
        override fun getStartParams(): Bundle = Bundle()
        override fun getPageContext(): PageContext? = null
        override fun getRender(): Render? = null
        override fun backPressed(): Boolean = false
    }

    @After
    fun tearDown() {
        backend.close()
    }

    /**
     * Wraps operationType and requestData into the request object and passes the extension's
     * remaining arguments as fixed values; only headers vary between tests.
     */
    private fun rpc(operationType: String, requestData: Any, headers: JSONObject? = null): JSONObject {
        val request = JSONObject().fluentPut("operationType", operationType).fluentPut("requestData", requestData)
        RpcBridgeExtension().rpc(operationType, false, false, "json", request, null, headers, true, false, 0,
            false, null, app, page, null, callback)
        // The reply must already be there when rpc returns, and there must be exactly one, so a
        // call that answered late, twice or not at all fails here.
        assertEquals(1, replies.size)
        return replies.single()
    }

    @Test
    fun aPagesRpcGetsTheGatewaysResult() {
        // A login-options request with calling code 60 and a mobile number, sent as a one-element
        // array.
        val reply = rpc("ap.tngdwallet.biz.basics.login.options",
            JSONArray(listOf(JSONObject().fluentPut("callingCode", "60").fluentPut("mobileNo", "123456789"))))

        assertEquals("Malaysia", reply.getString("countryName"))
        // A successful result carries no error field.
        assertFalse(reply.containsKey("error"))
    }

    @Test
    fun aPagesRpcWithANumberInItsHeadersGetsTheGatewaysResult() {
        // appVersion is an int here, not a string; the call must still reach the gateway and give
        // the same result.
        val reply = rpc("ap.tngdwallet.biz.basics.login.options",
            JSONArray(listOf(JSONObject().fluentPut("callingCode", "60").fluentPut("mobileNo", "123456789"))),
            JSONObject().fluentPut("appVersion", 2))

        assertEquals("Malaysia", reply.getString("countryName"))
    }

    @Test
    fun anOperationTheGatewayDoesNotKnowIsAnRpcError() {
        // An operation name the gateway has no answer for, with an empty request array.
        val reply = rpc("ap.tngdwallet.no.such.op", JSONArray())

        // The failure becomes three fields: error 3000, errorNo 3, and errorTip holding the same
        // 3000 as a string.
        assertEquals(3000, reply.getIntValue("error"))
        assertEquals(3, reply.getIntValue("errorNo"))
        assertEquals("3000", reply.getString("errorTip"))
    }
}
