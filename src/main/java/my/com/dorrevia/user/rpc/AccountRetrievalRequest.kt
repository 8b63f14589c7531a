/*
 * Request to look up an account. verificationType defaults to ACCOUNT_RETRIEVAL, and only
 * accessCode can be changed after construction.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.mpaascore.MpRequest

class AccountRetrievalRequest(
    val mobileCountryCode: String,
    val mobileNumber: String,
    val idType: String,
    val idNumber: String,
    val verificationToken: String,
    val verificationType: String = "ACCOUNT_RETRIEVAL",
    var accessCode: String? = null
) : MpRequest()
