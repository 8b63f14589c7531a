/*
 * Serves login details from a memory-cached LoginInfo, building it from the secure store on a
 * cache miss. Every getter reads through info.
 */
package my.com.dorrevia.user.model

import androidx.compose.runtime.internal.StabilityInferred

import my.com.dorrevia.common.aliservice.storage.SecurityStoreProvider
import my.com.dorrevia.common.aliservice.storage.TngdMemoryCache
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.LoginInfo

@StabilityInferred(parameters = 0)
class CacheLoginStorageImpl(private val provider: SecurityStoreProvider = SecurityStoreProvider()) : ILoginStorage {
    /**
     * Reads six keys from the provider and packs them into one LoginInfo.
     */
    private fun createLoginInfo(): LoginInfo {
        val loginId = provider.getString("loginId")
        val accountId = provider.getString("accountId")
        val sessionId = provider.getString("sessionId")
        val programCode = provider.getString("programCode")
        val isAutoLogin = provider.getBoolean("isAutoLogin")
        val isCddRfiFlag = provider.getBoolean("cddRfiFlag")
        return LoginInfo(loginId, accountId, sessionId, programCode, isAutoLogin,isCddRfiFlag)
    }

    /**
     * On a miss the freshly built value is cached under "loginInfo", so later store changes are
     * seen only once that cache entry is replaced.
     */
    private val info: LoginInfo
        get() = TngdMemoryCache.getValue("loginInfo") as LoginInfo? ?: createLoginInfo().also { TngdMemoryCache.setValue(
            "loginInfo", it) }


    /**
     * 是否为cddRfi用户
     */
    override fun cddRfiFlag(): Boolean = info.isCddRfiFlag

    override fun getAccountId(): String = info.accountId

    override fun getLoginId(): String = info.loginId

    override fun getProgramCode(): String = info.programCode

    override fun getSessionId(): String = info.sessionId

    override fun isAutoLogin(): Boolean = info.isAutoLogin

    /**
     * Logged in only when auto-login is set and the session, account and login ids are all
     * non-empty; for example, an empty sessionId gives false.
     */
    override fun isLogin(): Boolean = info.run { isAutoLogin && sessionId.isNotEmpty() && accountId.isNotEmpty() && loginId.isNotEmpty() }
}
