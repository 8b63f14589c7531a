/*
 * View contract that receives PIN verification and forgot-PIN outcomes; forgot-PIN success carries
 * a security id and an event link id.
 */
package my.com.dorrevia.user.contract

import my.com.dorrevia.common.contract.IBase

interface IPinVerifyView:IBase.View {
    fun onPinVerifySuccess()

    fun onPinVerifyFail(code: String, msg: String, defaultMsg: String)

    fun onForgotPinSuccess(securityId: String, eventLinkId: String)

    fun onForgetPinFail(code: String, msg: String, defaultMsg: String)
}
