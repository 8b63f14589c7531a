/*
 * Common fields for account recovery requests. Subclasses fix mfaType and accountRecoveryType, and
 * accessCode is the only field that can change after construction.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.mpaascore.MpRequest

abstract class AccountRecoveryRequest(
    val userId: String,
    val mobileNumber: String,
    val mobileCountryCode: String,
    val idType: String,
    val idNumber: String,
    val amendmentId: String,
    val mfaType: String,
    val accountRecoveryType: String,
    var accessCode: String? = null
) : MpRequest()
