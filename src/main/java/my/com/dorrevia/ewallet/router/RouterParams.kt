/*
 * Holds shared router state: deep-link names, a login block flag and the scheme URL.
 */
package my.com.dorrevia.ewallet.router

object RouterParams {

    const val TNGAPP_APPSFLYERS_OPEN_ONELINK = "TNGAPP.APPSFLYER.OPEN.ONELINK"
    const val ONELINK = "onelink"

    var blockDeepLinkAfterLogin = false

    @Volatile
private var mSchemeUrl = ""

    fun getSchemeUrl() = mSchemeUrl

    fun setSchemeUrl(scheme: String?) {
        // Null is stored as empty, so the getter never returns null.
        mSchemeUrl = scheme ?: ""
    }
}
