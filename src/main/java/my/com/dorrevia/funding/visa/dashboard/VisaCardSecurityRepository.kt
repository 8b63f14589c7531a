/*
 * Loads and updates a Visa card's security settings over RPC, moving the blocking calls onto a
 * coroutine dispatcher (IO unless a test passes another). queryCardSecuritySettings runs
 * querySettings and then queryLimit one after the other. It stores whether the INTERNATIONAL
 * control is active through saveInternationalStatus from VisaCardStatusStorageImpl and builds one
 * VisaCardSettingInfo from both results. The inherited mock is attached to every RPC package and
 * proxy, so tests can supply responses.
 */
package my.com.dorrevia.funding.visa.dashboard

import androidx.annotation.VisibleForTesting

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import my.com.dorrevia.common.aliservice.amcs.visaCardEnhanceUiInitiativeSwitch
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.proxy.RpcTaskProxy
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpcexpress.RpcExpress
import my.com.dorrevia.common.internal.rpcexpress.RpcPackage
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.funding.visa.model.VisaCardStatusStorageImpl
import my.com.dorrevia.funding.visa.rpc.VisaCardContactLessLimitTask
import my.com.dorrevia.funding.visa.rpc.VisaCardQueryContactLessLimitRequest
import my.com.dorrevia.funding.visa.rpc.VisaCardQueryContactLessLimitResult
import my.com.dorrevia.funding.visa.rpc.VisaCardSecuritySettingsEnhanceRequest
import my.com.dorrevia.funding.visa.rpc.VisaCardSecuritySettingsRequest
import my.com.dorrevia.funding.visa.rpc.VisaCardSecuritySettingsResult
import my.com.dorrevia.funding.visa.rpc.VisaCardSecuritySettingsTask
import my.com.dorrevia.funding.visa.rpc.VisaCardUpdateSecuritySettingsRequest
import my.com.dorrevia.funding.visa.settings.VisaCardSettingInfo

@Singleton
class VisaCardSecurityRepository(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    mock: Mock? = null
) : VisaCardStatusStorageImpl(mock) {

    /**
     * The injected constructor fixes the production setup: the IO dispatcher and no mock.
     */
    @Inject
    constructor() : this(Dispatchers.IO, null)

    suspend fun queryCardSecuritySettings(
        userId: String,
        cardId: String,
        verifyId: String? = null
    ): VisaCardSettingInfo = withContext(dispatcher) {
        // querySettings needs a non-null String, so a null verifyId goes through toValidString
        // first.
        val result = querySettings(userId, cardId, verifyId.toValidString())
        val info = queryLimit(userId, cardId).createContactLessInfo()
        info.cardId = cardId
        // A null list or no INTERNATIONAL entry leaves maybe null, and saveInternationalStatus
        // then receives null.
        val maybe = result.securityControlInfos?.find {
            it.transactionType == "INTERNATIONAL"
        }
        saveInternationalStatus(maybe?.active?.toValidString())
        VisaCardSettingInfo().apply {
            this.cardId = cardId
            // A null list becomes an empty list, so callers never get null here.
            this.list = result.securityControlInfos ?: arrayListOf()
            this.info = info
        }
    }


    /**
     * Packs the request with its result and task classes and casts what execute returns. It runs
     * on the caller's thread; queryCardSecuritySettings calls it inside the dispatcher.
     */
    @VisibleForTesting
    fun queryLimit(userId: String, cardId: String): VisaCardQueryContactLessLimitResult {
        val request = VisaCardQueryContactLessLimitRequest().apply {
            this.userId = userId
            this.cardId = cardId
        }
        return RpcExpress.pack(
            RpcPackage(
                request,
                VisaCardQueryContactLessLimitResult::class.java,
                VisaCardContactLessLimitTask::class.java
            ).apply { addMock(mock) }
        ).execute() as VisaCardQueryContactLessLimitResult
    }

    @VisibleForTesting
    fun querySettings(
        userId: String,
        cardId: String,
        verifyId: String
    ): VisaCardSecuritySettingsResult {
        val request: RpcRequest
        // With the switch on, the enhanced request carries only userId and cardId, so verifyId is
        // dropped.
        if (visaCardEnhanceUiInitiativeSwitch) {
            request = VisaCardSecuritySettingsEnhanceRequest().apply {
                this.userId = userId
                this.cardId = cardId
            }
        } else {
            request = VisaCardSecuritySettingsRequest().apply {
                this.userId = userId
                this.cardId = cardId
                this.verifyId = verifyId
            }
        }
        return RpcExpress.pack(
            RpcPackage(
                request,
                VisaCardSecuritySettingsResult::class.java,
                VisaCardSecuritySettingsTask::class.java
            ).apply { addMock(mock) }
        ).execute() as VisaCardSecuritySettingsResult
    }

    /**
     * Goes through RpcTaskProxy on the same task class and returns the raw RpcResult, without
     * unpacking it into a typed result.
     */
    suspend fun updateCardSecuritySettingsRequest(request: VisaCardUpdateSecuritySettingsRequest): RpcResult =
        withContext(dispatcher) {
            RpcTaskProxy.create(
                VisaCardSecuritySettingsTask::class.java,
                mock
            ).updateCardSecuritySettingsRequest(request)
        }


}
