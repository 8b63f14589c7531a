/*
 * Builds the client-side DuitNow RPC calls: account-id lookup, proxy enquiry and resolution,
 * account query, credit participant list, transfer view query, transfer submission and result
 * lookup. Each public method creates an RpcPackage around a fresh request instance and fills its
 * fields. It then attaches an invoker that reflectively calls the IDuitnowTransferTask method
 * matched by response and request type, and returns the executor made by RpcExpress.pack. For a
 * transfer, createTransferRequest picks a builder by duitNowTxnType and transferType, each builder
 * starts from createCommonRequest, and transfer copies the result field by field into the packaged
 * request. Remote switches (DrabelioAmcsCenter, DeviceBioAmcsCenter,
 * HighRiskTransactionAmcsCenter, InHouseFaceAmcsCoordinator) decide which security fields are
 * sent, and transferViewSync runs the verified view query at once and resolves a channel index of
 * the kind transfer takes.
 */
package my.com.dorrevia.funding.transfers.rpc.duitnow

import android.util.ArrayMap
import com.miridex.fv.engine.FvEngine
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.DeviceBioAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.HighRiskTransactionAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.DrabelioAmcsCenter
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.utils.DeviceBioManager
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.amcs.InHouseFaceAmcsCoordinator
import my.com.dorrevia.common.internal.cache.CacheConfig
import my.com.dorrevia.common.internal.cache.ICacheInterface
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpcexpress.RpcExecutor
import my.com.dorrevia.common.internal.rpcexpress.RpcExpress
import my.com.dorrevia.common.internal.rpcexpress.RpcPackage
import my.com.dorrevia.common.util.findMethod
import my.com.dorrevia.common.util.fromJson
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.funding.transfer.model.DuitnowId

/**
 * Holds no fields of its own; all per-call state lives in the RpcPackage that each method creates.
 */
class DuitnowService : IDuitnowService {

    /**
     * 非批量转账 从转账参数中提取公共参数
     */
    private fun createCommonRequest(
        transferParam: TransferParam,
        securityParam: SecurityParam,
        requestId: String,
        channelIndex: String
    ): DuitNowTransferRequest {
        // Fills the fields that ON_US, OFF_US proxy and OFF_US account requests share; each
        // type-specific builder calls this first and then adds payee fields.
        val duitNowTransferRequest = DuitNowTransferRequest()
        duitNowTransferRequest.requestId = requestId
        // For example "OFF_US" yields the first product code in getProductCode, while "ON_US" or
        // null falls to its default code.
        duitNowTransferRequest.productCode = getProductCode(transferParam.duitNowTxnType)
        duitNowTransferRequest.duitNowTxnType = transferParam.duitNowTxnType
        duitNowTransferRequest.payerUserId = transferParam.senderUserId
        // The currency is fixed here, whatever transferParam holds.
        duitNowTransferRequest.currency = "MYR"
        duitNowTransferRequest.channelIndex = channelIndex
        duitNowTransferRequest.amount = transferParam.money
        duitNowTransferRequest.finishedPaymentRiskChallenge = securityParam.finishedRiskChallenge
        duitNowTransferRequest.securityId = securityParam.securityId
        // extendInfo is indexed without a null check, so a new DuitNowTransferRequest must already
        // hold a map; the builders add more keys to this same map, and the remark may be stored as
        // null.
        duitNowTransferRequest.extendInfo["remarks"] = transferParam.remark
        // metaInfo is set under three separate switches: face on the Drabelio P2P flow, the security
        // auth menu, and high-risk transactions. Each writes the same securityParam.metaInfo, so
        // their order does not change the result.
        if (DrabelioAmcsCenter.isDuitNowP2pOpen()) {
            // Comparing with true also skips the case where face2dStatus is null.
            if (transferParam.face2dStatus?.isFaceEnable() == true) {
                duitNowTransferRequest.metaInfo = securityParam.metaInfo
            }
            //认证方式不包括 face 也可以传 metaInfo  例如 password 或者 device biometrics
            if (DeviceBioAmcsCenter.isSecAuthMenuEnabled) {
                duitNowTransferRequest.metaInfo = securityParam.metaInfo
            }
            // extParams, sceneType, bussinessSecurity and bizId are only set when the Drabelio P2P
            // switch is on. Otherwise they keep the defaults of DuitNowTransferRequest.
            duitNowTransferRequest.extParams = ArrayMap<String, String?>()
            duitNowTransferRequest.sceneType = "DUITNOW_TRANSFER_ZCONNECT"
            duitNowTransferRequest.bussinessSecurity = securityParam.verifyId
            duitNowTransferRequest.bizId = securityParam.bizId
        }
        // This switch sits outside the Drabelio block, so it alone can set metaInfo while the
        // Drabelio P2P switch is off.
        if (HighRiskTransactionAmcsCenter.isDuitNowP2pOpen()) {
            duitNowTransferRequest.metaInfo = securityParam.metaInfo
        }
        //如果支持自研人脸，设置 InhouseMetaInfo
        if (InHouseFaceAmcsCoordinator.isInHouseFaceEnabled(duitNowTransferRequest.sceneType)) {
            // sceneType is the value set in the Drabelio block, or the request default when that
            // switch is off, so this check can get different answers for the same user depending
            // on that switch.
            duitNowTransferRequest.inHouseMetaInfo = FvEngine.getMetaInfo(ClientHelper.getClient().context)
        }
        return duitNowTransferRequest
    }

