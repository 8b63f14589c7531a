/*
 * Issues two email RPCs: querying the verification state and asking for a verification email to be
 * sent. Each has a Flow form that runs on the injected dispatcher and a listener form that
 * enqueues the call. Every request carries the login id and session id read once from login
 * storage when the repository is built. Only the query variants attach
 * EmailStateTaggingInterceptor, so only their results feed tracking. A non-null mock is attached
 * to each package and to the task proxy.
 */
package my.com.dorrevia.user.model.email

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.mock.addMock
import my.com.dorrevia.common.internal.mpaascore.MpRequest
import my.com.dorrevia.common.internal.mpaascore.MpRequestInfo
import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpExecutor
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpExpress
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpListener
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpPackage
import my.com.dorrevia.common.internal.opmpaasexpress.interceptor.OpMpInterceptor
import my.com.dorrevia.common.internal.proxy.RpcTaskProxy
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.user.model.IEmailVerificationRepository
import my.com.dorrevia.user.rpc.EmailStateRequest
import my.com.dorrevia.user.rpc.EmailStateResult
import my.com.dorrevia.user.rpc.EmailVerificationTask
import my.com.dorrevia.user.rpc.SendEmailVerificationRequest

class EmailVerificationRepositoryImpl(
    private val dispatcher: CoroutineDispatcher,
    private val mock: Mock?,
    private val loginStorage: ILoginStorage
) : IEmailVerificationRepository {
    /**
     * Read once at construction; later login or session changes are not seen by this instance.
     */
    private val sessionId = loginStorage.getSessionId()
    private val loginId = loginStorage.getLoginId()

    /**
     * Task proxy used by the Flow query path; the other paths build their packages directly.
     */
    private val task = RpcTaskProxy.create(EmailVerificationTask::class.java, mock)

    /**
     * Injection entry point: IO dispatcher, no mock, login storage from the component provider.
     */
    @Inject
    constructor() : this(Dispatchers.IO, null, provider(ILoginStorage::class.java))

    /**
     * Builds a package for the request and result class, adds the optional interceptor and any
     * mock, then packs it into an executor.
     */
    private fun <REQUEST : MpRequest, RESULT : MpResult> provideOpMpExecutor(
        request: REQUEST,
        result: Class<RESULT>,
        interceptor: OpMpInterceptor<MpRequestInfo, RESULT>? = null
    ): OpMpExecutor<MpRequestInfo, RESULT> {
        val omp = OpMpPackage<MpRequestInfo, RESULT>(request, result, EmailVerificationTask::class.java)
        interceptor?.let { omp.addInterceptor(it) }
        mock.addMock(omp)
        return OpMpExpress.pack(omp)
    }

    override fun queryEmailVerificationState(emailAddress: String?): Flow<EmailStateResult> {
        // The flow is cold, so each collection sends a new request, and flowOn moves that work
        // onto the dispatcher.
        return flow {
            val request = EmailStateRequest(emailAddress, loginId, sessionId)
            // Assigns a hook that, given the package, adds the tagging interceptor.
            request.packageBuilder = { (it as OpMpPackage<MpRequestInfo, EmailStateResult>).addInterceptor(EmailStateTaggingInterceptor()) }
            val result = task.queryEmailVerificationState(request)
            emit(result)
        }.flowOn(dispatcher)
    }


    /**
     * Callback counterpart for callers that cannot collect a Flow; the result reaches the listener
     * through enqueue, and the dispatcher is not used.
     */
    override fun queryEmailVerificationStateJava(
        emailAddress: String?,
        listener: OpMpListener<EmailStateResult>
    ) {
        val request = EmailStateRequest(emailAddress, loginId, sessionId)
        val omp = OpMpPackage<MpRequestInfo, EmailStateResult>(request, EmailStateResult::class.java, EmailVerificationTask::class.java)
        omp.addInterceptor(EmailStateTaggingInterceptor())
        mock.addMock(omp)

        OpMpExpress.pack(omp).enqueue(listener)
    }


    override fun requestSendEmailVerification(scene: String, emailAddress: String): Flow<MpResult> {
        return flow {
            val req = SendEmailVerificationRequest(
                scene,
                emailAddress,
                loginId,
                sessionId
            )
            val omp = OpMpPackage<MpRequestInfo, MpResult>(req, MpResult::class.java, EmailVerificationTask::class.java)
                .also { mock.addMock(it) }
            // execute() blocks for the result, which is why the flow runs on the dispatcher; no
            // tagging interceptor is added.
            val result = OpMpExpress.pack(omp).execute()
            emit(result)
        }.flowOn(dispatcher)
    }

    /**
     * Listener form of the send request; like the query form, it enqueues instead of blocking.
     */
    override fun requestSendEmailVerificationJava(
        scene: String,
        emailAddress: String,
        listener: OpMpListener<MpResult>
    ) {
        val req = SendEmailVerificationRequest(
            scene,
            emailAddress,
            loginId,
            sessionId
        )
        val omp = OpMpPackage<MpRequestInfo, MpResult>(req, MpResult::class.java, EmailVerificationTask::class.java)
            .also { mock.addMock(it) }
        OpMpExpress.pack(omp).enqueue(listener)
    }
}
