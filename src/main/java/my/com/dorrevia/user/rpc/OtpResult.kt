/*
 * OTP call result that adds tokenId and verificationToken, both starting empty, to the fields of
 * OpMpResult.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult

class OtpResult : OpMpResult() {
    var tokenId: String? = ""
    var verificationToken: String? = ""

    /**
     * Puts the superclass text first, then appends both token values.
     */
    override fun toString(): String {
        return "OtpResult(" +
                "${super.toString()} " +
                "tokenId=$tokenId, " +
                "verificationToken=$verificationToken" +
                ")"
    }
}