    /**
     * ON_US 构造交易请求对象
     */
    private fun createRequestOnUs(
        transferParam: TransferParam,
        securityParam: SecurityParam,
        requestId: String,
        channelIndex: String
    ): DuitNowTransferRequest {
        // Any transferType other than "proxy" or "account" gives an empty operationType, which is
        // still written into extendInfo below.
        val operationType = when (transferParam.transferType) {
            "proxy" -> "DUITNOW_OFI_ON_US"
            "account" -> "DUITNOW_OFI_ON_US_PTA"
            else -> ""
        }
        val duitNowTransferRequest = createCommonRequest(transferParam, securityParam, requestId, channelIndex)
        duitNowTransferRequest.apply {
            // ON_US payee details go into payeeUserId and extendInfo; regnId and proxyAccId are
            // sent only as extendInfo keys, not as request fields.
            payeeUserId = transferParam.payeeInfo?.userId
            extendInfo["operationType"] = operationType
            extendInfo["payeeMobileNo"] = transferParam.payeeInfo?.mobileNo
            extendInfo["payeeName"] = transferParam.payeeInfo?.userName
            extendInfo["payerMobileNo"] = transferParam.senderPhoneNo
            extendInfo["payerName"] = transferParam.senderName
            extendInfo["regnId"] = transferParam.proxyUserInfo?.regnId
            extendInfo["proxyAccId"] = transferParam.proxyUserInfo?.proxyAccId
        }
        return duitNowTransferRequest
    }

    /**
     *  构造交易请求对象
     */
    private fun createTransferRequest(
        transferParam: TransferParam,
        securityParam: SecurityParam,
        requestId: String,
        channelIndex: String
    ): DuitNowTransferRequest? {
        // Returns null for any duitNowTxnType other than "ON_US" or "OFF_US" (including
        // "CBR_OFF_US", which getProductCode does map), and for "OFF_US" with a transferType other
        // than "proxy" or "account".
        return when (transferParam.duitNowTxnType) {
            "ON_US" -> return createRequestOnUs(transferParam, securityParam, requestId, channelIndex)
            "OFF_US" ->
                return when (transferParam.transferType) {
                    "proxy" ->
                        createTransferRequestOffUsProxy(transferParam, securityParam, requestId, channelIndex)
                    "account" ->
                        createTransferRequestOffUsAccount(transferParam, securityParam, requestId, channelIndex)
                    else -> null
                }
            else -> null
        }
    }

