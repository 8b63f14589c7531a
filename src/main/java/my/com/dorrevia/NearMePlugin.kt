/*
 * Connects the near-me module to the client lifecycle. On init it registers deep-link handling
 * with NearMeURIDispatcher and pulls a ModuleConfigManager from the Hilt singleton graph; on login
 * it asks that manager to initialise from config. A filter interceptor is registered first and
 * forwards the URIs it receives to the app-wide URIDispatcherImp, then two scheme paths are
 * registered, one with a DefaultMicroApp fallback. init must run before onLogin, because
 * moduleConfigManager is lateinit and reading it earlier throws.
 */
package my.com.dorrevia

import android.app.Application
import androidx.annotation.MainThread
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import my.com.dorrevia.common.IClient
import my.com.dorrevia.common.IPlugin
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.deeplink.DefaultMicroApp
import my.com.dorrevia.deeplink.IWalletDeeplink
import my.com.dorrevia.deeplink.NearMeURIDispatcher
import my.com.dorrevia.deeplink.NearMeURIHandler
import my.com.dorrevia.deeplink.WalletFilterInterceptor
import my.com.dorrevia.initialization.data.repository.ModuleConfigManager
import my.com.dorrevia.member.ILoginResult
import dagger.hilt.components.SingletonComponent

class NearMePlugin: IPlugin {

    companion object {
        const val TAG = "NearMePlugin"
    }

    override fun init(client: IClient) {
        initNearMeMicroApp(client.context)

        // The manager is fetched from the application's SingletonComponent through
        // ModuleConfigEntryPoint rather than injected into the plugin.
        val entryPoint = EntryPointAccessors.fromApplication(client.context, ModuleConfigEntryPoint::class.java)
        moduleConfigManager = entryPoint.getModuleConfigManager()
    }

    override fun onLogin(userId: String?) {
        moduleConfigManager.initializeWithConfig()
    }

    override val autoRemoveWhenLogout: Boolean
        get() = super.autoRemoveWhenLogout

    @MainThread
    override fun onLogout(userId: String?) {
        super.onLogout(userId)
    }

    override fun onSaveMemberInfo(result: ILoginResult) {
        super.onSaveMemberInfo(result)
    }

    override fun registerJSBridge() {
        LogUtils.d("NearMePlugin registerJSBridge called")
    }

    private fun initNearMeMicroApp(context: Application) {
        NearMeURIDispatcher.registerFilterInterceptor(
            WalletFilterInterceptor(iWalletDeeplink = object : IWalletDeeplink {
                // Hands the raw URI string to the global dispatcher, so links the interceptor
                // sends to the wallet leave NearMeURIDispatcher and go through URIDispatcherImp.
                override fun dispatch(uriString: String) {
                    LogUtils.d("NearMePlugin dispatch to wallet: $uriString")
                    URIDispatcherImp.dispatchURI(uriString)
                }
            })
        )

        registerTngdNM(context)
        registerTngdWallet()
    }

    private fun registerTngdNM(context: Application) {
        NearMeURIDispatcher.register(
            "tngdnm",
            "dl",
            handler = NearMeURIHandler("tngdnm", "dl").apply {
                // Sets the fallback micro app for the tngdnm/dl handler, built with the
                // application context.
                defaultApp = DefaultMicroApp(context)
            }
        )
    }

    private fun registerTngdWallet() {
        // DeeplinkInitializer also registers tngdwallet/client/dl, but on URIDispatcherImp; this
        // registration sits on the separate NearMeURIDispatcher.
        NearMeURIDispatcher.register(
            "tngdwallet",
            "client",
            "dl",
            NearMeURIHandler("tngdwallet", "client", "dl")
        )
    }


    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface ModuleConfigEntryPoint {
        fun getModuleConfigManager(): ModuleConfigManager
    }

    private lateinit var moduleConfigManager: ModuleConfigManager
}
