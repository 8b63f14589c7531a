/*
 * Sends each claim request through one RPC task proxy on a chosen coroutine dispatcher. Each
 * method runs the same steps in order: attach a builder that installs a polling processor
 * configured from MmpConfigAmcs, stamp the request with the logged-in account id, then call the
 * matching task method and return its result.
 */
package my.com.dorrevia.payment.mmp.claim.data.repo

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.proxy.RpcTaskProxy
import my.com.dorrevia.common.internal.proxy.request.addPkgBuilder
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.payment.mmp.claim.amcs.MmpConfigAmcs
import my.com.dorrevia.payment.mmp.claim.data.MmpClaimQueryPollingProcessor
import my.com.dorrevia.payment.mmp.claim.data.MmpClaimResultQueryPollingProcessor
import my.com.dorrevia.payment.mmp.claim.data.MmpPreClaimQueryPollingProcessor
import my.com.dorrevia.payment.mmp.claim.data.rpc.MmpClaimQueryRequest
import my.com.dorrevia.payment.mmp.claim.data.rpc.MmpClaimQueryResult
import my.com.dorrevia.payment.mmp.claim.data.rpc.MmpClaimRequest
import my.com.dorrevia.payment.mmp.claim.data.rpc.MmpClaimResult
import my.com.dorrevia.payment.mmp.claim.data.rpc.MmpClaimRpcTask
import my.com.dorrevia.payment.mmp.claim.data.rpc.MmpPreClaimRequest
import my.com.dorrevia.payment.mmp.claim.data.rpc.MmpPreClaimResult

@Singleton
class MmpClaimRepoImpl(
    private val dispatcher: CoroutineDispatcher,
    internal val loginStorage: ILoginStorage,
    mock: Mock?
) : IMmpClaimRepo {

    /**
     * Built once per instance from the task interface and the optional mock, and reused by all
     * three calls.
     */
    private val task = RpcTaskProxy.create(MmpClaimRpcTask::class.java, mock)

    /**
     * The injected path runs calls on Dispatchers.IO, resolves login storage through provider and
     * passes no mock; the primary constructor lets callers supply all three.
     */
    @Inject
    constructor() : this(Dispatchers.IO, provider(ILoginStorage::class.java), null)

    override suspend fun claimMmp(request: MmpClaimRequest) =
        withContext(dispatcher) {
            request.addPkgBuilder<MmpClaimRequest, MmpClaimResult, MmpClaimRpcTask> { rp ->
                rp.pollingProcessor = (
                    MmpClaimQueryPollingProcessor(
                        MmpConfigAmcs.getClaimMaxCount(),
                        MmpConfigAmcs.getSubsequentWaitTime()
                    )
                )
            }
            // Set after the builder is attached and just before the call, so it overwrites any
            // userId the caller put on the request.
            request.userId = loginStorage.getAccountId()
            task.mmpClaim(request)
        }

    override suspend fun claimQueryMmp(request: MmpClaimQueryRequest): MmpClaimQueryResult = withContext(dispatcher) {
        request.addPkgBuilder<MmpClaimQueryRequest, MmpClaimQueryResult, MmpClaimRpcTask> { rp ->
            rp.pollingProcessor = (
                MmpClaimResultQueryPollingProcessor(
                    MmpConfigAmcs.getClaimMaxCount(),
                    MmpConfigAmcs.getSubsequentWaitTime()
                )
            )
        }
        request.userId = loginStorage.getAccountId()
        task.mmpClaimQuery(request)
    }
    /**
     * Unlike the other two methods, the polling processor here takes the pre-claim max count,
     * while the wait time is the same shared value.
     */
    override  suspend fun preClaimMmp(request: MmpPreClaimRequest): MmpPreClaimResult = withContext(dispatcher) {
        request.addPkgBuilder<MmpPreClaimRequest, MmpPreClaimResult, MmpClaimRpcTask> { rp ->
            rp.pollingProcessor = (MmpPreClaimQueryPollingProcessor(MmpConfigAmcs.getPreClaimMaxCount(), MmpConfigAmcs.getSubsequentWaitTime()))
        }
        request.userId = loginStorage.getAccountId()
        task.mmpPreClaim(request)
    }
}
