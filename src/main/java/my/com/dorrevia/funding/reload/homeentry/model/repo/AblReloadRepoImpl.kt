/*
 * Implements IAblReloadRepo by sending each request through the OpMpExpress RPC layer on the IO
 * dispatcher. Every public method follows the same path: it wraps the request in an OpMpPackage
 * together with the expected response class and AblReloadTask as the task class. It then attaches
 * the optional mock, packs the package into an executor, executes it and returns the result as is.
 * payQuery and reloadCancel build their request objects from plain string arguments, and payQuery
 * also attaches a polling processor.
 */
package my.com.dorrevia.funding.reload.homeentry.model.repo

import dagger.hilt.android.scopes.ActivityRetainedScoped

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.mpaascore.MpRequest
import my.com.dorrevia.common.internal.mpaascore.MpRequestInfo
import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpExecutor
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpExpress
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpPackage
import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.funding.reload.autoreload.rpc.AblDeleteCardRequest
import my.com.dorrevia.funding.reload.autoreload.rpc.DeleteAutoReloadCardRequest
import my.com.dorrevia.funding.reload.homeentry.model.rpc.abl.AblPayQueryPollingProcessor
import my.com.dorrevia.funding.reload.homeentry.model.rpc.abl.AblPayQueryRequest
import my.com.dorrevia.funding.reload.homeentry.model.rpc.abl.AblPayQueryResponse
import my.com.dorrevia.funding.reload.homeentry.model.rpc.abl.AblPayRequest
import my.com.dorrevia.funding.reload.homeentry.model.rpc.abl.AblPayResponse
import my.com.dorrevia.funding.reload.homeentry.model.rpc.abl.AblReloadCancelRequest
import my.com.dorrevia.funding.reload.homeentry.model.rpc.abl.AblReloadLogRequest
import my.com.dorrevia.funding.reload.homeentry.model.rpc.abl.AblReloadTask

/**
 * Hilt keeps one instance per activity-retained component, so the same repo and its mock field are
 * shared across configuration changes of that activity.
 */
@ActivityRetainedScoped
class AblReloadRepoImpl(val mock: Mock?) : IAblReloadRepo {

    /**
     * Hilt calls this no-argument constructor, so injected instances always carry a null mock; a
     * non-null mock reaches addMock only when the primary constructor is called directly.
     */
    @Inject
    constructor() : this(null)


    @ExcludeFromGeneratedJacocoReport
    private inline fun <reified RESULT : MpResult> provideExecutor(
        request: MpRequest,
        noinline packageBuilder: ((OpMpPackage<MpRequestInfo, RESULT>) -> Unit)? = null,
        taskCLss: Class<out RpcTask> = AblReloadTask::class.java
    ): OpMpExecutor<MpRequestInfo, RESULT> {
        val omp = OpMpPackage<MpRequestInfo, RESULT>(
            request,
            RESULT::class.java,
            taskCLss
        ).addMock(mock)

        packageBuilder?.invoke(omp)
        return OpMpExpress.pack(omp)
    }

    override suspend fun ablPay(request: AblPayRequest): AblPayResponse =
        withContext(Dispatchers.IO) {
            val omp = OpMpPackage<MpRequestInfo, AblPayResponse>(
                request,
                AblPayResponse::class.java,
                AblReloadTask::class.java
            ).addMock(mock)

            return@withContext OpMpExpress.pack(omp).execute()
        }

    /**
     * The result is read only as the base MpResult type, so callers get nothing more specific than
     * that; deleteCard and reloadLog do the same.
     */
    override suspend fun deleteAutoReloadCard(request: DeleteAutoReloadCardRequest): MpResult =
        withContext(Dispatchers.IO) {
            val omp = OpMpPackage<MpRequestInfo, MpResult>(
                request,
                MpResult::class.java,
                AblReloadTask::class.java
            ).addMock(mock)

            return@withContext OpMpExpress.pack(omp).execute()
        }

    override suspend fun deleteCard(request: AblDeleteCardRequest): MpResult =
        withContext(Dispatchers.IO) {
            val omp = OpMpPackage<MpRequestInfo, MpResult>(
                request,
                MpResult::class.java,
                AblReloadTask::class.java
            ).addMock(mock)

            return@withContext OpMpExpress.pack(omp).execute()
        }

    override suspend fun payQuery(
        sessionId: String,
        userId: String,
        refNo: String
    ): AblPayQueryResponse = withContext(Dispatchers.IO) {
        // refNo is sent as transactionId, so payQuery(s, u, "R1") yields a request with
        // transactionId "R1", userId u and sessionId s.
        val request = AblPayQueryRequest()
        request.userId = userId
        request.transactionId = refNo
        request.sessionId = sessionId

        val omp = OpMpPackage<MpRequestInfo, AblPayQueryResponse>(
            request,
            AblPayQueryResponse::class.java,
            AblReloadTask::class.java
        ).addMock(mock)
        // Only this method sets a polling processor, and it is set before pack so the executor is
        // built from a package that already carries it.
        omp.pollingProcessor = AblPayQueryPollingProcessor()
        return@withContext OpMpExpress.pack(omp).execute()
    }

    override suspend fun reloadCancel(
        sessionId: String,
        loginId: String,
        transactionId: String
    ): MpResult = withContext(Dispatchers.IO) {
        // Unlike payQuery, the caller's identity goes into loginId rather than userId.
        val request = AblReloadCancelRequest()
        request.loginId = loginId
        request.transactionId = transactionId
        request.sessionId = sessionId

        val omp = OpMpPackage<MpRequestInfo, MpResult>(
            request,
            MpResult::class.java,
            AblReloadTask::class.java
        ).addMock(mock)

        return@withContext OpMpExpress.pack(omp).execute()
    }

    override suspend fun reloadLog(request: AblReloadLogRequest): MpResult =
        withContext(Dispatchers.IO) {
            val omp = OpMpPackage<MpRequestInfo, MpResult>(
                request,
                MpResult::class.java,
                AblReloadTask::class.java
            ).addMock(mock)

            return@withContext OpMpExpress.pack(omp).execute()
        }
}
