/*
 * Declares the SecureTap approval operations. Each one takes a request object and returns its
 * outcome as a Flow, so callers collect results rather than receive them directly.
 */
package my.com.dorrevia.user.model.securetap

import kotlinx.coroutines.flow.Flow
import my.com.dorrevia.user.QueryPendingListRequest
import my.com.dorrevia.user.QueryPendingListResult
import my.com.dorrevia.user.rpc.AuthorizeRequest
import my.com.dorrevia.user.rpc.AuthorizeResult
import my.com.dorrevia.user.rpc.QueryPendingDetailRequest
import my.com.dorrevia.user.rpc.QueryPendingDetailResult

/**
 * SecureTap approval data source: authorize, pending list, and pending detail.
 */
interface ISecureTapApprovalRepo {

    /**
     * Gives the outcome of the authorization request as a Flow.
     */
    fun authorize(request: AuthorizeRequest): Flow<AuthorizeResult>

    /**
     * Gives the details of one pending item as a Flow.
     */
    fun queryPendingDetail(request: QueryPendingDetailRequest): Flow<QueryPendingDetailResult>

    /**
     * Gives the list of pending items as a Flow.
     */
    fun queryPendingList(request: QueryPendingListRequest): Flow<QueryPendingListResult>
}
