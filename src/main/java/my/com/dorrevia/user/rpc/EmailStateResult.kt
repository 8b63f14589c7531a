/*
 * Email verification state returned by the server, with value equality over all three fields. A
 * null emailVerificationStatus marks a degraded backend response, and only VERIFIED counts as
 * verified.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.mpaascore.MpResult

class EmailStateResult : MpResult() {

    /**
     * 用户邮箱地址
     */
    var email: String? = null

    /**
     * 邮箱验证状态，如果这个状态为空表示后台服务降级
     */
    var emailVerificationStatus: String? = null

    /**
     * 用户是否填写了邮箱
     */
    var emailAvailable: Boolean = false

    /**
     * A null status makes this true while isEmailVerified stays false.
     */
    fun isFallback(): Boolean = emailVerificationStatus == null

    fun isEmailVerified() = emailVerificationStatus == "VERIFIED"


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        // Exact class match, so a subclass instance never equals this one.
        if (EmailStateResult::class.java != other.javaClass) {
            return false
        }
        val res = other as EmailStateResult
        if (email != res.email) {
            return false
        }
        if (emailVerificationStatus != res.emailVerificationStatus) {
            return false
        }
        return if (emailAvailable != res.emailAvailable) {
            false
        } else true
    }

    override fun hashCode(): Int {
        // Computed as (31*h(email)+h(status))*31+h(emailAvailable), with 0 for null fields, so
        // equal objects hash alike.
        return ((31 * (email?.hashCode() ?: 0) + (emailVerificationStatus?.hashCode() ?: 0)) * 31
                + emailAvailable.hashCode())
    }

    companion object {
        /**
         * Returns a fresh instance with null email and status, so isFallback is true and
         * emailAvailable is false.
         */
        fun getDefault(): EmailStateResult = EmailStateResult()
    }
}
