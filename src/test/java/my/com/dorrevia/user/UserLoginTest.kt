/*
 * Each test gets a fresh gateway holding one seeded user, a network that reports internet, and the
 * client config read from settings.properties. The RPC and Quake stacks point at that gateway, and
 * the login storages are registered in Hummingbird. tearDown closes the gateway, unregisters those
 * storages and clears the memory cache, so no login state carries into the next test. The PIN
 * tests go through login(), whose presenter runs on Unconfined dispatchers, and read the PinView
 * right after the call returns. The sign-up and calling-code tests wait on the main looper
 * instead.
 */
package my.com.dorrevia.user

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import gateway.GatewayServer
import gateway.UserOps
import my.com.dorrevia.common.internal.encrypt.AblEncryptHelper
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory
import my.com.dorrevia.common.widget.BottomMenuBean
import my.com.dorrevia.user.presenter.UserLoginPresenter
import java.util.Properties
import kotlinx.coroutines.Dispatchers
import my.com.dorrevia.common.ActivityObserver
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.IClient
import my.com.dorrevia.common.IPlugin
import my.com.dorrevia.common.aliservice.quake.QuakeWrapper
import my.com.dorrevia.common.aliservice.storage.TngdMemoryCache
import my.com.dorrevia.common.configcenter.TngBuildConfig
import my.com.dorrevia.common.internal.initRpc
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.member.IMobileInfoStorage
import my.com.dorrevia.member.IPersonalInfoStorage
import my.com.dorrevia.user.model.CacheLoginStorageImpl
import my.com.dorrevia.user.model.CacheMemberInfoStorageImpl
import my.com.dorrevia.user.model.CachePersonalInfoStorage
import my.com.dorrevia.user.model.MobileInfoMemoryStorage
import my.com.dorrevia.user.model.UserAvatarManagerImpl
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.user.contract.IUserPinView
import my.com.dorrevia.user.contract.UserLoginErrorBean
import my.com.dorrevia.user.model.LoginModelImpl
import my.com.dorrevia.user.presenter.UserPinPresenter
import my.com.dorrevia.user.router.RegistrationMobileNavigator
import my.com.dorrevia.user.view.UserLoginActivity
import my.com.dorrevia.user.view.UserRegistrationMobileActivity
import my.com.dorrevia.user.view.dialog.MobileUnRegisteredDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
 * Logging in with mobile number and PIN through the app's PIN presenter and login model, the RPC
 * stack the program sets up at start (QuakeWrapper) and the stand-in gateway; and the calling codes
 * the login page offers.
 */
@RunWith(RobolectricTestRunner::class)
class UserLoginTest {

    /**
     * Port 0 lets the gateway pick a free port, so every test talks to its own new server.
     */
    private lateinit var gateway: GatewayServer

    /** The host the plugins are set up with (the application's own is written at start). */
    private class TestClient(override val context: Application) : IClient {
        /**
         * The list is left empty, so no plugins are held by this client; the observer calls below
         * are ignored.
         */
        override val plugins: MutableList<IPlugin> = mutableListOf()
        override fun registerActivityObserver(observer: ActivityObserver) {}
        override fun unregisterActivityObserver(observer: ActivityObserver) {}
    }

    /**
     * Records the login outcome: success is set by the success callback and error keeps the last
     * error bean. It always reports itself active and never shows loading.
     */
    private class PinView : IUserPinView {
        var success = false
        var error: UserLoginErrorBean? = null
        override fun onRpcLoginV3Success() { success = true }
        override fun onRpcLoginV3Error(errorBean: UserLoginErrorBean) { error = errorBean }
        override fun isActive() = true
        override fun isLoadingShowing() = false
        override fun showLoading() {}
        override fun hideLoading() {}
    }

    @Before
    fun setUp() {
        gateway = GatewayServer.start(0)
        // The user every login test uses: calling code 60, number 123456789, PIN 123456.
        gateway.store().addUser("60", "123456789", "123456", 10000)
        val app: Application = RuntimeEnvironment.getApplication()
        // The device is online: the RPC stack checks the active network's internet capability first.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // `use` closes the asset stream once the properties are loaded.
        val settings = Properties().apply { app.assets.open("settings.properties").use { load(it) } }
        val client = TestClient(app)
        // The build config and the client are set before initRpc, which receives the same client.
        ClientHelper.initConfig(client, TngBuildConfig(settings))
        // A PIN key kept from an earlier gateway would not open on this one.
        AblEncryptHelper.saveEncryptData("", "")
        // The backend clients (RPC, OpMp, REST) the host sets up once it is known.
        initRpc(client)
        // Quake's RPC configuration is built around this test's gateway URL from
        // gateway.mpaasUrl().
        QuakeWrapper.initQuake(app, TngRpcConfig("ewallet", "key", gateway.mpaasUrl(), "1.0", "ws", "tenant",
            null, null, null) { "0" })
        // The storages UserPlugin.init registers for the login (the plugin itself is not in the build yet).
        Hummingbird.registerSingleton(IMobileInfoStorage::class.java, MobileInfoMemoryStorage())
            .registerSingleton(ILoginStorage::class.java, CacheLoginStorageImpl())
            .registerPrototype(IMemberInfoStorage::class.java, CacheMemberInfoStorageImpl::class.java)
            .registerSingleton(IPersonalInfoStorage::class.java, CachePersonalInfoStorage())
            .registerSingleton(IUserAvatarManager::class.java, UserAvatarManagerImpl)
    }

