/*
 * Contract for dispatching a URI string, with or without an activity, returning a Boolean result.
 */
package my.com.dorrevia.common.aliservice.link

import android.app.Activity

interface IURIDispatcher {
    fun dispatchURI(activity: Activity?, uriString: String): Boolean
    fun dispatchURI(uriString: String): Boolean
}
