/*
 * Screen callbacks for both presenter paths: verification returns a token, and forgot-question
 * returns a security ID and an event-link ID.
 */
package my.com.dorrevia.user.contract

import my.com.dorrevia.common.contract.IBase

interface ISqVerifyView :IBase.View{
    fun onSqVerifySuccess(verifyToken: String)
    fun onSqVerifyFail(code: String, msg: String)
    fun onForgetSqFail(code: String, msg: String)
    fun onForgetSqSuccess(securityId: String, eventLinkId: String)
}
