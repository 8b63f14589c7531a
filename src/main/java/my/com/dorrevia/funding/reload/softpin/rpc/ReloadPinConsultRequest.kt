/*
 * Request to consult a reload PIN, carrying the PIN code and the user id.
 */
package my.com.dorrevia.funding.reload.softpin.rpc

import androidx.compose.runtime.internal.StabilityInferred

import my.com.dorrevia.common.internal.mpaascore.MpLoginRequest

@StabilityInferred(parameters = 0)
class ReloadPinConsultRequest(
    val pinCode: String
) : MpLoginRequest(){
    /**
     * Reading userId before it is assigned throws an exception.
     */
    lateinit var userId: String
}
