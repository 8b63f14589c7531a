package my.com.dorrevia.plugin_service_provider.common

import my.com.dorrevia.plugin_service_provider.common.utils.ServiceProviderLogUtils
import my.com.dorrevia.plugin_service_provider.common.utils.setTranslationProvider

/**
 * Sets instances required for the service provider to work
 */
object ServiceProviderInit {

    /**
     * Init service provider sdk
     *
     * @param translationProvider translation provider
     * @param logProvider return log msg
     */
    fun initSdk(
        translationProvider: IServiceProviderTranslationProvider,
        logProvider: IServiceProviderLog
    ) {
        // Call this before any translation or log helper is used, because both providers are
        // stored here for later lookups.
        setTranslationProvider(translationProvider)
        ServiceProviderLogUtils.setLogProvider(logProvider)
    }
}
