/*
 * Contract for handlers that report whether they dealt with a URI string.
 */
package my.com.dorrevia.deeplink

import android.app.Activity

interface URIHandler {
    fun handleURI(activity: Activity?, uriString: String): Boolean
}
