package app.pelnevan.ui

import android.os.Bundle
import com.alibaba.ariver.app.api.App
import com.alibaba.ariver.app.api.Page
import com.alibaba.ariver.app.api.PageContext
import com.alibaba.ariver.engine.api.Render
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse
import com.alibaba.fastjson.JSONObject
import com.alipay.plus.android.tngkit.sdk.pelnevan.extension.HttpBridgeExtension
import gateway.GatewayServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The container's httpRequest JS API as the app's AppRequestBridgeExtension serves it: a page's
 * request reaches its server (the gateway stand-in) and the page gets the server's answer; the TNG
 * kit's HttpBridgeExtension answers the same call with its cross-domain refusal (none without a callback).
 */
@RunWith(RobolectricTestRunner::class)
class HttpRequestJsApiTest {

    private val server = GatewayServer.start(0)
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

    private val page = object : Page {
        override fun getApp(): App? = null
        override fun getPageURI(): String = "https://mini.example/index"
        override fun getOriginalURI(): String = "https://mini.example/index"
        override fun getStartParams(): Bundle = Bundle()
        override fun getPageContext(): PageContext? = null
        override fun getRender(): Render? = null
        override fun backPressed(): Boolean = false
    }

    @After
    fun tearDown() {
        server.close()
    }

    private fun echoUrl() = server.restUrl() + "/miniprogram/echo"

    @Test
    fun aPagesRequestReachesItsServerAndThePageGetsTheAnswer() {
        AppRequestBridgeExtension().httpRequest(page, echoUrl(), JSONObject().fluentPut("X-Page", "index"), "POST",
            """{"orderId":"A1","qty":2}""", 0, "json", callback)

        val reply = replies.single()
        assertEquals(200, reply["status"])
        val data = reply["data"] as JSONObject
        assertEquals(true, data["success"])
        assertEquals("A1", data.getJSONObject("received").getString("orderId"))
        assertEquals(2, data.getJSONObject("received").getIntValue("qty"))
        assertFalse(reply.containsKey("error"))
    }

    @Test
    fun theTngKitsBridgeAnswersEveryRequestWithItsCrossDomainRefusal() {
        HttpBridgeExtension().httpRequest(page, echoUrl(), null, "POST", """{"orderId":"A1"}""", 0, "json", callback)
        HttpBridgeExtension().httpRequest(page, echoUrl(), null, "POST", """{"orderId":"A1"}""", 0, "json", null)

        val reply = replies.single()
        assertEquals(4, reply["error"])
        assertEquals("Cross-domain access permission not granted", reply["errorMessage"])
        assertFalse(reply.containsKey("data"))
    }
}
