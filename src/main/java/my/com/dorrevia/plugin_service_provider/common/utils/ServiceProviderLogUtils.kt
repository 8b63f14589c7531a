/*
 * Forwards every logging call to one IServiceProviderLog held in a lateinit field; setLogProvider
 * must run before any log method, or reading the unset field throws
 * UninitializedPropertyAccessException.
 */
package my.com.dorrevia.plugin_service_provider.common.utils

import my.com.dorrevia.plugin_service_provider.common.IServiceProviderLog

object ServiceProviderLogUtils {
    private lateinit var serviceProviderLog: IServiceProviderLog

    fun setLogProvider(provider: IServiceProviderLog) {
        this.serviceProviderLog = provider
    }

    fun crashlyticsLogE(message: String) {
        serviceProviderLog.crashlyticsLogE(message)
    }

    fun crashlyticsLogW(message: String) {
        serviceProviderLog.crashlyticsLogW(message)
    }

    fun log(message: String) {
        serviceProviderLog.log(message)
    }

    /**
     * The exception and extra info default to null and an empty map.
     */
    fun logToServer(key: String, message: String, exception: Exception? = null, extraInfo: Map<String, String> = emptyMap()) {
        serviceProviderLog.logToServer(key, message, exception, extraInfo)
    }
}
