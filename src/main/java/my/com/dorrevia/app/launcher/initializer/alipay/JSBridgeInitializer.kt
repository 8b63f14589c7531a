package my.com.dorrevia.app.launcher.initializer.alipay

import android.app.Application
import android.content.Context

import my.com.dorrevia.app.launcher.initializer.base.MainThreadStartUp
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.configcenter.TngBuildConfig
import my.com.dorrevia.common.h5.initPelnevanJsBridge
import my.com.dorrevia.kit.pelnevan.PelnevanManager

/**
 * The auth code is passed through to Pelnevan as given; registerJSBridge is handed over as a
 * callback, so bridges are registered when Pelnevan invokes it.
 */
class JSBridgeInitializer(
    val app: Application,
    val tngBuildConfig: TngBuildConfig,
    val amcsAuthCode: String
) :
    MainThreadStartUp() {

    override fun create(context: Context) {
        PelnevanManager.initPelnevan(
            app,
            tngBuildConfig.pelnevanAppId,
            tngBuildConfig.gnEnvType,
            tngBuildConfig.version,
            amcsAuthCode,
            { registerJSBridge() },
            null
        )
    }
    /**
     * The common Pelnevan bridges go first, then each plugin of the client registers its own, in the
     * plugin list's order.
     */
    fun registerJSBridge(){
        initPelnevanJsBridge()
        // An empty plugin list leaves only the common bridges registered.
        val list = ClientHelper.getClient().plugins
        list.forEach {
            it.registerJSBridge()
        }
    }
}
