/*
 * Thin wrappers over the shared URIDispatcher singleton: one call registers a handler for a
 * scheme, domain and action, and the others dispatch a URI string and return the dispatcher's
 * result.
 */
package my.com.dorrevia.common.router

import android.app.Activity

import com.sellania.android.product.microapp.ApplicationURIHandler
import com.sellania.android.product.microapp.URIDispatcher

import my.com.dorrevia.ewallet.router.BaseMicroAppImp

object URIDispatcherImp {
    fun dispatchURI(uriString: String?): Boolean {
        return URIDispatcher.getInstance().dispatchUri(uriString);
    }

    fun registerURIHandler(
        scheme: String,
        domain: String,
        action: String,
        defaultMicroApp : BaseMicroAppImp,
        deepLinkInterceptor: IFilterDeepLinkInterceptor
    ) {
        // Builds a handler for this triple with defaultMicroApp as its default app, registers it,
        // and passes the interceptor to the singleton on every registration.
        val applicationURIHandler = ApplicationURIHandler(scheme, domain, action);
        applicationURIHandler.setDefaultApp(defaultMicroApp);

        val uriDispatcher = URIDispatcher.getInstance();
        uriDispatcher.registerHandler(scheme, domain, action, applicationURIHandler);
        uriDispatcher.setInterceptor(deepLinkInterceptor);
    }

    /**
     * Unlike the one-argument overload, this calls dispatch and passes the activity along.
     */
    fun dispatchURI(activity: Activity?, uriString: String?): Boolean {
        return URIDispatcher.getInstance().dispatch(activity, uriString);
    }
}
