package my.com.dorrevia.home.utils

/**
 * Callback for home page scroll events
 */
interface ScrollCallback {
    /**
     * Update status bar color
     */
    fun onStatusBarColorUpdate(isShowWhiteGradient: Boolean)
}
