/*
 * Declares the suspending ABL reload operations: paying, querying a payment, cancelling and
 * logging a reload, and deleting a card or an auto-reload card. Four methods take a prepared
 * request object. payQuery and reloadCancel instead take session, user or login, and transaction
 * ids as strings, which leaves building the request to the implementer. AblReloadRepoImpl
 * implements this interface, and IReloadHomeRepository extends it.
 */
package my.com.dorrevia.funding.reload.homeentry.model.repo

import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.funding.reload.autoreload.rpc.AblDeleteCardRequest
import my.com.dorrevia.funding.reload.autoreload.rpc.DeleteAutoReloadCardRequest
import my.com.dorrevia.funding.reload.homeentry.model.rpc.abl.AblPayQueryResponse
import my.com.dorrevia.funding.reload.homeentry.model.rpc.abl.AblPayRequest
import my.com.dorrevia.funding.reload.homeentry.model.rpc.abl.AblPayResponse
import my.com.dorrevia.funding.reload.homeentry.model.rpc.abl.AblReloadLogRequest

interface IAblReloadRepo {
    suspend fun ablPay(request: AblPayRequest): AblPayResponse
    suspend fun deleteAutoReloadCard(request: DeleteAutoReloadCardRequest): MpResult
    suspend fun deleteCard(request: AblDeleteCardRequest): MpResult
    suspend fun payQuery(sessionId: String, userId: String, refNo: String): AblPayQueryResponse
    suspend fun reloadCancel(
        sessionId: String,
        loginId: String,
        transactionId: String
    ): MpResult

    suspend fun reloadLog(request: AblReloadLogRequest): MpResult
}
