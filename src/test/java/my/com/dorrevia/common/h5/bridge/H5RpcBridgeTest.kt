/*
 * Each test starts its own gateway server with one user, then wires the app's RPC path to it.
 * settings.properties from the app's assets becomes a TngBuildConfig, ClientHelper and initRpc get
 * a minimal IClient, Quake is pointed at the gateway's mPaaS URL, and the active network is marked
 * as having internet. Both pass-through bridges are registered last. pageCalls sends a call with
 * an ApiContext and a page that both lead to the test activity, and waits up to 20 seconds for one
 * reply. tearDown closes the gateway.
 */
package my.com.dorrevia.common.h5.bridge

import android.app.Activity
import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import com.alibaba.ariver.app.api.App
import com.alibaba.ariver.app.api.Page
import com.alibaba.ariver.app.api.PageContext
import com.alibaba.ariver.engine.api.Render
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alibaba.griver.core.bridge.GriverBridgeManifest
import gateway.GatewayServer
import java.util.Properties
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import my.com.dorrevia.common.ActivityObserver
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.IClient
import my.com.dorrevia.common.IPlugin
import my.com.dorrevia.common.aliservice.quake.QuakeWrapper
import my.com.dorrevia.common.configcenter.TngBuildConfig
import my.com.dorrevia.common.h5.bridge.utils.TngBridgeApiContext
import my.com.dorrevia.common.internal.initRpc
import my.com.dorrevia.kit.pelnevan.PelnevanManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import rpc.TngRpcConfig

/**
 * The H5 RPC pass-through (JS APIs `rpc` and `tngdRpc`): with the bridges registered in the
 * container, a page calls one with an operationType and its requestData, and the app sends it
 * through its RPC stack to the gateway stand-in and hands the answer back to the page.
 */
@RunWith(RobolectricTestRunner::class)
class H5RpcBridgeTest {

    /**
     * Set in setUp, so each test gets a fresh server and application reference.
     */
    private lateinit var gateway: GatewayServer
    private lateinit var app: Application
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Thread-safe, since the RPC answer can be queued from another thread while pageCalls blocks
     * on poll.
     */
    private val replies = LinkedBlockingQueue<JSONObject>()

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

    /**
     * Delegates every ApiContext method to a TngBridgeApiContext except getActivity, which returns
     * the test activity.
     */
    private val apiContext = object : ApiContext by TngBridgeApiContext() {
        override fun getActivity(): Activity = this@H5RpcBridgeTest.activity
    }

    private val page = object : Page {
        override fun getApp(): App = object : App {
            override fun getAppId(): String = "2171020000000001"
            override fun getAppVersion(): String = "1.0.0"
            override fun <T> getData(clazz: Class<T>): T? = null
        }
        override fun getPageURI(): String = "https://mini.example/index"
        override fun getOriginalURI(): String = "https://mini.example/index"
        override fun getStartParams(): Bundle = Bundle()
        override fun getPageContext(): PageContext = PageContext { activity }
        override fun getRender(): Render? = null
        override fun backPressed(): Boolean = false
    }

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        gateway = GatewayServer.start(0)
        // The calling code and number match what loginOptions sends in the tests.
        gateway.store().addUser("60", "123456789", "123456", 10000)
        // use closes the asset stream once the properties are loaded.
        val settings = Properties().apply { app.assets.open("settings.properties").use { load(it) } }
        // Only the context is real; the plugin list starts empty and observer registration does
        // nothing.
        val client = object : IClient {
            override val context: Application = app
            override val plugins: MutableList<IPlugin> = mutableListOf()
            override fun registerActivityObserver(observer: ActivityObserver) {}
            override fun unregisterActivityObserver(observer: ActivityObserver) {}
        }
        val config = TngBuildConfig(settings)
        ClientHelper.initConfig(client, config)
        initRpc(client)
        QuakeWrapper.initQuake(app, TngRpcConfig("ewallet", "key", gateway.mpaasUrl(), "1.0", "ws", "tenant",
            null, null, null) { "0" })
        // The active network is given the INTERNET capability, so a connectivity check made before
        // sending sees the device as online.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // The two pass-through bridges as the app's bridge helper registers them in the container.
        PelnevanManager.registerBridges(GriverBridgeManifest(RPCBridge::class.java, listOf("rpc")))
        PelnevanManager.registerBridges(GriverBridgeManifest(TngdRpcBridge::class.java, listOf("tngdRpc")))
    }

    @After
    fun tearDown() {
        gateway.close()
    }

    private fun pageCalls(api: String, params: JSONObject): JSONObject {
        assertTrue(PelnevanManager.callBridge(api, apiContext, params, callback, page))
        // poll returns null after 20 seconds with no reply, which assertNotNull turns into a
        // failure with a readable message.
        val reply = replies.poll(20, TimeUnit.SECONDS)
        assertNotNull("the page got no reply", reply)
        return reply!!
    }

    /**
     * requestData is a JSON array holding one object with the calling code and mobile number.
     */
    private fun loginOptions(mobileNo: String) = JSONObject()
        .fluentPut("operationType", "ap.tngdwallet.biz.basics.login.options")
        .fluentPut("requestData", JSONArray(listOf(JSONObject().fluentPut("callingCode", "60")
            .fluentPut("mobileNo", mobileNo))))

    @Test
    fun aPagesRpcReachesTheGatewayAndGetsItsResult() {
        val reply = pageCalls("tngdRpc", loginOptions("123456789"))

        // The gateway's answer is passed to the page as the reply object itself, with fields such
        // as countryName at the top level and no error key.
        assertEquals("Malaysia", reply.getString("countryName"))
        assertFalse(reply.containsKey("error"))
    }

    @Test
    fun theRpcNameAnswersTheSameWay() {
        // rpc is served by RPCBridge, registered in setUp separately from TngdRpcBridge, and gives
        // the same answer.
        val reply = pageCalls("rpc", loginOptions("123456789"))

        assertEquals("Malaysia", reply.getString("countryName"))
    }

    @Test
    fun anOperationTheGatewayDoesNotKnowComesBackAsAnError() {
        // No requestData is sent; the unknown operation comes back with an error key and none of
        // the success fields.
        val reply = pageCalls("tngdRpc", JSONObject().fluentPut("operationType", "ap.tngdwallet.no.such.op"))

        assertTrue(reply.containsKey("error"))
        assertFalse(reply.containsKey("countryName"))
    }

    @Test
    fun aCallWithoutOperationTypeIsAnInvalidParam() {
        // Only an empty requestData array is sent; getIntValue reads the reply's error as a
        // number.
        val reply = pageCalls("tngdRpc", JSONObject().fluentPut("requestData", JSONArray()))

        assertEquals(2, reply.getIntValue("error"))
    }
}
