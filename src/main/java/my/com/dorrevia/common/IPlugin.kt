/*
 * Defines a plugin that gets its IClient through init, registers its JSBridge parts, and hears
 * login changes. Its deprecated overrides only defer to LoginStateListener's defaults.
 */
package my.com.dorrevia.common

import androidx.annotation.MainThread
import my.com.dorrevia.member.ILoginResult
import my.com.dorrevia.member.LoginStateListener

interface IPlugin : LoginStateListener {
    @MainThread
    @Deprecated("")
    override fun onLogin(userId: String?) {
        super.onLogin(userId)
    }

    @MainThread
    @Deprecated("")
    override fun onLogout(userId: String?) {
        super.onLogout(userId)
    }

    /**
     * Receives the client whose Application and plugin list the plugin can then use.
     */
    fun init(client: IClient)

    /**
     * 注册JSBridge相关插件
     */
    fun registerJSBridge()

    @Deprecated("")
    override fun onSaveMemberInfo(loginResult: ILoginResult) {
        super.onSaveMemberInfo(loginResult)
    }

    @Deprecated("")
    override val autoRemoveWhenLogout: Boolean
        get() = super.autoRemoveWhenLogout
}
