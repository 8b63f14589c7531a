package my.com.dorrevia.member

import my.com.dorrevia.common.component.ISingleton

/**
 * App-wide login session accessors.
 */
interface ILoginStorage : ISingleton {

    val loginId: String

    val isLogin: Boolean

    val accountId: String

    val sessionId: String

    val programCode: String

    val isAutoLogin: Boolean

    /**
     * Whether the CDD RFI flag is set for the session.
     */
    fun cddRfiFlag(): Boolean

}

/**
 * The accessor forms some Kotlin callers use (Java callers get them from the properties).
 */
fun ILoginStorage.getLoginId(): String = loginId

fun ILoginStorage.isLogin(): Boolean = isLogin

fun ILoginStorage.getAccountId(): String = accountId

fun ILoginStorage.getSessionId(): String = sessionId

fun ILoginStorage.getProgramCode(): String = programCode
