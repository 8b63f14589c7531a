/*
 * Callbacks for an edit-profile flow: a notice before verification, an already-enrolled path that
 * skips it, loading, success, and failure with a code and optional message.
 */
package my.com.dorrevia.user

import android.app.Activity
import my.com.dorrevia.member.MemberCheckAble

interface EditProfileFlowListener {
    /** 执行验证逻辑之前通知 */
    fun beforeUapVerify()

    /** 当检测到用户已授权, 不需要verify */
    fun onEnrolled(checkAble: MemberCheckAble)

    /** 当需要验证时, 显示loading */
    fun showLoading(act: Activity)

    /** 验证成功 */
    fun onVerifySuccess(act: Activity)

    /** 验证失败 */
    fun onVerifyFail(act: Activity, code: String, msg: String?)
}
