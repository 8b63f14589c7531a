/*
 * Declares whitelist checks by session, login ID, module and program code, in listener and suspend
 * forms. It also declares a check that takes only a module and returns a nullable
 * AblWhitelistCheckResponse, where useCache defaults to false.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.component.IPrototype
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpListener

interface IWhitelistInfoApi : IPrototype {
    fun isUserWhitelist(
        sessionId: String,
        loginId: String,
        module: String,
        programCode: String,
        listener: OpMpListener<WhitelistCheckResponse>
    )

    suspend fun isUserWhitelistAsync(
        sessionId: String,
        loginId: String,
        module: String,
        programCode: String
    ): WhitelistCheckResponse?

    suspend fun isAblUserWhitelist(
        module: String,
        useCache: Boolean = false
    ): AblWhitelistCheckResponse?
}
