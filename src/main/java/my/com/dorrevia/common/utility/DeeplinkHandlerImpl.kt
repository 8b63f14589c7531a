/*
 * Implements IDeeplinkHandler by handing each URI to the shared URIDispatcher instance and
 * returning its Boolean result; only dispatchURI passes an Activity along.
 */
package my.com.dorrevia.common.utility

import android.app.Activity
import com.sellania.android.product.microapp.URIDispatcher
import my.com.dorrevia.common.init.IDeeplinkHandler

class DeeplinkHandlerImpl : IDeeplinkHandler {
    override fun dispatchURI(activity: Activity?, uriString: String?): Boolean {
        return URIDispatcher.getInstance().dispatch(activity, uriString)
    }

    override fun dispatchUri(uriString: String): Boolean {
        return URIDispatcher.getInstance().dispatchUri(uriString)
    }

}
