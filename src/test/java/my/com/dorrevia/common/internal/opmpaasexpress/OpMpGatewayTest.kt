/*
 * Starts a local GatewayServer and seeds one user. Builds a minimal IClient from the packaged
 * settings.properties, then initialises the RPC stack and Quake against the server's mPaaS URL.
 * Finally it gives the active network internet. Every step in setUp must run before call. Each
 * test sends an OpMpRequest through a new OpMpClient: a phone check whose statusCode depends on
 * whether the number is registered, or an unknown operation that must throw. tearDown closes the
 * server so each test gets its own.
 */
package my.com.dorrevia.common.internal.opmpaasexpress

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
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
 * The OpMp path: OpMpClient's call goes through ExecuteProcessor, which wraps the body as
 * `_requestBody`, and AblRpcHelper to the gateway stand-in; the reply's `body` comes back as the
 * result, and a gateway failure as an OpMpException.
 */
@RunWith(RobolectricTestRunner::class)
class OpMpGatewayTest {

    /**
     * Sends the JSON body as a string under this operation name.
     */
    class PhoneCheckRequest(body: String) : OpMpRequest("com.abl.wallet.phoneCheck", body)

    /**
     * An operation name the server does not serve, used to provoke a gateway failure.
     */
    class UnknownRequest : OpMpRequest("com.abl.wallet.no.such.operation", "{}")

    private lateinit var gateway: GatewayServer
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // Port 0 lets the system pick a free port; mpaasUrl later reports the address actually
        // bound.
        gateway = GatewayServer.start(0)
        // Country code "60" and number "123456789" are what the first phone check sends, so that
        // number counts as registered.
        gateway.store().addUser("60", "123456789", "123456", 10000)
        val settings = Properties()
        app.assets.open("settings.properties").use { settings.load(it) }
        // Has no plugins and ignores activity observers; these calls open no screens.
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
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Adds the INTERNET capability to the active network; the app reads these capabilities
        // before a call.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @After
    fun tearDown() {
        gateway.close()
    }

    /**
     * Builds its client from ClientHelper.client, which initConfig set. execute returns the parsed
     * OpMpResult or throws OpMpException.
     */
    private fun <T : OpMpRequest> call(request: T): OpMpResult =
        OpMpClient(ClientHelper.client).newCall(OpMpWrapper<T, OpMpResult>(request), OpMpResult::class.java)
            .execute()

    @Test
    fun aPhoneCheckReachesTheGatewayAndReturnsItsBody() {
        val registered = call(PhoneCheckRequest("""{"mobileCountryCode":"60","mobileNumber":"123456789"}"""))
        // The registered number yields "45" and an unregistered one "00"; both come from the reply
        // body.
        assertEquals("45", registered.statusCode)
        val unknown = call(PhoneCheckRequest("""{"mobileCountryCode":"60","mobileNumber":"999999999"}"""))
        assertEquals("00", unknown.statusCode)
    }

    @Test
    fun anOperationTheGatewayRefusesFailsWithMinus6000() {
        try {
            call(UnknownRequest())
            // fail throws AssertionError, which the OpMpException catch does not swallow.
            fail("expected OpMpException")
        } catch (e: OpMpException) {
            assertEquals("-6000", e.status)
        }
    }
}
