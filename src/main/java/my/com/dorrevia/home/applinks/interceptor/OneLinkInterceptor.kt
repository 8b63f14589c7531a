/*
 * Claims a link only when af_deeplink is true and deep_link_value is non-empty; otherwise it
 * returns false without calling the chain.
 */
package my.com.dorrevia.home.applinks.interceptor

import android.app.Activity
import android.net.Uri

class OneLinkInterceptor : ILinkInterceptor {
    override fun intercept(uri: Uri, activity: Activity?, chain: ILinkInterceptor.Chain): Boolean {
        if (uri.getBooleanQueryParameter("af_deeplink", false)) {
            return uri.getQueryParameter("deep_link_value")?.isNotEmpty() == true
        }
        return false
    }
}
