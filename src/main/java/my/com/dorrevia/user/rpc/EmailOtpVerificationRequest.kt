/*
 * Request body checking an entered otpCode against the mfaTokenId from EmailOtpGenerationResult,
 * with the same user and phone identifiers.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class EmailOtpVerificationRequest(val mfaTokenId: String,
                                  val userId: String,
                                  val countryCode: String,
                                  val mobileNo: String,
                                  val otpCode: String) : RpcRequest()
