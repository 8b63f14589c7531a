/*
 * Drives QrLoginViewModel.authLogin against an in-process gateway. setUp starts the gateway,
 * creates a user, fakes an online network, wires config, RPC and Quake to the gateway's mpaas URL
 * and sets the user's session cookie. scan builds a new view model for each call, so only the
 * gateway store carries state between scans, and it polls authState until it is set. Tests create
 * pending portal logins with PaymentOps.newQrLogin and check both the UI state and the store.
 */
package my.com.dorrevia.payment.qrlogin

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.webkit.CookieManager
import gateway.GatewayServer
import gateway.PaymentOps
import java.lang.reflect.Proxy
import java.util.Properties
import kotlinx.coroutines.Dispatchers
import my.com.dorrevia.common.ActivityObserver
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.IClient
import my.com.dorrevia.common.IPlugin
import my.com.dorrevia.common.aliservice.quake.QuakeWrapper
import my.com.dorrevia.common.configcenter.TngBuildConfig
import my.com.dorrevia.common.internal.initRpc
import my.com.dorrevia.common.model.QrDecodeRpcResult
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.payment.qrlogin.repo.QrLoginImpl
import my.com.dorrevia.payment.qrlogin.rpc.QrLoginUiState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import rpc.TngRpcConfig

/**
 * Logging in to a portal by scanning its QR code: the view model sends the decoded code's
 * extendInfo through its repository and the RPC stack to the stand-in gateway, which approves the
 * portal's login once.
 */
@RunWith(RobolectricTestRunner::class)
class QrLoginViewModelTest {

    private lateinit var gateway: GatewayServer
    private lateinit var user: gateway.Store.User

    /**
     * The same proxy fake as in the other tests: each interface method is answered by its name
     * alone.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answer(method.name)
        } as T

    @Before
    fun setUp() {
        val app: Application = RuntimeEnvironment.getApplication()
        gateway = GatewayServer.start(0)
        // The user is created first, so the session cookie set at the end of setUp belongs to it.
        // Its id is also what the faked login storage gives as the account id.
        user = gateway.store().addUser("60", "123456789", "123456", 10000)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val settings = Properties().apply { app.assets.open("settings.properties").use { load(it) } }
        val client = object : IClient {
            override val context: Application = app
            override val plugins: MutableList<IPlugin> = mutableListOf()
            override fun registerActivityObserver(observer: ActivityObserver) {}
            override fun unregisterActivityObserver(observer: ActivityObserver) {}
        }
        ClientHelper.initConfig(client, TngBuildConfig(settings))
        initRpc(client)
        QuakeWrapper.initQuake(app, TngRpcConfig("ewallet", "key", gateway.mpaasUrl(), "1.0", "ws", "tenant",
            null, null, null) { "0" })
        // Path=/ makes the cookie apply to every path on the gateway's host.
        CookieManager.getInstance().setCookie(gateway.mpaasUrl(), "sessionId=${gateway.store().openSession(user)}; Path=/")
    }

    @After
    fun tearDown() {
        CookieManager.getInstance().removeAllCookies(null)
        gateway.close()
    }

    private fun scan(qrlId: String): QrLoginUiState {
        // Only getAccountId is answered, with the gateway user's id; every other method returns
        // null.
        val loginStorage = fake<ILoginStorage> { if (it == "getAccountId") user.userId else null }
        val viewModel = QrLoginViewModel(
            QrLoginImpl(Dispatchers.Unconfined, loginStorage, fake { null }, null),
            fake<IMemberInfoStorage> { null }
        )
        // Only extendInfo's qrlId is filled, which is how the gateway finds the pending login.
        val decoded = QrDecodeRpcResult().apply { extendInfo = mapOf("qrlId" to qrlId) }

        viewModel.authLogin(decoded)

        // Polls for up to 10 seconds, draining the main looper every 20 ms, until authState leaves
        // null. A state still null after that fails with AssertionError.
        val until = System.currentTimeMillis() + 10_000
        while (viewModel.authState.value == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return viewModel.authState.value ?: throw AssertionError("no answer")
    }

    @Test
    fun scanningAPortalsCodeApprovesItsLogin() {
        // The second argument sets how long the code stays valid; the last test passes -1 to get
        // one that has already run out.
        val login = PaymentOps.newQrLogin(gateway.store(), 60)

        assertEquals(QrLoginUiState.Success, scan(login.qrlId))
        // The gateway records who approved the login, and that must be the signed-in user.
        assertEquals(user.userId, login.approvedBy)
    }

    @Test
    fun aCodeUsedOnceOrTimedOutHasExpired() {
        val login = PaymentOps.newQrLogin(gateway.store(), 60)
        // The first scan uses up the code; scanning the same qrlId again must give QrExpired.
        scan(login.qrlId)

        assertEquals(QrLoginUiState.QrExpired, scan(login.qrlId))
        assertEquals(QrLoginUiState.QrExpired, scan(PaymentOps.newQrLogin(gateway.store(), -1).qrlId))
    }
}
