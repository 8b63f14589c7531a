/*
 * Runs the config-center init with the client's context, the client, and the config center's build
 * and RPC configs. Then returns a StartupManager builder with an await timeout and a log level
 * chosen by debug mode, but with no startups added yet.
 */
package my.com.dorrevia.app.launcher.initializer

import com.rousetime.android_startup.StartupManager
import com.rousetime.android_startup.model.LoggerLevel
import com.rousetime.android_startup.model.StartupConfig

import my.com.dorrevia.common.IClient
import my.com.dorrevia.common.configcenter.IConfigCenter
import my.com.dorrevia.common.configcenter.init

object StartUpInitializer {
    fun init(
        client: IClient,
        configCenter: IConfigCenter
    ): StartupManager.Builder {
        init(client.context, client, configCenter.tngBuildConfig, configCenter.getTngRpcConfig(client.context))
        val startupConfig = StartupConfig.Builder()
            .setAwaitTimeout(AWAIT_TIMEOUT) //the max awaiting time
            .setLoggerLevel(if (configCenter.tngBuildConfig.isDebug) LoggerLevel.DEBUG else LoggerLevel.NONE)
            .build()
        return StartupManager.Builder()
            .setConfig(startupConfig)
    }

    /**
     * In milliseconds, so 30000 is 30 seconds.
     */
    private const val AWAIT_TIMEOUT = 30000L
}
