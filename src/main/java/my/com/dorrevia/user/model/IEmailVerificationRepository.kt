/*
 * Declares email verification in two matching forms: a Flow-returning call for coroutine callers
 * and a listener-based call for Java callers. One pair sends a verification mail for a scene and
 * address. The other pair queries the verification state, and its address defaults to null.
 */
package my.com.dorrevia.user.model

import kotlinx.coroutines.flow.Flow
import my.com.dorrevia.common.component.IPrototype
import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpListener
import my.com.dorrevia.user.rpc.EmailStateResult

/**
 * Each Flow method has a Java twin with the same inputs, so a change to one signature should be
 * made to both.
 */
interface IEmailVerificationRepository : IPrototype {

    /**
     * 发送email验证邮件
     */
    fun requestSendEmailVerification(scene: String, emailAddress: String): Flow<MpResult>

    /**
     * 发送email验证邮件，结果通过listener回调
     */
    fun requestSendEmailVerificationJava(
        scene: String,
        emailAddress: String,
        listener: OpMpListener<MpResult>
    )

    /**
     * 查询email验证状态
     */
    fun queryEmailVerificationState(emailAddress: String? = null): Flow<EmailStateResult>

    /**
     * 查询email验证状态，结果通过listener回调
     */
    fun queryEmailVerificationStateJava(
        emailAddress: String? = null,
        listener: OpMpListener<EmailStateResult>
    )

}
