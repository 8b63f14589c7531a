/*
 * Login event callbacks with empty defaults. Listeners stay registered after logout unless
 * autoRemoveWhenLogout returns true.
 */
package my.com.dorrevia.member

import androidx.annotation.MainThread

interface LoginStateListener {
    @MainThread
    fun onLogin(userId: String?) {}

    @MainThread
    fun onLogout(userId: String?) {}

    fun onSaveMemberInfo(loginResult: ILoginResult) {}

    val autoRemoveWhenLogout: Boolean
        get() = false
}
