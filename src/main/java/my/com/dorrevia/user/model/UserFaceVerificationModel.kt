/*
 * Wraps face-verification calls for the user module, turning each network result or failure into a
 * ResponseModel that is handed to a callback supplied by the caller. The two risk-init calls are
 * delegated to UapVerifyExecutor. The four enrollment calls each build an RpcPackage and fill its
 * request, mostly from lazily read account and login IDs. Each package also gets the optional mock
 * and an invoker found by reflection on DrabelioConnectTask, and is then enqueued through
 * RpcExpress. No method returns a value; results reach callers only through the block callbacks.
 * The enrollment query adds a polling processor keyed on one error code.
 */
package my.com.dorrevia.user.model

import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.rpccore.PollingProcessor
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpccore.VerifyProcessor
import my.com.dorrevia.common.internal.rpcexpress.RpcExpress
import my.com.dorrevia.common.internal.rpcexpress.RpcListener
import my.com.dorrevia.common.internal.rpcexpress.RpcPackage
import my.com.dorrevia.common.util.findMethod
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.user.contract.IUserFaceVerificationModel
import my.com.dorrevia.user.rpc.RiskInitVerifyRequest
import my.com.dorrevia.user.rpc.RiskInitVerifyRequestOffline
import my.com.dorrevia.user.rpc.RiskInitVerifyResult
import my.com.dorrevia.user.rpc.DrabelioConnectAutoEnrollOfflineRequest
import my.com.dorrevia.user.rpc.DrabelioConnectAutoEnrollRequest
import my.com.dorrevia.user.rpc.DrabelioConnectAutoEnrollResult
import my.com.dorrevia.user.rpc.DrabelioConnectEnrollQueryRequest
import my.com.dorrevia.user.rpc.DrabelioConnectEnrollQueryResult
import my.com.dorrevia.user.rpc.DrabelioConnectEnrollRequest
import my.com.dorrevia.user.rpc.DrabelioConnectEnrollResult
import my.com.dorrevia.user.rpc.DrabelioConnectTask

/**
 * The constructor defaults let the class be built with no arguments; mock stays null unless
 * injected and is handed to each RpcPackage the class builds, but not to the executor calls.
 */