    @After
    fun tearDown() {
        gateway.close()
        // Hummingbird is process-wide: each test starts from fresh storages.
        Hummingbird.unregister(IMobileInfoStorage::class.java)
            .unregister(ILoginStorage::class.java)
            .unregister(IMemberInfoStorage::class.java)
            .unregister(IPersonalInfoStorage::class.java)
            .unregister(IUserAvatarManager::class.java)
        // Cached values from this test's login would otherwise still be there when the next test
        // begins.
        TngdMemoryCache.clear()
    }

    /**
     * Builds a presenter, attaches a fresh PinView and runs rpcLoginV3 with the given code, number
     * and PIN, then returns the view so the test can read how the login ended.
     */
    private fun login(code: String, phone: String, pin: String): PinView {
        val view = PinView()
        // Unconfined runs the coroutine on the calling thread until it first suspends, and the
        // tests read the view with no wait after it.
        val presenter = UserPinPresenter(LoginModelImpl(), Dispatchers.Unconfined, Dispatchers.Unconfined)
        presenter.attachView(view)
        presenter.rpcLoginV3(code, phone, pin)
        return view
    }

    @Test
    fun loginWithTheRightPinOpensASession() {
        val view = login("60", "123456789", "123456")

        assertTrue(view.success)
        assertNull(view.error)
        val storage = Hummingbird.provide(ILoginStorage::class.java)
        assertTrue(storage.isLogin())
        // The login id is the calling code followed by the number: "60" + "123456789" gives
        // "60123456789".
        assertEquals("60123456789", storage.getLoginId())
        assertTrue(storage.getSessionId().isNotEmpty())
    }

    @Test
    fun aWrongPinIsRefused() {
        val view = login("60", "123456789", "654321")

        assertFalse(view.success)
        // A wrong PIN comes back as status "04", and the error still carries the full number.
        assertEquals("04", view.error?.status)
        assertEquals("60123456789", view.error?.phone)
        // A refused login leaves no session in the stored login.
        assertFalse(Hummingbird.provide(ILoginStorage::class.java).isLogin())
    }

    @Test
    fun anUnknownNumberIsRefused() {
        val view = login("60", "199999999", "123456")

        assertFalse(view.success)
        assertNotNull(view.error)
        // A number the gateway has no user for comes back as status "05".
        assertEquals("05", view.error?.status)
    }

    /** A number with no account is offered sign-up (the login page can't be drawn here: its GlowingButtonView). */
    @Test
    fun aNumberWithNoAccountIsOfferedSignUp() {
        // Registered only for this test and removed at its end; the sign-up offer leads to
        // UserRegistrationMobileActivity.
        Hummingbird.registerSingleton(IRegistrationMobileNavigator::class.java, RegistrationMobileNavigator())
        // get() without setup() creates the activity but does not run its lifecycle, so its layout
        // is never inflated.
        val page = Robolectric.buildActivity(UserLoginActivity::class.java).get()
        UserTestSetup.hostDialogs(page)

        // Asks for the login options of an unknown number in the APP_LOGIN scene; the presenter
        // answers by showing MobileUnRegisteredDialog.
        page.presenter.rpcLoginOptions("APP_LOGIN", "60", "199999999", null, "")
        // The dialog is added asynchronously, so the test waits until the fragment manager holds
        // one.
        UserTestSetup.awaitMain { page.supportFragmentManager.fragments.any { it is MobileUnRegisteredDialog } }
        page.supportFragmentManager.fragments.first { it is MobileUnRegisteredDialog }
            .requireView().findViewById<View>(R.id.btn_primary).performClick()

        assertEquals(UserRegistrationMobileActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        Hummingbird.unregister(IRegistrationMobileNavigator::class.java)
    }

    @Test
    fun theLoginPageOffersTheCallingCodesTheServerTakes() {
        // The stored lists live in a process-wide storage; an earlier class's gateway may have filled it.
        SharedPreferencesFactory.sharedPreferencesProxyMap.clear()
        // Adds 65 (Singapore) to the calling codes the gateway offers for APP_LOGIN, next to the
        // ones it already has.
        UserOps.offerCallingCode(gateway.store(), "APP_LOGIN", "65", "SG", "Singapore")
        var codes: List<BottomMenuBean>? = null
        // The list arrives through the callback, and the test waits on the main looper until codes
        // is set.
        UserLoginPresenter().getCallingCodeListForLogin { codes = it }
        UserTestSetup.awaitMain { codes != null }

        // The gateway's own 60 comes first and the added 65 after it.
        assertEquals(listOf("60", "65"), codes!!.map { it.countryCode })
        // Each entry's label is the country name followed by a plus sign and the code: "Singapore"
        // and "65" give "Singapore +65".
        assertEquals("Singapore +65", codes!![1].text)
    }
}
