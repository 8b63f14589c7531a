/*
 * Declares the RPC operations for listing, reading and deciding pending multi-factor authorization
 * requests, plus a security score lookup. Each method is bound to its remote operation by its
 * OperationType string. The three pending-request calls also carry the SignCheck annotation, while
 * the score query does not.
 */
package my.com.dorrevia.user.rpc

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck

import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.user.QueryPendingListRequest
import my.com.dorrevia.user.QueryPendingListResult
import my.com.dorrevia.user.model.SecurityScoreRequest
import my.com.dorrevia.user.model.SecurityScoreResponse

interface SecureTapTask : RpcTask {
    @OperationType("ap.mobileprod.mfa.pending.list")
    @SignCheck
    fun queryPendingList(request: QueryPendingListRequest): QueryPendingListResult

    @OperationType("ap.mobileprod.mfa.pending.detail")
    @SignCheck
    fun queryPendingDetail(request: QueryPendingDetailRequest): QueryPendingDetailResult

    @OperationType("ap.mobileprod.mfa.authorize")
    @SignCheck
    fun authorize(request: AuthorizeRequest): AuthorizeResult

    @OperationType("ap.tngdwallet.securityScore.query")
    fun securityScoreQuery(request: SecurityScoreRequest): SecurityScoreResponse
}
