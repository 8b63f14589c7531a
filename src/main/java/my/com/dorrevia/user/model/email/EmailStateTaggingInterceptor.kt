/*
 * Passes each email-state request down the chain, then sends the returned verification state and
 * email to CleverTap tracking. The result is returned unchanged.
 */
package my.com.dorrevia.user.model.email

import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.internal.mpaascore.MpRequestInfo
import my.com.dorrevia.common.internal.opmpaasexpress.interceptor.OpMpInterceptor
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.user.rpc.EmailStateResult

class EmailStateTaggingInterceptor : OpMpInterceptor<MpRequestInfo, EmailStateResult> {
    override fun intercept(chain: OpMpInterceptor.Chain<MpRequestInfo, EmailStateResult>): EmailStateResult {
        // Runs outside the try, so failures of the call itself propagate to the caller.
        val result = chain.proceed(chain.wrapper)
        // Tracking errors are logged and swallowed, so the result is still returned.
        try {
            // A result with no email is returned without tracking.
            val emailId = result.email ?: return result
            CleverTapTracker.uploadEmailVerificationState(result.isEmailVerified(), result.emailAvailable, emailId)
        } catch (ex: Exception) {
            LogUtils.e(ex, true)
        }
        return result
    }
}
