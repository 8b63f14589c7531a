/*
 * Request to remove bound cards by token ids. The session id goes into the inherited sessionId
 * field during init, not into its own property.
 */
package my.com.dorrevia.funding.reload.autoreload.rpc

import my.com.dorrevia.common.internal.mpaascore.MpRequest

class AblDeleteCardRequest(sessionId: String, val loginId: String, val tokenIdList: List<String>) :
    MpRequest(
    ) {
    init {
        this.sessionId = sessionId
    }
}
