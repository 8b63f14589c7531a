package my.com.dorrevia.user

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentController
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.savedstate.SavedStateRegistryController
import gateway.GatewayServer
import java.util.Properties
import kotlinx.coroutines.Dispatchers
import my.com.dorrevia.common.ActivityObserver
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.IClient
import my.com.dorrevia.common.IPlugin
import my.com.dorrevia.common.aliservice.quake.QuakeWrapper
import my.com.dorrevia.common.aliservice.storage.SecurityStoreProvider
import my.com.dorrevia.common.aliservice.storage.TngdMemoryCache
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.configcenter.TngBuildConfig
import my.com.dorrevia.common.internal.encrypt.AblEncryptHelper
import my.com.dorrevia.common.internal.initRpc
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.member.IMobileInfoStorage
import my.com.dorrevia.member.IPersonalInfoStorage
import my.com.dorrevia.user.contract.IUserPinView
import my.com.dorrevia.user.contract.UserLoginErrorBean
import my.com.dorrevia.user.model.CacheLoginStorageImpl
import my.com.dorrevia.user.model.CacheMemberInfoStorageImpl
import my.com.dorrevia.user.model.CachePersonalInfoStorage
import my.com.dorrevia.user.model.LoginModelImpl
import my.com.dorrevia.user.model.MobileInfoMemoryStorage
import my.com.dorrevia.user.model.UserAvatarManagerImpl
import my.com.dorrevia.user.multilang.RegisterMultiLangProvider
import my.com.dorrevia.user.presenter.RegistrationPresenter
import my.com.dorrevia.user.presenter.UserPinPresenter
import my.com.dorrevia.user.view.UserRegistrationMobileActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import rpc.TngRpcConfig

/**
 * The set-up the user tests share: the RPC stack as the start sets it up, pointed at a fresh
 * stand-in gateway, and the storages UserPlugin.init registers (as in UserLoginTest).
 */
object UserTestSetup {

    private class TestClient(override val context: Application) : IClient {
        override val plugins: MutableList<IPlugin> = mutableListOf()
        override fun registerActivityObserver(observer: ActivityObserver) {}
        override fun unregisterActivityObserver(observer: ActivityObserver) {}
    }

    fun start(): GatewayServer {
        val gateway = GatewayServer.start(0)
        val app: Application = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val settings = Properties().apply { app.assets.open("settings.properties").use { load(it) } }
        val client = TestClient(app)
        ClientHelper.initConfig(client, TngBuildConfig(settings))
        initRpc(client)
        QuakeWrapper.initQuake(app, TngRpcConfig("ewallet", "key", gateway.mpaasUrl(), "1.0", "ws", "tenant",
            null, null, null) { "0" })
        // A PIN key kept from an earlier gateway would not open on this one.
        AblEncryptHelper.saveEncryptData("", "")
        Hummingbird.registerSingleton(IMobileInfoStorage::class.java, MobileInfoMemoryStorage())
            .registerSingleton(ILoginStorage::class.java, CacheLoginStorageImpl())
            .registerPrototype(IMemberInfoStorage::class.java, CacheMemberInfoStorageImpl::class.java)
            .registerSingleton(IPersonalInfoStorage::class.java, CachePersonalInfoStorage())
            .registerSingleton(IUserAvatarManager::class.java, UserAvatarManagerImpl)
        // A session an earlier test left in the stored login (or in its memory cache) would make
        // requests take the logged-in path.
        SecurityStoreProvider().putBoolean("isAutoLogin", false)
        TngdMemoryCache.clear()
        return gateway
    }

    fun stop(gateway: GatewayServer) {
        gateway.close()
        // Later tests (UserLoginTest) begin logged out, with no PIN key of this gateway kept.
        SecurityStoreProvider().putBoolean("isAutoLogin", false)
        Hummingbird.unregister(IMobileInfoStorage::class.java)
            .unregister(ILoginStorage::class.java)
            .unregister(IMemberInfoStorage::class.java)
            .unregister(IPersonalInfoStorage::class.java)
            .unregister(IUserAvatarManager::class.java)
        TngdMemoryCache.clear()
        AblEncryptHelper.saveEncryptData("", "")
    }

    /** Runs the main looper until [done] holds: the app's OpMp answers come back through it. */
    fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("no answer in time", done())
    }

    /** Logs in through the PIN screen's presenter; true when a session opened. */
    fun login(code: String, phone: String, pin: String): Boolean {
        var ok = false
        val view = object : IUserPinView {
            override fun onRpcLoginV3Success() { ok = true }
            override fun onRpcLoginV3Error(errorBean: UserLoginErrorBean) {}
            override fun isActive() = true
            override fun isLoadingShowing() = false
            override fun showLoading() {}
            override fun hideLoading() {}
        }
        UserPinPresenter(LoginModelImpl(), Dispatchers.Unconfined, Dispatchers.Unconfined).apply {
            attachView(view)
            rpcLoginV3(code, phone, pin)
        }
        return ok
    }

    /**
     * The mobile-number page (registration, forgot PIN, change phone) as [opened] starts it, with
     * [phone] entered and Continue pressed. The page can't be drawn here (its help bar's
     * GlowingButtonView parses hidden colours), so it gets what its component and onCreate give it
     * (the presenter, with the purpose and code) and its Continue runs with the number as the
     * button passes it: the page checks it, the presenter asks the gateway and answers the page,
     * which goes on by its purpose. Returns the page once it has opened its next screen.
     */
    fun numberPage(opened: Intent, phone: String): UserRegistrationMobileActivity {
        val page = Robolectric.buildActivity(UserRegistrationMobileActivity::class.java, opened).get()
        page.mPresenter = RegistrationPresenter()
        page.multiLangProvider = RegisterMultiLangProvider()
        page.mPresenter.apply {
            attachView(page)
            setIntentPurpose(opened.getStringExtra("INTENT_PURPOSE")!!)
            setPhoneCode(opened.getStringExtra("PHONE_CODE") ?: "60")
        }
        page.onContinue(phone)
        awaitMain { shadowOf(page).peekNextStartedActivity() != null }
        return page
    }

    /**
     * Gives [page], a screen that can't be drawn here (so its onCreate can't run), the fragment host
     * and the resumed lifecycle its onCreate and resume would give it, so that the dialogs its own
     * handlers show open and answer it.
     */
    fun hostDialogs(page: FragmentActivity) {
        (ComponentActivity::class.java.getDeclaredField("savedStateRegistryController").apply { isAccessible = true }
            .get(page) as SavedStateRegistryController).performRestore(null)
        (FragmentActivity::class.java.getDeclaredField("mFragments").apply { isAccessible = true }.get(page) as FragmentController).run {
            attachHost(null)
            dispatchCreate()
            @Suppress("DEPRECATION") dispatchActivityCreated()
            dispatchStart()
            dispatchResume()
        }
        (page.lifecycle as LifecycleRegistry).currentState = Lifecycle.State.RESUMED
    }
}
