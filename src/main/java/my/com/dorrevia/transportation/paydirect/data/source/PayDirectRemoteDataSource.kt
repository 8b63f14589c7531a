/*
 * Remote source for PayDirect that exposes two calls as cold flows, moved onto an injectable
 * dispatcher that is IO by default. businessChallenge turns the callback-based risk verification
 * into a flow. managePayDirect hands the request, the reply type and the task interface to the
 * inherited executor helper.
 */
package my.com.dorrevia.transportation.paydirect.data.source

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn

import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.transportation.common.data.source.remote.TransportationRemoteDataSource
import my.com.dorrevia.transportation.paydirect.data.PayDirectDataSource
import my.com.dorrevia.user.model.IUapVerifyExecutor
import my.com.dorrevia.user.rpc.RiskInitVerifyState

class PayDirectRemoteDataSource(
    mock: Mock? = null,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : TransportationRemoteDataSource(mock), PayDirectDataSource {
    override fun businessChallenge(
        sceneType: String,
        faceEnable: Boolean
    ): Flow<RiskInitVerifyState> {
        // The executor is resolved when businessChallenge is called, not when the returned flow is
        // collected.
        val verifyExecutor = Hummingbird.provide(IUapVerifyExecutor::class.java)
        return callbackFlow {
            verifyExecutor.riskInitVerify(
                sceneType,
                faceEnable,
                { result ->
                    trySend(RiskInitVerifyState.Success(result))
                },
                { code, message ->
                    trySend(RiskInitVerifyState.Failure(code, message))
                }
            )
            // With no close block, the flow stays open after a success or failure is sent, so the
            // collector must cancel or stop after the first item.
            awaitClose()
        }.flowOn(dispatcher)
    }

    override fun managePayDirect(request: PayDirectManageRequest): Flow<PayDirectManageResult> {
        return provideOpMpExecutorFlow(
            request,
            PayDirectManageResult::class.java,
            PayDirectTask::class.java
        ).flowOn(dispatcher)
    }
}
