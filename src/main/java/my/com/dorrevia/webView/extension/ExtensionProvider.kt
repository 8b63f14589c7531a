/*
 * Acts as a process-wide registry for the web view's extension points. For each of six interfaces
 * it keeps at most one implementation, set by a register call and handed out through a matching
 * property. When nothing was registered, the property builds a new default instance on every read
 * instead of storing one, so defaults keep no state between reads. A later register call replaces
 * the earlier value and nothing clears it. Reads made before registration get the default.
 */
package my.com.dorrevia.webView.extension

import my.com.dorrevia.webView.extension.provider.DefaultAMCSProvider
import my.com.dorrevia.webView.extension.provider.DefaultJsApiPermissionProvider
import my.com.dorrevia.webView.extension.provider.DefaultUiProvider
import my.com.dorrevia.webView.extension.provider.DefaultUrlInterceptorExtension
import my.com.dorrevia.webView.extension.provider.LanguageProvider
import my.com.dorrevia.webView.extension.provider.LoggerProvider

object ExtensionProvider {
    /**
     * Plain nullable fields with no locking or volatile marker; each stays null until its register
     * call.
     */
    private var registeredAMCSProvider: IAMCSProvider? = null
    private var registeredJsapiPermissionProvider: IJsApiPermissionProvider? = null
    private var registeredLanguageProvider: ILanguageProvider? = null
    private var registeredLoggerProver: ILoggerProver? = null
    private var registeredUiProvider: IExtensionUiProvider? = null
    private var registeredUrlInterceptorExtension: IUrlInterceptorExtension? = null
    /**
     * Example: before registerAMCSProvider, two reads return two separate DefaultAMCSProvider
     * objects; after it, both reads return the registered object.
     */
    val AMCSProvider: IAMCSProvider
        get() {
            return registeredAMCSProvider ?: DefaultAMCSProvider()
        }

    fun registerAMCSProvider(provider: IAMCSProvider) {
        registeredAMCSProvider = provider
    }

    /**
     * Sets the provider that urlInterceptorExtension reads back.
     */
    fun registerIUrlInterceptorExtension(provider: IUrlInterceptorExtension) {
        registeredUrlInterceptorExtension = provider
    }

    val jsapiPermissionProvider: IJsApiPermissionProvider
        get() {
            return registeredJsapiPermissionProvider ?: DefaultJsApiPermissionProvider()
        }

    fun registerJsapiPermissionProvider(provider: IJsApiPermissionProvider) {
        registeredJsapiPermissionProvider = provider
    }

    val languageProvider: ILanguageProvider
        get() {
            return registeredLanguageProvider ?: LanguageProvider()
        }

    fun registerLanguageProvider(provider: ILanguageProvider) {
        registeredLanguageProvider = provider
    }

    val loggerProver: ILoggerProver
        get() {
            return registeredLoggerProver ?: LoggerProvider()
        }

    fun registerLoggerProver(provider: ILoggerProver) {
        registeredLoggerProver = provider
    }

    val uiProvider: IExtensionUiProvider
        get() {
            return registeredUiProvider ?: DefaultUiProvider()
        }

    fun registerUiProvider(provider: IExtensionUiProvider) {
        registeredUiProvider = provider
    }

    val urlInterceptorExtension: IUrlInterceptorExtension
        get() {
            return registeredUrlInterceptorExtension ?: DefaultUrlInterceptorExtension()
        }
}
