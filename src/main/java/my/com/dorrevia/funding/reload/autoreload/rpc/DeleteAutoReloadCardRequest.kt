/*
 * Login request holding a user id. Its init block copies sessionId into the inherited property.
 */
package my.com.dorrevia.funding.reload.autoreload.rpc

import my.com.dorrevia.common.internal.mpaascore.MpLoginRequest

class DeleteAutoReloadCardRequest(
    val userId:String,
    sessionId:String
) : MpLoginRequest(){
    init {
        this.sessionId = sessionId
    }
}
