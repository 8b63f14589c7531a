/*
 * Extends the CBR repository with a transfer-view lookup that runs the DuitNow service's
 * synchronous transferViewSync call on the inherited dispatcher, with the injected constructor
 * supplying a new DuitnowService.
 */
package my.com.dorrevia.funding.cbr.common.rpc.repo

import javax.inject.Inject

import kotlinx.coroutines.withContext

import my.com.dorrevia.funding.transfers.rpc.duitnow.DuitnowService
import my.com.dorrevia.funding.transfers.rpc.duitnow.IDuitnowService

class CBRTransferRepository(private val service: IDuitnowService) : CBRRepositoryImpl() {

    @Inject
    constructor() : this(DuitnowService())
    suspend fun transferView(userId: String, duitNowTxnType: String, metaInfo: String?, transferAmount: String?) = withContext(dispatcher) {
        service.transferViewSync(userId, duitNowTxnType, metaInfo, transferAmount)
    }

}
