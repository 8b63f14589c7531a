/*
 * Defines the pay direct data operations, each returning a Flow: changing pay direct settings
 * through a manage request, and starting a risk verification challenge.
 */
package my.com.dorrevia.transportation.paydirect.data

import kotlinx.coroutines.flow.Flow
import my.com.dorrevia.transportation.common.data.source.TransportationDataSource
import my.com.dorrevia.transportation.paydirect.data.source.PayDirectManageRequest
import my.com.dorrevia.transportation.paydirect.data.source.PayDirectManageResult
import my.com.dorrevia.user.rpc.RiskInitVerifyState

interface PayDirectDataSource : TransportationDataSource {
    fun managePayDirect(request: PayDirectManageRequest):
            Flow<PayDirectManageResult>

    fun businessChallenge(
        sceneType: String,
        faceEnable: Boolean
    ): Flow<RiskInitVerifyState>
}
