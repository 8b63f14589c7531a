/*
 * Contract for binding users to a push token and reporting that token.
 */
package my.com.dorrevia.common.push

interface IPushTokenManager {

    fun isUserBound(): Boolean

    fun onUserLogin(userId: String)

    fun onUserLogout(userId: String)

    fun tryReportToken()

    fun handlePushTokenChanged(token: String?, type: String)
}
