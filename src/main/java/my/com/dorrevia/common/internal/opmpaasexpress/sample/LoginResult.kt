/*
 * MpResult subclass that only overrides toString to print its inherited status code and message.
 */
package my.com.dorrevia.common.internal.opmpaasexpress.sample

import my.com.dorrevia.common.internal.mpaascore.MpResult

open class LoginResult : MpResult() {
    override fun toString(): String {
        return "LoginResult(statusCode='${statusCode}', msg='${message}')"
    }
}
