/*
 * Connects the merchant module to the host client: init sets up the merchant database from the
 * client's context, while the login, logout and member-info hooks, and autoRemoveWhenLogout, only
 * defer to the IPlugin defaults, and no JS bridge is registered.
 */
package my.com.dorrevia.merchant

import androidx.annotation.MainThread
import my.com.dorrevia.common.IClient
import my.com.dorrevia.common.IPlugin
import my.com.dorrevia.member.ILoginResult
import my.com.dorrevia.merchant.common.data.MerchantDbManager

internal class MerchantPlugin : IPlugin {
    override val autoRemoveWhenLogout: Boolean
        get() = super.autoRemoveWhenLogout

    override fun init(client: IClient) {
        MerchantDbManager.initDb(client.context)
    }

    @MainThread
    override fun onLogin(userId: String?) {
        super.onLogin(userId)
    }

    @MainThread
    override fun onLogout(userId: String?) {
        super.onLogout(userId)
    }

    override fun onSaveMemberInfo(result: ILoginResult) {
        super.onSaveMemberInfo(result)
    }

    override fun registerJSBridge() {}
}
