package my.com.dorrevia.deeplink

import android.app.Activity
import android.net.Uri
import com.sellania.android.product.microapp.api.IFilterInterceptor

/**
 * The NearMe module's own deeplink dispatcher, apart from the wallet's: handlers are registered
 * per scheme/host/path, and the filter interceptor sees every link first and may take it over.
 */
object NearMeURIDispatcher {
    private val handlers = LinkedHashMap<String, URIHandler>()
    private var interceptor: IFilterInterceptor? = null

    fun registerFilterInterceptor(filterInterceptor: IFilterInterceptor) {
        interceptor = filterInterceptor
    }

    @Synchronized
    fun register(scheme: String, host: String, path: String? = null, handler: URIHandler) {
        handlers[key(scheme, host, path)] = handler
    }

    /**
     * The handler registered for the link's scheme, host and first path segment wins over one
     * registered for scheme and host alone; returns whether the link was handled.
     */
    fun dispatch(activity: Activity?, uriString: String): Boolean {
        val uri = Uri.parse(uriString)
        val scheme = uri.scheme ?: return false
        val host = uri.host ?: return false
        val segments = uri.pathSegments
        if (interceptor?.shouldIntercept(activity, segments, URIDispatcherUtils.calcParameters(uri), uriString) == true) {
            return true
        }
        val handler = synchronized(this) {
            segments.firstOrNull()?.let { handlers[key(scheme, host, it)] } ?: handlers[key(scheme, host, null)]
        } ?: return false
        return handler.handleURI(activity, uriString)
    }

    private fun key(scheme: String, host: String, path: String?) =
        "${scheme.lowercase()}://${host.lowercase()}/${path?.lowercase().orEmpty()}"
}
