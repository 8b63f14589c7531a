/*
 * Logging contract for the plugin: plain, error and warning messages, and keyed server logs with
 * an optional exception and extra info.
 */
package my.com.dorrevia.plugin_service_provider.common

/**
 * Logs from the plugin
 */
interface IServiceProviderLog {
    fun log(message: String)

    fun crashlyticsLogE(message: String)

    fun crashlyticsLogW(message: String)

    fun logToServer(
        key: String,
        message: String,
        exception: Exception? = null,
        extraInfo: Map<String, String> = emptyMap()
    )
}
