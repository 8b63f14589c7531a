/*
 * Queries the EKYC consult endpoint through RpcExpress, writes each part of the reply into
 * UserInfoStorage, and hands callers the MemberCheckAble view that storage rebuilds from its cache
 * rather than the raw reply. Suspend entry points run the request and all writes on the injected
 * dispatcher. The callback entry point enqueues the same request and performs the same writes
 * inside the listener. Both cache-first variants read storage first and skip the network when
 * shouldUseCache accepts the cached view. The stored EKYC error code is saved or cleared on every
 * reply, and on RpcApiException failures.
 */
package my.com.dorrevia.user.model

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.aliservice.amcs.ekycMissCddSwitch
import my.com.dorrevia.common.aliservice.amcs.familyWalletPopupSwitch
import my.com.dorrevia.common.aliservice.amcs.mandateKycSwitch
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpcexpress.RpcExecutor
import my.com.dorrevia.common.internal.rpcexpress.RpcExpress
import my.com.dorrevia.common.internal.rpcexpress.RpcListener
import my.com.dorrevia.common.internal.rpcexpress.RpcPackage
import my.com.dorrevia.common.internal.rpcexpress.logFinish
import my.com.dorrevia.common.internal.rpcexpress.logSpecialStatus
import my.com.dorrevia.common.internal.rpcexpress.logStart
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.member.EkycRequestAbleImpl
import my.com.dorrevia.member.EkycRequestAmcsCenter
import my.com.dorrevia.member.MemberCheckAble
import my.com.dorrevia.member.UserTierCheckAbleImpl
import my.com.dorrevia.user.cdd.IMissCddManager
import my.com.dorrevia.user.rpc.EkycQueryProcessor
import my.com.dorrevia.user.rpc.EkycQueryRequest
import my.com.dorrevia.user.rpc.EkycQueryResult
import my.com.dorrevia.user.rpc.IMemberInfoApi
import my.com.dorrevia.user.rpc.MemberInfoResult
import my.com.dorrevia.user.rpc.MemberQueryTask

/**
 * EKYC check implementation
 */
