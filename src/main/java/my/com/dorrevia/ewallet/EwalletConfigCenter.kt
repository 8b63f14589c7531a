package my.com.dorrevia.ewallet

import android.app.Application
import android.content.Context
import java.util.Properties
import my.com.dorrevia.common.configcenter.IConfigCenter
import my.com.dorrevia.common.configcenter.TngBuildConfig
import my.com.dorrevia.kit.rpc.environment.AbsTngdEnv
import my.com.dorrevia.kit.rpc.environment.getTngdEvn
import rpc.TngRpcConfig

/**
 * The app's settings, read once from the settings file shipped in its assets: the build
 * configuration, the RPC configuration and the ApiSix host. A value may name another key as
 * ${key}; only the gateway port can be changed from outside, by the system property
 * ewallet.gateway.port.
 */
class EwalletConfigCenter(context: Context) : IConfigCenter {

    private val settings: Properties = resolve(read(context))

    override val tngBuildConfig: TngBuildConfig = TngBuildConfig(settings)

    val apiSixHost: String = setting("apisix.host")

    val apiSixSecretKey: String = setting("apisix.secretKey")

    override fun getTngRpcConfig(context: Application): TngRpcConfig {
        return TngRpcConfig(
            appId = setting("rpc.appId"),
            appKey = setting("rpc.appKey"),
            gatewayUrl = setting("rpc.gatewayUrl"),
            version = setting("rpc.version"),
            workspaceId = setting("rpc.workspaceId"),
            tenantId = setting("rpc.tenantId"),
            productId = settings.getProperty("rpc.productId"),
            logHost = settings.getProperty("rpc.logHost"),
            userObserverId = settings.getProperty("rpc.userObserverId"),
            // Asked when Quake is set up, so the environment is looked up with the context then.
            authCodeProvider = { getTngdEnv(context).quakeAuthCode }
        )
    }

    /**
     * The environment of this build (AMCS and Quake auth codes).
     */
    fun getTngdEnv(context: Context): AbsTngdEnv {
        return getTngdEvn(context, tngBuildConfig.environment, tngBuildConfig.workspaceId)
    }

    private fun setting(key: String): String =
        settings.getProperty(key) ?: throw IllegalStateException("settings: no $key")

    companion object {
        const val SETTINGS_FILE = "settings.properties"
        const val PORT_KEY = "gateway.port"
        const val PORT_PROPERTY = "ewallet.gateway.port"
        private val REFERENCE = Regex("""\$\{([^}]+)\}""")

        private fun read(context: Context): Properties {
            return context.assets.open(SETTINGS_FILE).use { input ->
                Properties().apply { load(input) }
            }
        }

        /**
         * Replaces each ${key} with that key's value, itself resolved; an unknown key or a loop is
         * an error of the settings file.
         */
        private fun resolve(raw: Properties): Properties {
            System.getProperty(PORT_PROPERTY)?.let { raw.setProperty(PORT_KEY, it.trim()) }
            val resolved = Properties()
            fun valueOf(key: String, seen: List<String>): String {
                resolved.getProperty(key)?.let { return it }
                check(key !in seen) { "settings: $key refers to itself" }
                val value = raw.getProperty(key) ?: throw IllegalStateException("settings: no $key")
                val result = REFERENCE.replace(value) { valueOf(it.groupValues[1], seen + key) }
                resolved.setProperty(key, result)
                return result
            }
            raw.stringPropertyNames().forEach { valueOf(it, emptyList()) }
            return resolved
        }
    }
}