class UserFaceVerificationModel(
    private val storage: UserInfoStorage = UserInfoStorage(),
    private val uapVerifyExecutor: UapVerifyExecutor = UapVerifyExecutor(),
    private val mock: Mock? = null,
) : IUserFaceVerificationModel {
    /**
     * Read from storage once, on first use, and then cached for this object's lifetime, so a later
     * account change in storage is not seen by this instance.
     */
    private val userId: String by lazy {
        storage.getAccountId()
    }

    /**
     * Cached the same way as userId; the offline methods bypass both cached values and take their
     * IDs as parameters instead.
     */
    private val loginId: String by lazy {
        storage.getLoginId()
    }
    override fun riskInitVerify(
        sceneType: String,
        metaInfo: String?,
        verifyProcessor: VerifyProcessor<RiskInitVerifyRequest, RiskInitVerifyResult>,
        block: (ResponseModel) -> Unit
    ) {
        // On success the callback gets a ResponseModel built from the result, with the result's
        // JSON also stored in other. On error the callback gets an empty ResponseModel carrying
        // only the status code and message from the executor.
        uapVerifyExecutor.riskInitVerify(sceneType, metaInfo, verifyProcessor, {
            val responseModel = ResponseModel(it)
            responseModel.other = it.toJson()
            block.invoke(responseModel)
        }, { statusCode, msg ->
            val responseModel = ResponseModel()
            responseModel.statusCode = statusCode
            responseModel.msg = msg
            block(responseModel)
        })
    }

    override fun riskInitVerifyOffline(
        sceneType: String,
        metaInfo: String?,
        accountNo: String,
        mobileNoWithCountryCode: String,
        verifyProcessor: VerifyProcessor<RiskInitVerifyRequestOffline, RiskInitVerifyResult>,
        block: (ResponseModel) -> Unit
    ) {
        // Unlike riskInitVerify, the account number and phone number are passed in rather than
        // read from storage. The error callback gets one value, which is passed straight to a
        // ResponseModel constructor.
        uapVerifyExecutor.riskInitVerifyOffline(sceneType, metaInfo, accountNo, mobileNoWithCountryCode,
            verifyProcessor, { riskInitVerifyResult ->
                val responseModel = ResponseModel(riskInitVerifyResult)
                responseModel.other = riskInitVerifyResult.toJson()
                block(responseModel)

            }, {
                block(ResponseModel(it))
            })
    }

    /**
     * Uses the cached userId and loginId for the request. The success path does not fill other, so
     * callers get only what ResponseModel(result) extracts.
     */
    override fun drabelioConnectAutoEnroll(
        face2dStatus: String,
        block: (ResponseModel) -> Unit
    ) {
        val rp = RpcPackage(
            DrabelioConnectAutoEnrollRequest(),
            DrabelioConnectAutoEnrollResult::class.java,
            DrabelioConnectTask::class.java
        ).apply {
            this.request.accountNo = userId
            this.request.loginId = loginId
            this.request.face2dStatus = face2dStatus
            // The mock is attached before the invoker check, so a package can carry both the mock
            // and the reflective invoker.
            addMock(mock)
            // 通过反射在 DrabelioConnectTask 中查找对应的 RPC 方法
            if (!invokerInitialized) {
                val method = findMethod(
                    DrabelioConnectTask::class.java,
                    DrabelioConnectAutoEnrollResult::class.java,
                    DrabelioConnectAutoEnrollRequest::class.java
                )
                // The lookup runs only while the package has no invoker yet. If findMethod finds
                // no matching method on DrabelioConnectTask, the !! throws when the RPC is invoked,
                // not here.
                invoker = { service, request ->
                    method!!.invoke(service, request) as DrabelioConnectAutoEnrollResult
                }
            }
        }

        // Both listener paths end in block, so the caller is notified once per outcome that
        // RpcExpress reports.
        RpcExpress.pack(rp).enqueue(object :
            RpcListener<DrabelioConnectAutoEnrollResult> {
            override fun onSuccess(result: DrabelioConnectAutoEnrollResult) {
                block(ResponseModel(result))
            }

            override fun onFailure(cause: RpcApiException) {
                block(ResponseModel(cause))
            }
        })
    }

    /**
     * Builds the same kind of enrollment call as drabelioConnectAutoEnroll, but with a distinct
     * offline request type. The IDs come from the caller instead of storage.
     */
    override fun drabelioConnectAutoEnrollOffline(
        offlineAccountNo: String,
        offlineLoginId: String,
        face2dStatus: String,
        block: (ResponseModel) -> Unit
    ) {
        val rp = RpcPackage(
            DrabelioConnectAutoEnrollOfflineRequest(),
            DrabelioConnectAutoEnrollResult::class.java,
            DrabelioConnectTask::class.java
        ).apply {
            this.request.accountNo = offlineAccountNo
            this.request.loginId = offlineLoginId
            this.request.face2dStatus = face2dStatus
            // silentEnroll is set only here; the online auto-enroll request never touches the
            // field.
            this.request.silentEnroll = true
            addMock(mock)
            // 通过反射在 DrabelioConnectTask 中查找对应的 RPC 方法
            if (!invokerInitialized) {
                // The lookup key uses the offline request class, so the reflective lookup must
                // find a DrabelioConnectTask method that takes
                // DrabelioConnectAutoEnrollOfflineRequest and returns the shared result type.
                val method = findMethod(
                    DrabelioConnectTask::class.java,
                    DrabelioConnectAutoEnrollResult::class.java,
                    DrabelioConnectAutoEnrollOfflineRequest::class.java
                )
                invoker = { service, request ->
                    method!!.invoke(service, request) as DrabelioConnectAutoEnrollResult
                }
            }
        }

        RpcExpress.pack(rp).enqueue(object :
            RpcListener<DrabelioConnectAutoEnrollResult> {
            override fun onSuccess(result: DrabelioConnectAutoEnrollResult) {
                block(ResponseModel(result))
            }

            override fun onFailure(cause: RpcApiException) {
                block(ResponseModel(cause))
            }
        })
    }
    /**
     * All context fields except metaInfo may be null. They are copied onto the request unchanged,
     * with no defaulting.
     */
    override fun drabelioConnectEnroll(
        metaInfo: String,
        businessSecurityId: String?,
        bizId: String?,
        securityId: String?,
        eventLinkId: String?,
        sceneType: String?,
        block: (ResponseModel) -> Unit
    ) {
        val rp = RpcPackage(
            DrabelioConnectEnrollRequest(),
            DrabelioConnectEnrollResult::class.java,
            DrabelioConnectTask::class.java
        ).apply {
            this.request.accountNo = userId
            this.request.loginId = loginId
            this.request.metaInfo = metaInfo
            this.request.businessSecurityId = businessSecurityId
            this.request.bizId = bizId
            this.request.securityId = securityId
            this.request.eventLinkId = eventLinkId
            this.request.sceneType = sceneType
            // Of the four RPC packages built here, only this one sets a verifyProcessor.
            verifyProcessor = FaceVerifyProcessor()
            addMock(mock)
            // 通过反射在 DrabelioConnectTask 中查找对应的 RPC 方法
            if (!invokerInitialized) {
                val method = findMethod(
                    DrabelioConnectTask::class.java,
                    DrabelioConnectEnrollResult::class.java,
                    DrabelioConnectEnrollRequest::class.java
                )
                invoker = { service, request ->
                    method!!.invoke(service, request) as DrabelioConnectEnrollResult
                }
            }
        }

        RpcExpress.pack(rp).enqueue(object :
            RpcListener<DrabelioConnectEnrollResult> {
            override fun onSuccess(result: DrabelioConnectEnrollResult) {
                val responseModel = ResponseModel(result)
                // As in the risk-init calls, the raw result is also serialized into other, so
                // callers can read fields that ResponseModel does not map.
                responseModel.other = result.toJson()
                block(responseModel)
            }

            override fun onFailure(cause: RpcApiException) {
                block(ResponseModel(cause))
            }
        })
    }

    /**
     * The same account and login IDs as enrollment are sent together with the transactionId being
     * queried, so the query must follow a successful drabelioConnectEnroll for the same user.
     */
    override fun drabelioConnectEnrollResultQuery(
        transactionId: String,
        eventLinkId: String?,
        sceneType: String?,
        retryCount: Int?,
        block: (ResponseModel) -> Unit
    ) {
        val rp = RpcPackage(
            DrabelioConnectEnrollQueryRequest(),
            DrabelioConnectEnrollQueryResult::class.java,
            DrabelioConnectTask::class.java
        ).apply {
            this.request.accountNo = userId
            this.request.loginId = loginId
            this.request.transactionId = transactionId
            this.request.eventLinkId = eventLinkId
            this.request.sceneType = sceneType

            addMock(mock)

            pollingProcessor = object :
                PollingProcessor<DrabelioConnectEnrollQueryResult> {
                // 错误码为 ME001075 时继续轮询
                override fun continuePolling(result: DrabelioConnectEnrollQueryResult): Boolean {
                    // The literal is on the left, so a null errorCode compares as false rather
                    // than throwing, and any other code or a null one ends polling.
                    return "ME001075" == result.errorCode
                }

                override fun count(result: DrabelioConnectEnrollQueryResult): Int {
                    // A non-null retryCount overrides the interface default for every result. For
                    // example, retryCount 3 makes count return 3 whatever the result holds, and
                    // null defers to super.count(result).
                    return retryCount ?: super.count(result)
                }
            }

            // 通过反射在 DrabelioConnectTask 中查找对应的 RPC 方法
            if (!invokerInitialized) {
                // As in the other methods, the invoker is built only while the package reports
                // none. The polling processor above is attached before this, on every call.
                val method = findMethod(
                    DrabelioConnectTask::class.java,
                    DrabelioConnectEnrollQueryResult::class.java,
                    DrabelioConnectEnrollQueryRequest::class.java
                )
                invoker = { service, request ->
                    method!!.invoke(service, request) as DrabelioConnectEnrollQueryResult
                }
            }
        }

        RpcExpress.pack(rp).enqueue(object :
            RpcListener<DrabelioConnectEnrollQueryResult> {
            // Like the enroll call, success stores the result's JSON in other. Failure passes only
            // the exception to ResponseModel.
            override fun onSuccess(result: DrabelioConnectEnrollQueryResult) {
                val responseModel = ResponseModel(result)
                responseModel.other = result.toJson()
                block(responseModel)
            }

            override fun onFailure(cause: RpcApiException) {
                block(ResponseModel(cause))
            }
        })
    }
}
