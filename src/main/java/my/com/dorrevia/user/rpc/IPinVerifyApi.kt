/*
 * Declares PIN verification that reports a key on success, or a code and message on failure.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.component.IPrototype

interface IPinVerifyApi : IPrototype {

    fun verifyPin(
        pin: String,
        success: (key:String) -> Unit,
        fail: (code:String, message:String) -> Unit
    )

}
