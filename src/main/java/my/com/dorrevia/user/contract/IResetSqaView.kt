/*
 * Screen callbacks for a successful reset or a failure with a code.
 */
package my.com.dorrevia.user.contract

import my.com.dorrevia.common.contract.IBase

interface IResetSqaView : IBase.View {
    fun onResetSQSuccess()
    fun onResetSQError(code: String, errorMsg: String, defaultMsg: String)
}
