/*
 * Contract for dispatching URI strings, with or without an activity.
 */
package my.com.dorrevia.common.init

import android.app.Activity

interface IDeeplinkHandler {

    fun dispatchUri(uriString: String): Boolean

    fun dispatchURI(activity: Activity?, uriString: String?): Boolean
}
