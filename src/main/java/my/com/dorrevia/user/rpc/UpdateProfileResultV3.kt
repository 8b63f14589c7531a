/*
 * Result whose only added field reports whether a verification email was sent.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.mpaascore.MpResult

/**
 * Profile updates.
 */
class UpdateProfileResultV3 : MpResult() {
    var emailVerificationSent: Boolean = false
}
