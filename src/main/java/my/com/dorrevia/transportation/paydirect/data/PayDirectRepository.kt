/*
 * Provides one shared repository for pay direct calls, which forwards each request to a data
 * source (the remote one unless another is supplied). The instance is kept in the companion and
 * created lazily under a lock, and tests can drop or replace it.
 */
package my.com.dorrevia.transportation.paydirect.data

import androidx.annotation.VisibleForTesting
import kotlinx.coroutines.flow.Flow
import my.com.dorrevia.transportation.common.data.source.TransportationRepository
import my.com.dorrevia.transportation.paydirect.data.source.PayDirectManageRequest
import my.com.dorrevia.transportation.paydirect.data.source.PayDirectManageResult
import my.com.dorrevia.transportation.paydirect.data.source.PayDirectRemoteDataSource
import my.com.dorrevia.user.rpc.RiskInitVerifyState

/**
 * The private constructor forces creation through the companion, so callers share one instance.
 */
class PayDirectRepository private constructor(
    private val remoteDataSource: PayDirectDataSource = PayDirectRemoteDataSource()
) : TransportationRepository(), PayDirectDataSource {

    override fun managePayDirect(
        request: PayDirectManageRequest
    ): Flow<PayDirectManageResult> {
        // The request is forwarded unchanged, and the flow comes straight from the data source.
        return remoteDataSource.managePayDirect(request)
    }

    override fun businessChallenge(
        sceneType: String,
        faceEnable: Boolean
    ): Flow<RiskInitVerifyState> {
        return remoteDataSource.businessChallenge(sceneType, faceEnable)
    }

    companion object {
        /**
         * Volatile makes a newly set or cleared instance visible to other threads.
         */
        @Volatile
        private var INSTANCE: PayDirectRepository? = null

        /**
         * Synchronized makes the check and the assignment atomic, so concurrent first calls create
         * only one repository. Once an instance exists the argument is ignored, so a different
         * data source passed later has no effect.
         */
        @Synchronized
        fun getInstance(
            remoteDataSource: PayDirectDataSource = PayDirectRemoteDataSource()
        ): PayDirectRepository {
            return INSTANCE ?: PayDirectRepository(remoteDataSource).apply {
                INSTANCE = this
            }
        }

        @VisibleForTesting
        fun clearInstance() {
            INSTANCE = null
        }

        /**
         * 这个方法会清空已有实例
         */
        @VisibleForTesting
        fun newInstance(
            remoteDataSource: PayDirectDataSource = PayDirectRemoteDataSource()
        ): PayDirectRepository {
            // Clearing first makes getInstance build a new repository with the given source
            // instead of returning the old one.
            clearInstance()
            return getInstance(remoteDataSource)
        }
    }
}