    /**
     * account 构造交易请求对象
     */
    private fun createTransferRequestOffUsAccount(
        transferParam: TransferParam,
        securityParam: SecurityParam,
        requestId: String,
        channelIndex: String
    ): DuitNowTransferRequest {
        // Account transfers take the payee from the receiver fields of proxyUserInfo and also
        // reuse creditorAccProprietary as accountType.
        return createCommonRequest(transferParam, securityParam, requestId, channelIndex).apply {
            proxyType = transferParam.proxyUserInfo?.proxyType
            proxyFinInstId = transferParam.proxyUserInfo?.receiverBank
            proxyAccId = transferParam.proxyUserInfo?.receiverAccountNo
            proxyAccName = transferParam.proxyUserInfo?.receiverAccountName
            creditorAccProprietary = transferParam.proxyUserInfo?.creditorAccProprietary
            // The defaults apply only when the value is null; an empty string from transferParam
            // is sent as is.
            extendInfo["operationType"] = transferParam.operationType ?: "DUITNOW_OFI_OFF_US_PTA"
            extendInfo["payeeName"] = transferParam.proxyUserInfo?.receiverAccountName
            extendInfo["payeeFinInstName"] = transferParam.toBankName
            extendInfo["serviceType"] = transferParam.serviceType ?: "PTA"
            extendInfo["paymentDetails"] = transferParam.paymentDetail
            extendInfo["accountType"] = transferParam.proxyUserInfo?.creditorAccProprietary
            extendInfo["qrCode"] = transferParam.qrCode
            extendInfo["rppResult"] = transferParam.rppResult

        }
    }

    /**
     * proxy 构造交易请求对象
     */
    private fun createTransferRequestOffUsProxy(
        transferParam: TransferParam,
        securityParam: SecurityParam,
        requestId: String,
        channelIndex: String
    ): DuitNowTransferRequest {
        // Proxy transfers send the resolved proxy details on the request itself, unlike the
        // account builder.
        return createCommonRequest(transferParam, securityParam, requestId, channelIndex).apply {
            regnId = transferParam.proxyUserInfo?.regnId
            proxyType = transferParam.proxyUserInfo?.proxyType
            proxyValue = transferParam.proxyUserInfo?.proxyValue
            proxyFinInstId = transferParam.proxyUserInfo?.proxyFinInstId
            proxyAccId = transferParam.proxyUserInfo?.proxyAccId
            proxyAccName = transferParam.proxyUserInfo?.proxyAccName
            creditorAccProprietary = transferParam.proxyUserInfo?.creditorAccProprietary
            extendInfo["operationType"] = "DUITNOW_OFI_OFF_US"
            // Calling toString() on a null value yields the text "null", so payeeName,
            // paymentDetails and enquiryCount are never null here, while the account builder
            // leaves missing values as null.
            extendInfo["payeeName"] = transferParam.proxyUserInfo?.proxyAccName.toString()
            extendInfo["serviceType"] = "PTP"
            extendInfo["paymentDetails"] = transferParam.paymentDetail.toString()
            extendInfo["enquiryCount"] = transferParam.proxyUserInfo?.enquiryCount.toString()
            // issuingCountry is added only for the passport proxy type; for other types the key is
            // absent from extendInfo.
            if (transferParam.proxyUserInfo?.proxyType == DuitnowId.PASSPORT.string) {
                extendInfo["issuingCountry"] = transferParam.issuingCountry
            }
        }
    }

    /**
     * Cache check for getDuitnowAccountId: a cached response counts only when it parses with
     * success true and a non-empty externalId.
     */
    private fun isDuitnowAccountIdResponseValid(response: String): Boolean {
        val result = fromJson(response, DuitnowAccountIdResult::class.java)
        return result.success && !result.externalId.isNullOrEmpty()
    }

    /**
     * Maps the transaction type to a product code; "ON_US", null and any unlisted type all get the
     * last code.
     */
    private fun getProductCode(duitNowTxnType: String?): String {
        return when (duitNowTxnType) {
            "OFF_US" -> "51054000100000000001"
            "CBR_OFF_US" -> "51054000200000000001"
            else -> "51052001000000000002"
        }
    }

    /**
     * Maps null and "CBR_OFF_US" to "OFF_US" and passes other values through, e.g. "ON_US" stays
     * "ON_US", so query requests never carry "CBR_OFF_US" while the product code still tells it
     * apart.
     */
    private fun getTnxType(type: String?): String {
        return if (type == null || type == "CBR_OFF_US") "OFF_US" else type
    }