class MemberRepository(
    private val storage: UserInfoStorage = UserInfoStorage(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mock: Mock? = null
) : IMemberInfoApi {

    //Construct rpc Block
    private fun getExecutor(userTierFlag: Boolean? = null)
            : RpcExecutor<EkycQueryRequest, EkycQueryResult, MemberQueryTask> {
        // A new package is built on every call, with the request created reflectively through
        // newInstance, so EkycQueryRequest needs a public no-argument constructor. A null
        // userTierFlag leaves the request's tier field untouched, while true is sent as the string
        // "true".
        val rp = RpcPackage(
            EkycQueryRequest::class.java.newInstance(),
            EkycQueryResult::class.java, MemberQueryTask::class.java
        )
        //Add userTier query when EKYC home page refresh, by default: no query user tier
        userTierFlag?.let { uTF ->
            rp.request.userTierFlag = uTF.toString()
        }
        //Add related family info to EKYC query request if family wallet is turned on
        rp.request.relLinkFlag = familyWalletPopupSwitch
        // relLinkFlag copies familyWalletPopupSwitch at build time, so a switch change takes
        // effect on the next request.
        rp.verifyProcessor = EkycQueryProcessor()
        rp.addMock(mock)
        // The packed executor serves both execute in the suspend paths and enqueue in the callback
        // path.
        return RpcExpress.pack(rp)
    }

    /**
     * Synchronous query EKYC
     */
    override suspend fun fetchEkyc(): MemberCheckAble {
        // Both the blocking execute and the storage writes run on the dispatcher, which is IO
        // unless a test injects another.
        return withContext(dispatcher) {
            try {
                val result = getExecutor().execute()
                // CDD and user info are saved first. If a later save throws, the catch below only
                // updates the error code for RpcApiException.
                saveCddAndUserInfoExtra(result)
                updateConsultOrderError(result.errorCode)
                saveFaceStatusIfNotEmpty(result)
                saveFamilyWalletInfo(result)
                // The return value is read back from the cache, so it reflects every write above
                // plus anything stored earlier.
                storage.getMemberCheckAbleFromCache()
            } catch (e: Exception) {
                // handleConsultOrderRpcError returns Nothing, which lets the try expression keep
                // the type MemberCheckAble.
                handleConsultOrderRpcError(e)
            }
        }
    }

    //Save ekyc request error code, then rethrow
    private fun handleConsultOrderRpcError(e: Exception): Nothing {
        // Only RpcApiException carries an errorCode. Any other exception is rethrown and leaves
        // the previously stored error code in place.
        if (e is RpcApiException) updateConsultOrderError(e.errorCode)
        throw e
    }

    private fun saveCddAndUserInfoExtra(result: EkycQueryResult) {
        // save nationality,birthday ,certType ,age
        result.userInfo?.apply {
            // A missing age is stored as 0. The string fields pass through toValidString before
            // saving.
            storage.saveNationalAndBirthday(
                nationality.toValidString(), birthday.toValidString(),
                certType.toValidString(), age ?: 0
            )
        }
        storage.saveUserProduct(result.userProducts)
        //Save ekyc check-in time
        storage.saveEkycUpdateTime()
        //Check if cdd information is missing after obtaining ekyc results
        val isSwitchOpen = ekycMissCddSwitch
        // CDD counts as missing when either business or occupation is null or empty.
        val isBusinessEmpty = result.getBusiness().isNullOrEmpty() || result.getOccupation().isNullOrEmpty()
        if (isSwitchOpen && isBusinessEmpty) {
            // This path only ever marks CDD as incomplete and never sets it back to true.
            Hummingbird.provide(IMissCddManager::class.java).run {
                setH5HasCompletedCddInfo(false)
            }
        }
        // With the switch off, any stored mandate value is left as it was.
        if (mandateKycSwitch) {
            storage.saveMandate(result.userInfo?.mandateEkycPopup)
        }
        val ekycRequest = result.ekycRequest
        // For example, a backend type "X" is used as is. With an empty type, the switch on,
        // mandateEkycPopup true and showPopupEnable("MANDATORY") true, the result is "MANDATORY".
        // With a null userInfo or the switch off, it is "FRESH".
        val requestType = if (!ekycRequest?.requestType.isNullOrEmpty()) {
            //back end conditions
            ekycRequest?.requestType
        } else if (mandateKycSwitch) {
            //Backend does not return enable and not yet displayed
            result.userInfo?.let { user ->
                if (user.mandateEkycPopup &&
                    EkycRequestAmcsCenter.showPopupEnable("MANDATORY")
                ) "MANDATORY" else "FRESH"
            } ?: "FRESH"
        } else "FRESH"
        // The skip limit is looked up for the resolved type, so a locally chosen fallback gets its
        // own limit.
        val skipMaxCount = EkycRequestAmcsCenter.getMaxSkipCount(requestType.toValidString())
        LogUtils.d("@@@ maxSkipCount $skipMaxCount   $requestType  ${ekycRequest?.getSubStatus()}")

        //Save ekyc information
        val requestExtra = EkycRequestAbleImpl(
            ekycRequest?.requestId.toValidString(),
            ekycRequest?.requestStatus.toValidString(),
            requestType.toValidString(),
            ekycRequest?.actionType.toValidString(),
            ekycRequest?.getSubStatus().toValidString(), skipMaxCount,
            storage.getEkycRequestSkipCount()
        )
        // The skip count read from storage just above is written back inside requestExtra along
        // with the new request fields.
        storage.saveEkycAndCddStatus(result, requestExtra)

        //Save EDD information
        storage.saveEkycEddStatus(result)
    }

    //Save face status
    private fun saveFaceStatusIfNotEmpty(result: EkycQueryResult) {
        // A null or empty faceStatus keeps the previously stored status.
        result.faceStatus?.let {
            if (it.isNotEmpty()) storage.saveFaceStatus(it)
        }
    }

    //Save related family account info
    private fun saveFamilyWalletInfo(result: EkycQueryResult) {
        //Family wallet functionality is not enabled, return
        if (!familyWalletPopupSwitch) return
        // With no relLinkInfo, nothing is saved and earlier family info stays in storage.
        val relInfo = result.relLinkInfo ?: return
        val status = relInfo.linkStatus.toValidString()
        val enforce = relInfo.enforceEkyc
        val expDate = relInfo.expireDate.toValidString()
        storage.saveHomePageFamilyWalletInfo(status, enforce, expDate)
        // For example, a status of "PENDING" resets the accepted-popup flag to false, while
        // "APPROVED" leaves it unchanged.
        if (status != "APPROVED") {
            //Non-approved processing invitation switch
            storage.updateFamilyWalletAcceptedPopupShown(false)
        }
    }

    /**
     * Called only from fetchEkycHomePage. It adds the user tier on top of the common CDD save.
     */
    private fun saveMemberInfo(result: EkycQueryResult): MemberCheckAble {
        saveCddAndUserInfoExtra(result)
        // The tier is written or removed only when successOrigin is true. Otherwise the stored
        // tier stays as it was.
        if (result.successOrigin) {
            result.userTierInfo.let { info ->
                if (info != null) {
                    storage.saveUserTier(
                        UserTierCheckAbleImpl(info.userTier, info.tieringRisk)
                    )
                } else {
                    // A successful reply with no userTierInfo deletes any stored tier.
                    storage.removeUserTier()
                }
            }
        }
        return storage.getMemberCheckAbleFromCache()
    }

    //Save consult order error code
    private fun updateConsultOrderError(errorCode: String?) {
        // A null or empty code clears the stored one, so a clean reply erases an earlier error.
        errorCode?.let {
            if (it.isNotEmpty()) storage.saveEkycErrorCode(it)
            else storage.clearEkycErrorCode()
        } ?: run { storage.clearEkycErrorCode() }
    }

    //Asynchronous query EKYC
    override fun fetchEkycCallback(
        onSuccess: (MemberCheckAble) -> Unit,
        onFail: ((status: String?, errorMsg: String?) -> Unit)?
    ) {
        // This mirrors the save order of fetchEkyc, but storage exceptions thrown inside onSuccess
        // are not caught here.
        getExecutor().enqueue(object : RpcListener<EkycQueryResult> {
            override fun onSuccess(result: EkycQueryResult) {
                saveCddAndUserInfoExtra(result)
                updateConsultOrderError(result.errorCode)
                saveFaceStatusIfNotEmpty(result)
                saveFamilyWalletInfo(result)
                onSuccess.invoke(storage.getMemberCheckAbleFromCache())
            }

            override fun onFailure(cause: RpcApiException) {
                // The error code is recorded even when the caller passes no onFail.
                updateConsultOrderError(cause.errorCode)
                onFail?.invoke(cause.status, cause.getDefaultMsg())
            }

            // The remaining listener hooks only forward to the shared RPC logging helpers.
            override fun onFinish() {
                logFinish()
            }

            override fun onSpecialStatus(e: RpcApiException) {
                logSpecialStatus(e)
            }

            override fun onStart() {
                logStart()
            }
        })
    }

    /**
     * shouldUseCache runs on the caller's thread against the cached view.
     */
    override fun fetchEkycCallbackWithCache(
        onSuccess: (MemberCheckAble) -> Unit,
        onFail: ((status: String?, errorMsg: String?) -> Unit)?,
        shouldUseCache: (MemberCheckAble) -> Boolean
    ) {
        //Get cached EKYC results
        val memberCheckAbleFromCache = storage.getMemberCheckAbleFromCache()
        //If caching is enabled, return the cached information,
        if (shouldUseCache(memberCheckAbleFromCache)) {
            // The early return means no request is sent and onFail is never called.
            onSuccess(memberCheckAbleFromCache)
            return
        }
        // Non-cache, display EKYC results asynchronously
        fetchEkycCallback(onSuccess, onFail)
    }

    //Refresh ekyc data for the home page, including user tier
    override suspend fun fetchEkycHomePage(): Boolean {
        return withContext(dispatcher) {
            try {
                // Passing true asks the backend to include user tier information.
                val result = getExecutor(true).execute()
                saveMemberInfo(result)
                updateConsultOrderError(result.errorCode)
                saveFaceStatusIfNotEmpty(result)
                saveFamilyWalletInfo(result)
                // Callers get only the success flag. The member data itself must be read from
                // storage.
                result.successOrigin
            } catch (e: Exception) {
                handleConsultOrderRpcError(e)
            }
        }
    }

    override suspend fun fetchEkycWithCache(shouldUseCache: (MemberCheckAble) -> Boolean)
            : MemberCheckAble {
        return withContext(dispatcher) {
            // Unlike fetchEkycCallbackWithCache, the cache read and the shouldUseCache check run
            // on the dispatcher.
            val memberCheckAble = storage.getMemberCheckAbleFromCache()
            //If cache read, return cache data
            if (shouldUseCache(memberCheckAble)) return@withContext memberCheckAble
            // fetchEkyc switches to the same dispatcher again and may rethrow its RPC exception to
            // the caller.
            fetchEkyc()
        }
    }

    //Offline api, member.info, switch to request ekyc api.
    @Deprecated(
        "Pending to offline (ap.tngdwallet.biz.basics.member.info)" +
                "Switch to query ekyc endpoint - ap.mobileprod.kyc.consult.order",
        level = DeprecationLevel.WARNING
    )
    /**
     * This legacy request has no verifyProcessor, and it neither saves nor clears the EKYC error
     * code.
     */
    override fun queryMemberInfo(
        onSuccess: (MemberCheckAble) -> Unit,
        onFail: ((status: String?, errorMsg: String?) -> Unit)?
    ) {
        val rp = RpcPackage(
            RpcRequest::class.java.newInstance(),
            MemberInfoResult::class.java, MemberQueryTask::class.java
        )
        rp.addMock(mock)
        RpcExpress.pack(rp).enqueue(object : RpcListener<MemberInfoResult> {
            override fun onSuccess(result: MemberInfoResult) {
                // The whole result is handed to storage along with its faceStatus. The callback
                // then receives the rebuilt cached view.
                storage.saveMemberInfo(result.faceStatus, result)
                onSuccess.invoke(storage.getMemberCheckAbleFromCache())
            }

            override fun onFailure(cause: RpcApiException) {
                // The failure message here is cause.message, not getDefaultMsg as in
                // fetchEkycCallback.
                onFail?.invoke(cause.status, cause.message)
            }

            override fun onFinish() {
                logFinish()
            }

            override fun onSpecialStatus(e: RpcApiException) {
                logSpecialStatus(e)
            }

            override fun onStart() {
                logStart()
            }
        })
    }

}
