/*
 * Contract for callbacks fired when the whole app moves between foreground and background.
 */
package my.com.dorrevia.common.lifecycle

interface AppLifecycleListener {
    fun onAppGoesToForeground()
    fun onAppGoesToBackground()
}
