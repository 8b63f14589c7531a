/*
 * Matches deep-link URIs against a configured scheme and host, also accepting http and https, and
 * launches the micro app named by a path segment. The constructor derives an optional action from
 * the configured path. When the action is set, the URI's first segment must equal it and the
 * second names the app; otherwise the first segment names the app. Query parameters from
 * URIDispatcherUtils.calcParameters go, with all path segments, to MicroAppManagerImpl. If that
 * launch fails and defaultApp is set, defaultApp is launched instead.
 */
package my.com.dorrevia.deeplink

import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import com.sellania.android.product.microapp.MicroAppManagerImpl
import com.sellania.android.product.microapp.api.MicroApp

class NearMeURIHandler(private val scheme: String, private val host: String, private val path: String? = null) : URIHandler {
    /**
     * Null when no path was configured, and that selects which segment layout handleURI expects.
     */
    private var action: String? = null
    var defaultApp: MicroApp? = null

    init {
        calcAction(path)
    }

    // The action is the first segment of the configured path, without a leading slash
    private fun calcAction(path: String?) {
        if(!TextUtils.isEmpty(path)){
            var mPath = path?:""

            if (mPath.startsWith("/")) {
                mPath = mPath.substring(1)
            }

            // Example: "/nearme/list" becomes "nearme/list", '/' sits at index 6, so action is
            // "nearme"; a path of just "/" leaves action as an empty string rather than null.
            val position = mPath.indexOf('/')
            if (-1 == position) {
                action = mPath
                return
            }
            action = mPath.substring(0, position)
        }
    }

    private fun preCheck(uri: Uri): Boolean {
        // A URI with no scheme or no host is rejected, and both comparisons ignore case.
        val scheme = uri.scheme ?: return false
        if (!scheme.equals(this.scheme, ignoreCase = true) &&
                !scheme.equals(
                        "http",
                        ignoreCase = true
                ) &&
                !scheme.equals(
                        "https",
                        ignoreCase = true
                )
        ) {
            return false
        }
        val host = uri.host
        return host != null && host.equals(this.host, ignoreCase = true)
    }

    override fun handleURI(activity: Activity?, uriString: String): Boolean {
        var result = false
        if (TextUtils.isEmpty(uriString)) {
            return result
        }
        val uri = Uri.parse(uriString)

        if (!preCheck(uri)) {
            return false
        }

        val pathSegments = uri.pathSegments
        if (action != null) {
            if (pathSegments.size > 1) {
                val action = pathSegments[0]
                if (!action.equals(this.action, ignoreCase = true)) {
                    return false
                }
                val appId = pathSegments[1]
                val parameters = URIDispatcherUtils.calcParameters(uri)
                result = MicroAppManagerImpl.getInstance().launchApp(activity, appId,pathSegments, parameters)
                // The fallback gets the same segments and parameters, and the URI counts as
                // handled without checking what defaultApp.launch does.
                if(!result && defaultApp!=null){
                    defaultApp!!.launch(activity,pathSegments,parameters)
                    return true
                }
            }
        } else if (pathSegments.isNotEmpty()) {
            val appId = pathSegments[0]
            val parameters = URIDispatcherUtils.calcParameters(uri)
            result =  MicroAppManagerImpl.getInstance().launchApp(activity, appId,pathSegments, parameters)
            if(!result && defaultApp!=null){
                defaultApp!!.launch(activity,pathSegments,parameters)
                return true
            }
        }
        return result
    }
}