    /**
     * Shared filler for the query request used by queryTransfer and transferViewWithVerification;
     * it mutates the given request in place.
     */
    private fun initRequest(
        request: DuitNowQueryRequest,
        userId: String,
        duitNowTxnType: String,
        metaInfo: String?,
        transferAmount: String?,
        isUseFace: Boolean,
        convertAmount: Int? = null
    ) {
        request.apply {
            payerUserId = userId
            productCode = getProductCode(duitNowTxnType)
            this.duitNowTxnType = getTnxType(duitNowTxnType)
            sceneType = "DUITNOW_TRANSFER_ZCONNECT"
            // convertAmount is set only when given, otherwise the request keeps its default.
            convertAmount?.let { this.convertAmount = it.toString() }
            this.transferAmount = transferAmount
            currency = "MYR"
            // metaInfo is sent when the caller asks for face or the security auth menu switch is
            // on; otherwise the argument is dropped.
            if (isUseFace || DeviceBioAmcsCenter.isSecAuthMenuEnabled) {
                this.metaInfo = metaInfo
            }
            if (DeviceBioAmcsCenter.isDeviceBioEnabled) {
                // Device biometric info is serialized to JSON and sent only while the device-bio
                // switch is on.
                this.deviceBioInfo = DeviceBioManager.getDeviceBioInfo(ClientHelper.getClient().context).toJson()
            }
            // sceneType was fixed a few lines above, so this check always sees
            // "DUITNOW_TRANSFER_ZCONNECT".
            if (InHouseFaceAmcsCoordinator.isInHouseFaceEnabled(sceneType)) {
                inHouseMetaInfo = FvEngine.getMetaInfo(ClientHelper.getClient().context)
            }
        }
    }

    /**
     * Picks the channel list by transaction type, where anything other than exactly "ON_US" uses
     * the off-us list, and returns the index of the first non-null channel that is not disabled.
     */
    fun findChannelIndex(response: DuitNowQueryResponse): String {
        val channelViews = if (response.duitNowTxnType == "ON_US") {
            response.onUsChannelViewList
        } else {
            response.offUsChannelViewList
        }
        val channelIndex = channelViews?.firstOrNull { it != null && !it.disable }?.channelIndex.toValidString()
        // A missing or blank index falls through to the error path below.
        if (channelIndex.isNotBlank()) {
            return channelIndex
        }
        // The default code and the response errorMessage are used only when no channel carries
        // disableInfoView; e.g. channels [disabled without info, disabled with code X and reason
        // Y] throw X with Y.
        var errorCode = "AE15012168007304"
        var errorMsg = response.errorMessage
        val firstDisableInfo = channelViews?.firstOrNull { it?.disableInfoView != null }?.disableInfoView
        if (firstDisableInfo != null) {
            errorCode = firstDisableInfo.disableCode.toValidString()
            errorMsg = firstDisableInfo.disableReason.toValidString()
        }
        // Reaching here always throws, so callers never receive a blank channel index.
        throw RpcApiException(errorCode, errorMsg.toValidString())
    }

    override fun getDuitnowAccountId(
        userId: String,
        useCache: Boolean
    ): RpcExecutor<DuitnowAccountIdRequest, DuitnowAccountIdResult, IDuitnowTransferTask> {
        // The request is created reflectively with newInstance, which needs a public no-argument
        // constructor on the request class.
        val rpcPackage = RpcPackage(DuitnowAccountIdRequest::class.java.newInstance(),
            DuitnowAccountIdResult::class.java,
            IDuitnowTransferTask::class.java)
        rpcPackage.request.senderUserId = userId
        //启用缓存，缓存数据的有效性由 isDuitnowAccountIdResponseValid 判断
        if (useCache) {
            val config = CacheConfig()
            // The first lambda argument is ignored; only the response text decides whether a
            // cached entry is accepted.
            config.cacheInterface = ICacheInterface { _, response -> isDuitnowAccountIdResponseValid(response) }
            rpcPackage.addCache(config)
        }
        // The invoker is set only when the package does not already have one; the same pattern
        // repeats in every method below.
        if (!rpcPackage.invokerInitialized) {
            // The lookup matches by return type and parameter type; if none is found, the !!
            // inside the invoker throws when the call runs, not when the package is built.
            val method = findMethod(IDuitnowTransferTask::class.java,
                DuitnowAccountIdResult::class.java,
                DuitnowAccountIdRequest::class.java)
            rpcPackage.invoker = { service, request ->
                method!!.invoke(service, request) as DuitnowAccountIdResult
            }
        }
        // The packed executor is returned unexecuted; the caller decides when and how to run it.
        return RpcExpress.pack(rpcPackage)
    }

