/*
 * Query for a login's email verification state; the constructor's sessionId is copied into the
 * inherited field.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.mpaascore.MpRequest

class EmailStateRequest(val email: String? = null, val loginId: String, sessionId: String) : MpRequest() {

    init {
        this.sessionId = sessionId
    }

}
