/*
 * Broadcasts login, logout and member-info saves to registered listeners, and keeps the current
 * user id so that repeated login notices are dropped. Each notice sets TigerTally's account
 * straight away, then runs the listeners in a client-scope coroutine. The common listener runs
 * first on login and save, but last on logout.
 */
package my.com.dorrevia.member

import androidx.annotation.MainThread

import kotlinx.coroutines.launch

import my.com.dorrevia.captcha.TigerTallyApiWrapper
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.util.toValidString

object LoginStateManager {
    /**
     * Keeps insertion order, so listeners fire in the order they were added. Adding the same
     * instance twice has no effect.
     */
    private val set = LinkedHashSet<LoginStateListener>()

    private var commonLoginStateListener: CommonLoginStateListener = CommonLoginStateListener()
    private var currentUserId: String? = null

    @MainThread
    fun addLoginStateListener(listener: LoginStateListener) {
        set += listener
    }

    fun notifyLogin(userId: String?) {
        // Notifying the same id twice, including null twice, does nothing the second time.
        if (currentUserId == userId) return
        currentUserId = userId
        // login: set account to TigerTally
        TigerTallyApiWrapper.setAccount(currentUserId.toValidString())
        ClientHelper.clientScope.launch {
            // call common listener at first
            commonLoginStateListener.onLogin(userId)
            set.forEach {
                it.onLogin(userId)
            }
        }
    }

    fun notifyLogout() {
        val userId = currentUserId
        currentUserId = null
        // logout: set empty account to TigerTally
        TigerTallyApiWrapper.setAccount("")
        ClientHelper.clientScope.launch {
            set.removeIf {
                val result = it.autoRemoveWhenLogout
                it.onLogout(userId)
                result
            }

            // call common listener at last
            commonLoginStateListener.onLogout(userId)
        }
    }
    fun notifySaveMemberInfo(loginResult: ILoginResult) {
        ClientHelper.clientScope.launch {
            // call common listener at first
            commonLoginStateListener.onSaveMemberInfo(loginResult)
            set.forEach {
                it.onSaveMemberInfo(loginResult)
            }
        }
    }

}