    override fun proxyEnquiry(
        userId: String
    ): RpcExecutor<ProxyEnquiryRequest, ProxyEnquiryResponse, IDuitnowTransferTask> {
        // The enquiry request carries only the user id.
        val rpcPackage = RpcPackage(ProxyEnquiryRequest::class.java.newInstance(),
            ProxyEnquiryResponse::class.java,
            IDuitnowTransferTask::class.java).apply {
            request.userId = userId
            if (!invokerInitialized) {
                val method = findMethod(IDuitnowTransferTask::class.java,
                    ProxyEnquiryResponse::class.java,
                    ProxyEnquiryRequest::class.java)
                invoker = { service, request ->
                    method!!.invoke(service, request) as ProxyEnquiryResponse
                }
            }
        }
        return RpcExpress.pack(rpcPackage)
    }

    override fun proxyResolution(
        userId: String,
        proxyType: String,
        proxyValue: String,
        issuingCountry: String?
    ): RpcExecutor<ProxyResolutionRequest, ProxyResolutionResponse, IDuitnowTransferTask> {
        val rpcPackage = RpcPackage(ProxyResolutionRequest::class.java.newInstance(),
            ProxyResolutionResponse::class.java,
            IDuitnowTransferTask::class.java).apply {
            request.senderUserId = userId
            request.proxyType = proxyType
            request.proxyValue = proxyValue
            // issuingCountry may be null and is passed through unchanged.
            request.issuingCountry = issuingCountry
            if (!invokerInitialized) {
                val method = findMethod(IDuitnowTransferTask::class.java,
                    ProxyResolutionResponse::class.java,
                    ProxyResolutionRequest::class.java)
                invoker = { service, request ->
                    method!!.invoke(service, request) as ProxyResolutionResponse
                }
            }
        }
        return RpcExpress.pack(rpcPackage)
    }

    override fun queryAccount(
        fromUserId: String?,
        transferType: String?,
        toAccountNo: String?,
        toBank: String?
    ): RpcExecutor<DuitnowQueryAccountRequest, DuitnowQueryAccountResult, IDuitnowTransferTask> {
        val rpcPackage = RpcPackage(DuitnowQueryAccountRequest::class.java.newInstance(),
            DuitnowQueryAccountResult::class.java,
            IDuitnowTransferTask::class.java).apply {
            // All four arguments are nullable and are copied without checks.
            request.senderUserId = fromUserId
            request.receiverAccountType = transferType
            request.receiverAccountNo = toAccountNo
            request.receiverBank = toBank
            if (!invokerInitialized) {
                val method = findMethod(IDuitnowTransferTask::class.java,
                    DuitnowQueryAccountResult::class.java,
                    DuitnowQueryAccountRequest::class.java)
                invoker = { service, request ->
                    method!!.invoke(service, request) as DuitnowQueryAccountResult
                }
            }
        }
        return RpcExpress.pack(rpcPackage)
    }

    override fun queryCreditParticipants(): RpcExecutor<DuitnowCreditParticipantRequest, DuitnowCreditParticipantResponse, IDuitnowTransferTask> {
        // No request fields are set, so the participant query is sent with the request defaults.
        val rpcPackage = RpcPackage(DuitnowCreditParticipantRequest::class.java.newInstance(),
            DuitnowCreditParticipantResponse::class.java,
            IDuitnowTransferTask::class.java).apply {
            if (!invokerInitialized) {
                val method = findMethod(IDuitnowTransferTask::class.java,
                    DuitnowCreditParticipantResponse::class.java,
                    DuitnowCreditParticipantRequest::class.java)
                invoker = { service, request ->
                    method!!.invoke(service, request) as DuitnowCreditParticipantResponse
                }
            }
        }
        return RpcExpress.pack(rpcPackage)
    }

