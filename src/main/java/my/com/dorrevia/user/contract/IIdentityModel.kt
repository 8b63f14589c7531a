/*
 * Model contract that completes a registration and reports the result through a callback.
 */
package my.com.dorrevia.user.contract

import my.com.dorrevia.user.model.ResponseModel
import my.com.dorrevia.user.rpc.RegistrationRequest

interface IIdentityModel {
    fun completeRegister(request: RegistrationRequest, block: (ResponseModel) -> Unit)
}
