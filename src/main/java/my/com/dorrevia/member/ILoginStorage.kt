/*
 * Singleton contract for session data: login, account and session ids, program code, auto-login
 * and cddRfiFlag.
 */
package my.com.dorrevia.member

import my.com.dorrevia.common.component.ISingleton

interface ILoginStorage : ISingleton {

    fun getLoginId(): String

    fun isLogin(): Boolean

    fun getAccountId(): String

    fun getSessionId(): String

    fun getProgramCode(): String

    fun isAutoLogin(): Boolean

    fun cddRfiFlag(): Boolean

}