    override fun queryTransfer(
        userId: String,
        duitNowTxnType: String,
        metaInfo: String?,
        transferAmount: String?,
        convertAmount: Int?
    ): RpcExecutor<DuitNowQueryRequest, DuitNowQueryResponse, IDuitnowTransferTask> {
        val rpcPackage = RpcPackage(DuitNowQueryRequest::class.java.newInstance(),
            DuitNowQueryResponse::class.java,
            IDuitnowTransferTask::class.java)
        // isUseFace follows the Drabelio P2P switch here, so metaInfo is sent only when that
        // switch or the security auth menu switch is on; this is the only caller that passes
        // convertAmount.
        initRequest(
            request = rpcPackage.request,
            userId = userId,
            duitNowTxnType = duitNowTxnType,
            metaInfo = metaInfo,
            transferAmount = transferAmount,
            isUseFace = DrabelioAmcsCenter.isDuitNowP2pOpen(),
            convertAmount = convertAmount
        )
        if (!rpcPackage.invokerInitialized) {
            val method = findMethod(IDuitnowTransferTask::class.java,
                DuitNowQueryResponse::class.java,
                DuitNowQueryRequest::class.java)
            rpcPackage.invoker = { service, request ->
                method!!.invoke(service, request) as DuitNowQueryResponse
            }
        }
        return RpcExpress.pack(rpcPackage)
    }

    /**
     * transfer方法判断METAINFO是否为空分三种情况
     * (1)是否支持人脸识别
     * (2)是否支持高风险转账
     * (3)是否开启安全认证菜单
     */
    override fun transfer(
        transferParam: TransferParam,
        securityParam: SecurityParam,
        requestId: String,
        channelIndex: String
    ): RpcExecutor<DuitNowTransferRequest, DuitNowTransferResponse, IDuitnowTransferTask> {
        // May be null for unsupported type combinations; every copy below uses safe calls, so such
        // a request is sent with null fields and finishedPaymentRiskChallenge false.
        val duitNowTransferRequest = createTransferRequest(transferParam, securityParam, requestId, channelIndex)
        // Only the fields listed below reach the packaged request, so any field a builder sets
        // must also be copied here to be sent.
        val rpcPackage = RpcPackage(DuitNowTransferRequest::class.java.newInstance(),
            DuitNowTransferResponse::class.java,
            IDuitnowTransferTask::class.java).apply {
            request.apply {
                this.requestId = duitNowTransferRequest?.requestId
                this.productCode = duitNowTransferRequest?.productCode
                this.duitNowTxnType = duitNowTransferRequest?.duitNowTxnType
                this.payerUserId = duitNowTransferRequest?.payerUserId
                this.payeeUserId = duitNowTransferRequest?.payeeUserId
                this.proxyType = duitNowTransferRequest?.proxyType
                this.proxyValue = duitNowTransferRequest?.proxyValue
                this.regnId = duitNowTransferRequest?.regnId
                this.proxyFinInstId = duitNowTransferRequest?.proxyFinInstId
                this.proxyAccName = duitNowTransferRequest?.proxyAccName
                this.proxyAccId = duitNowTransferRequest?.proxyAccId
                this.creditorAccProprietary = duitNowTransferRequest?.creditorAccProprietary
                this.amount = duitNowTransferRequest?.amount
                this.currency = duitNowTransferRequest?.currency
                this.channelIndex = duitNowTransferRequest?.channelIndex
                // Comparing with true turns a null flag into false.
                this.finishedPaymentRiskChallenge = duitNowTransferRequest?.finishedPaymentRiskChallenge == true
                this.metaInfo = duitNowTransferRequest?.metaInfo
                this.inHouseMetaInfo = duitNowTransferRequest?.inHouseMetaInfo
                this.sceneType = duitNowTransferRequest?.sceneType
                this.bussinessSecurity = duitNowTransferRequest?.bussinessSecurity
                this.securityId = duitNowTransferRequest?.securityId
                this.bizId = duitNowTransferRequest?.bizId

                // The map is reused, not copied, so adding convertAmount also changes the
                // builder's map; it is null only when the builder returned null.
                var ta = duitNowTransferRequest?.extendInfo
                if (ta == null) {
                    ta = ArrayMap<String, String>()
                }
                val convertAmount = transferParam.convertAmount
                if (convertAmount != null) {
                    // toInt() drops any fractional part of a floating value, e.g. 12.9 is sent as
                    // "12".
                    ta["convertAmount"] = convertAmount.toInt().toString()
                }
                this.extendInfo = ta
            }
            if (!invokerInitialized) {
                val method = findMethod(IDuitnowTransferTask::class.java,
                    DuitNowTransferResponse::class.java,
                    DuitNowTransferRequest::class.java)
                invoker = { service, request ->
                    method!!.invoke(service, request) as DuitNowTransferResponse
                }
            }
        }
        return RpcExpress.pack(rpcPackage)
    }

