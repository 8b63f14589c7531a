package my.com.dorrevia.funding

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.webkit.CookieManager
import androidx.core.content.FileProvider
import com.alipay.plus.android.config.sdk.listener.ConfigUpdateListener
import gateway.GatewayServer
import gateway.Store
import java.lang.reflect.Proxy
import java.util.Properties
import java.util.concurrent.atomic.AtomicLong
import my.com.dorrevia.common.ActivityObserver
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.IClient
import my.com.dorrevia.common.IPlugin
import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenter
import my.com.dorrevia.common.aliservice.quake.QuakeWrapper
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.configcenter.TngBuildConfig
import my.com.dorrevia.common.internal.initRpc
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMobileInfoStorage
import my.com.dorrevia.user.model.MobileInfoMemoryStorage
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import rpc.TngRpcConfig

/**
 * What the funding tests share: a fresh stand-in gateway with one signed-in user (a session the
 * gateway opened, its cookie in the app's cookie store, the login storage answering for it), and the
 * RPC stack set up as the program's start does.
 */
class FundingBackend {

    val app: Application = RuntimeEnvironment.getApplication()
    val gateway: GatewayServer = GatewayServer.start(0)
    val user: Store.User = gateway.store().addUser("60", "123456789", "123456", 10000)
    val sessionId: String = gateway.store().openSession(user)

    init {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // FileProvider keeps each authority's roots for the process, while each test has its own data
        // directory: roots an earlier test's share cached would refuse this test's file.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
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
        // The session cookie the login reply would have set (another test's session is replaced).
        CookieManager.getInstance().setCookie(gateway.mpaasUrl(), "sessionId=$sessionId; Path=/")
        val login = Proxy.newProxyInstance(ILoginStorage::class.java.classLoader, arrayOf(ILoginStorage::class.java)) { _, method, _ ->
            when (method.name) {
                "getLoginId" -> user.loginId()
                "getAccountId" -> user.userId
                "getSessionId" -> sessionId
                "getProgramCode" -> "TNG"
                "isLogin" -> true
                "hashCode" -> 0
                "toString" -> "login storage of ${user.userId}"
                else -> false
            }
        } as ILoginStorage
        // A plugin init of an earlier test may have left its own storages registered.
        Hummingbird.unregister(ILoginStorage::class.java).unregister(IMobileInfoStorage::class.java)
            .registerSingleton(ILoginStorage::class.java, login)
            .registerSingleton(IMobileInfoStorage::class.java, MobileInfoMemoryStorage()
                .apply { saveMobileInfoInMemory(user.callingCode, user.mobileNumber) })
    }

    /** Runs the main looper until the condition holds (answers come back from the RPC threads). */
    fun await(what: String, condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out waiting for $what", condition())
    }

    /**
     * Runs the main looper until the remote configs hold what the condition asks, with one refresh at
     * a time (the next once the last has ended, or after the 5 s a stuck one is given): a refresh each
     * turn queued hundreds of config RPCs that ran on for seconds and held up the test's own calls.
     */
    fun awaitConfig(what: String, condition: () -> Boolean) {
        val lastAsked = AtomicLong(0)
        AMCSConfigCenter.setConfigUpdateListener(object : ConfigUpdateListener {
            override fun onConfigUpdateSuccess(version: Long) = lastAsked.set(0)
            override fun onConfigUpdateFailed(namespace: String?, reason: String?) = lastAsked.set(0)
        })
        await(what) {
            condition().also {
                if (!it && System.currentTimeMillis() - lastAsked.get() > 5_000) {
                    lastAsked.set(System.currentTimeMillis())
                    AMCSConfigCenter.refreshAMCSConfig()
                }
            }
        }
    }

    fun close() {
        gateway.close()
        Hummingbird.unregister(ILoginStorage::class.java).unregister(IMobileInfoStorage::class.java)
    }
}
