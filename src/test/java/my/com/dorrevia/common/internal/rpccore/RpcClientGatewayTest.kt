/*
 * Sets up the same local gateway, client config, RPC stack and Quake as the OpMp path, with
 * internet access that a test can switch. call fills a LoginOptionsRequest with calling code "60"
 * and a given number. It wraps the request in an RpcWrapper together with the result and task
 * classes and a lambda that calls the task method. It then executes the call synchronously. The
 * three tests check three outcomes: a success result, a result marked unsuccessful with an error
 * code, and an RpcApiException with status -7000 when the network has no internet.
 */
package my.com.dorrevia.common.internal.rpccore

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.alipay.mobile.framework.service.annotation.OperationType
import gateway.GatewayServer
import java.util.Properties
import my.com.dorrevia.common.ActivityObserver
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.IClient
import my.com.dorrevia.common.IPlugin
import my.com.dorrevia.common.aliservice.quake.QuakeWrapper
import my.com.dorrevia.common.configcenter.TngBuildConfig
import my.com.dorrevia.common.internal.initRpc
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import rpc.TngRpcConfig

/**
 * The RPC core's call path: a task method called through RpcClient goes through the interceptors
 * and RpcFactoryImpl's proxy to the gateway stand-in, and the gateway's answer or failure comes back
 * as the result or as an RpcApiException.
 */
@RunWith(RobolectricTestRunner::class)
class RpcClientGatewayTest {

    /**
     * The OperationType value names the operation the proxy calls on the gateway.
     */
    interface LoginOptionsTask : RpcTask {
        @OperationType("ap.tngdwallet.biz.basics.login.options")
        fun loginOptions(request: LoginOptionsRequest): LoginOptionsResult
    }

    /**
     * Mutable properties with empty defaults so call can fill them through apply.
     */
    class LoginOptionsRequest : RpcRequest() {
        var callingCode: String = ""
        var mobileNo: String = ""
    }

    /**
     * Both fields stay null unless the answer supplies them.
     */
    class LoginOptionsResult : RpcResult() {
        var bizId: String? = null
        var countryName: String? = null
    }

    private lateinit var gateway: GatewayServer
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        gateway = GatewayServer.start(0)
        // The same number that aTaskCallReachesTheGatewayAndReturnsItsResult sends, so it is the
        // registered one.
        gateway.store().addUser("60", "123456789", "123456", 10000)
        val settings = Properties().apply { app.assets.open("settings.properties").use { load(it) } }
        val client = object : IClient {
            override val context: Application = app
            override val plugins: MutableList<IPlugin> = mutableListOf()
            override fun registerActivityObserver(observer: ActivityObserver) {}
            override fun unregisterActivityObserver(observer: ActivityObserver) {}
        }
        ClientHelper.initConfig(client, TngBuildConfig(settings))
        // The RPC stack as the program sets it up at start, pointed at the stand-in.
        initRpc(client)
        QuakeWrapper.initQuake(app, TngRpcConfig("ewallet", "key", gateway.mpaasUrl(), "1.0", "ws", "tenant",
            null, null, null) { "0" })
        // Runs last so every test starts online; only the -7000 test switches internet off.
        setInternet(true)
    }

    /** The app reads the active network's capabilities; here it has internet or not. */
    private fun setInternet(available: Boolean) {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        // When available is false the network still has capabilities, just without INTERNET.
        if (available) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @After
    fun tearDown() {
        gateway.close()
    }

    /**
     * By default each call gets a new RpcClient over a new RpcFactoryImpl; a caller may pass its
     * own.
     */
    private fun call(mobileNo: String, client: RpcClient = RpcClient(RpcFactoryImpl())): LoginOptionsResult {
        val request = LoginOptionsRequest().apply {
            callingCode = "60"
            this.mobileNo = mobileNo
        }
        // Inside the lambda the task proxy is the receiver and it is the request, so
        // loginOptions(it) runs the annotated method.
        return client.newCall(
            RpcWrapper<LoginOptionsRequest, LoginOptionsResult, LoginOptionsTask>(request),
            LoginOptionsResult::class.java,
            LoginOptionsTask::class.java
        ) { loginOptions(it) }.execute()
    }

    @Test
    fun aTaskCallReachesTheGatewayAndReturnsItsResult() {
        val result = call("123456789")
        assertTrue(result.success)
        // Calling code "60" comes back as "Malaysia", and the user's bizId is non-empty.
        assertEquals("Malaysia", result.countryName)
        assertFalse(result.bizId.isNullOrEmpty())
    }

    @Test
    fun aBusinessFailureComesBackAsAnUnsuccessfulResult() {
        // An unregistered number raises no exception. The failure lands on the result as success
        // false with code ME001072.
        val result = call("999999999")
        assertFalse(result.success)
        assertEquals("ME001072", result.errorCode)
    }

    @Test
    fun aCallWithoutNetworkFailsWithMinus7000BeforeSending() {
        // Switched off after setUp, so the check fails before anything is sent.
        setInternet(false)
        try {
            call("123456789")
            fail("expected RpcApiException")
        } catch (e: RpcApiException) {
            assertEquals("-7000", e.status)
        }
    }
}