    override fun transferResult(
        requestId: String,
        duitNowTxnType: String
    ): RpcExecutor<DuitNowTransferResultRequest, DuitNowTransferResultResponse, IDuitnowTransferTask> {
        val rpcPackage = RpcPackage(DuitNowTransferResultRequest::class.java.newInstance(),
            DuitNowTransferResultResponse::class.java,
            IDuitnowTransferTask::class.java).apply {
            // The result lookup is keyed by requestId and duitNowTxnType, the same pair of fields
            // transfer sends.
            request.requestId = requestId
            request.duitNowTxnType = duitNowTxnType
            if (!invokerInitialized) {
                val method = findMethod(IDuitnowTransferTask::class.java,
                    DuitNowTransferResultResponse::class.java,
                    DuitNowTransferResultRequest::class.java)
                invoker = { service, request ->
                    method!!.invoke(service, request) as DuitNowTransferResultResponse
                }
            }
        }
        return RpcExpress.pack(rpcPackage)
    }

    override fun transferViewSync(
        userId: String,
        duitNowTxnType: String,
        metaInfo: String?,
        transferAmount: String?
    ): DuitNowQueryResponse {
        // execute() runs the query at once on the calling thread, and findChannelIndex then throws
        // RpcApiException if no usable channel exists.
        val response = transferViewWithVerification(userId, duitNowTxnType, metaInfo, transferAmount).execute()
        return response.apply {
            // The resolved index is written onto the response object itself before it is returned.
            channelIndex = findChannelIndex(response)
        }
    }

    /**
     * 开启此接口，都自带人脸验证功能
     */
    override fun transferViewWithVerification(
        userId: String,
        duitNowTxnType: String,
        metaInfo: String?,
        transferAmount: String?
    ): RpcExecutor<DuitNowQueryRequest, DuitNowQueryResponse, IDuitnowTransferTask> {
        val rpcPackage = RpcPackage(DuitNowQueryRequest::class.java.newInstance(),
            DuitNowQueryResponse::class.java,
            IDuitnowTransferTask::class.java)
        // isUseFace is forced to true, so metaInfo is always sent here regardless of switches.
        initRequest(
            request = rpcPackage.request,
            userId = userId,
            duitNowTxnType = duitNowTxnType,
            metaInfo = metaInfo,
            transferAmount = transferAmount,
            isUseFace = true
        )
        // Only this query attaches a verify processor; queryTransfer sends the same request type
        // without one.
        rpcPackage.verifyProcessor = DuitNowTransferViewProcessor()
        if (!rpcPackage.invokerInitialized) {
            val method = findMethod(IDuitnowTransferTask::class.java,
                DuitNowQueryResponse::class.java,
                DuitNowQueryRequest::class.java)
            rpcPackage.invoker = { service, request ->
                method!!.invoke(service, request) as DuitNowQueryResponse
            }
        }
        return RpcExpress.pack(rpcPackage)
    }
}
