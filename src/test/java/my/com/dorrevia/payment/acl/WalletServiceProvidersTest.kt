/*
 * Runs the member and OAuth wallet services end to end against an in-process gateway. setUp fakes
 * an online network, loads the build settings, points the RPC and Quake layers at the gateway's
 * mpaas URL and registers the providers through WalletServiceInitializer. Each test plants a
 * session cookie, calls a service through WalletServiceManager with a callback that stores the
 * result, and polls in await until that callback fires. tearDown clears cookies and loaded
 * services and closes the gateway, so no session or registration carries into the next test.
 */
package my.com.dorrevia.payment.acl

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.webkit.CookieManager
import com.alipay.iap.android.wallet.acl.WalletServiceManager
import com.alipay.iap.android.wallet.acl.member.MemberInfoResult
import com.alipay.iap.android.wallet.acl.member.MemberService
import com.alipay.iap.android.wallet.acl.oauth.OAuthResult
import com.alipay.iap.android.wallet.acl.oauth.OAuthService
import com.iap.ac.android.gol.google.service.TopUpService
import gateway.GatewayServer
import gateway.PaymentOps
import java.util.Properties
import my.com.dorrevia.app.launcher.initializer.alipay.WalletServiceInitializer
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
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import rpc.TngRpcConfig

/**
 * The A+ wallet services the start registers (WalletServiceInitializer, as AppStarter adds it):
 * the member service fetches the signed-in user's open info and the OAuth service applies for an
 * auth code, both from the stand-in gateway; a code the gateway refuses is answered as an error.
 */
@RunWith(RobolectricTestRunner::class)
class WalletServiceProvidersTest {

    /**
     * The gateway starts fresh for each test on port 0, so the OS picks a free port. Addresses
     * must therefore come from mpaasUrl and never from a fixed value.
     */
    private lateinit var gateway: GatewayServer
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        gateway = GatewayServer.start(0)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Gives the active network the INTERNET capability, so connectivity checks through
        // ConnectivityManager see the device as online.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // Loads the settings.properties asset into the build config. The other gateway tests here
        // load it the same way.
        val settings = Properties().apply { app.assets.open("settings.properties").use { load(it) } }
        // A minimal IClient: the application context, an empty plugin list and observer hooks that
        // do nothing.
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
        // Drops services left by an earlier test before registering, so getService returns the
        // providers registered below.
        WalletServiceManager.getInstance().clearAllLoadedService()
        // The top-up service is the start's TopUpServiceImpl, not in the build yet; it plays no part here.
        WalletServiceInitializer(
            TopUpService { _, _ -> },
            MemberServiceProvider::class.java,
            OAuthServiceProvider::class.java
        ).create(app)
    }

    @After
    fun tearDown() {
        CookieManager.getInstance().removeAllCookies(null)
        WalletServiceManager.getInstance().clearAllLoadedService()
        gateway.close()
    }

    /** Signs a gateway user in: the session cookie the login reply would have set. */
    private fun signIn(): gateway.Store.User {
        // Creates the user in the gateway store, opens a session for it and sets that session id
        // as a cookie on the mpaas URL. Later calls to that URL can then carry it.
        val user = gateway.store().addUser("60", "123456789", "123456", 10000)
        CookieManager.getInstance().setCookie(gateway.mpaasUrl(), "sessionId=${gateway.store().openSession(user)}; Path=/")
        return user
    }

    /** Runs the main looper until the background call has answered there. */
    private fun <T> await(answer: () -> T?): T {
        // Polls for at most 10 seconds. Each round drains the main looper, then returns the first
        // non-null answer, else sleeps 20 ms and retries. If no callback ever fires, the loop ends
        // in AssertionError.
        val until = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            answer()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no answer")
    }

    /**
     * Uses the REMOTE_FETCH strategy, so the answer comes from the gateway call, and waits for the
     * callback.
     */
    private fun remoteMemberInfo(): MemberInfoResult {
        var result: MemberInfoResult? = null
        WalletServiceManager.getInstance().getService(MemberService::class.java)
            .getMemberInfo(MemberService.MemberInfoFetchStrategy.REMOTE_FETCH, null, null) { result = it }
        return await { result }
    }

    @Test
    fun theMemberServiceFetchesTheUsersOpenInfo() {
        val user = signIn()
        // Fills the user's open profile in the gateway store with the values the member info must
        // carry back.
        PaymentOps.openProfile(gateway.store(), user).apply {
            avatarUrl = "https://img.example/a.png"
            gender = "F"
            city = "Kuala Lumpur"
            countryCode = "MY"
        }

        val result = remoteMemberInfo()

        assertFalse(result.isHasError)
        assertEquals("https://img.example/a.png", result.memberInfo.avatar)
        assertEquals("F", result.memberInfo.gender)
        // countryCode and city arrive only inside the extendedInfo map, not as named fields.
        assertEquals(mapOf("countryCode" to "MY", "city" to "Kuala Lumpur"), result.memberInfo.extendedInfo)
    }

    @Test
    fun aFailedFetchAnswersError1002() {
        // Without signIn the call carries no session, and the provider answers with error code
        // 1002.
        val result = remoteMemberInfo()

        assertTrue(result.isHasError)
        assertEquals(1002, result.resultError.errorCode)
    }

    @Test
    fun theOAuthServiceGetsAnAuthCodeForTheClientsScopes() {
        val user = signIn()
        var result: OAuthResult? = null

        WalletServiceManager.getInstance().getService(OAuthService::class.java)
            .getAuthCode("client-1", setOf("USER_ID", "AVATAR"), null, null, null) { result = it }

        val code = await { result }.authCode
        assertNotNull(code)
        // single() also asserts that exactly one grant was recorded. The returned code must be the
        // one the gateway stored for this user, client and scopes.
        val grant = PaymentOps.grants(gateway.store()).single()
        assertEquals(code, grant.authCode)
        assertEquals(user.userId, grant.userId)
        assertEquals("client-1", grant.clientId)
        assertEquals(setOf("USER_ID", "AVATAR"), grant.scopes.toSet())
    }

    @Test
    fun anAuthCodeTheGatewayRefusesIsAnsweredAsAnError() {
        signIn()
        var result: OAuthResult? = null

        // No client id: the gateway turns the application down.
        WalletServiceManager.getInstance().getService(OAuthService::class.java)
            .getAuthCode("", setOf("USER_ID"), null, null, null) { result = it }

        val answer = await { result }
        assertTrue(answer.isHasError)
        assertEquals(1002, answer.resultError.errorCode)
    }
}
