/*
 * Callbacks a PIN screen receives when a phone-and-PIN login ends.
 */
package my.com.dorrevia.user.contract

import my.com.dorrevia.common.contract.IBase

interface IUserPinView : IBase.View {
    fun onRpcLoginV3Success()
    fun onRpcLoginV3Error(errorBean: UserLoginErrorBean)
}
