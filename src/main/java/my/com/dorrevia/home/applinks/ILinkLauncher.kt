/*
 * Launches a deep link path, optionally after a delay in milliseconds.
 */
package my.com.dorrevia.home.applinks

import android.app.Activity

interface ILinkLauncher {
    fun launchDeepLinkWithWhiteList(activity: Activity?, path: String, delayMillis: Long = 0)
}
