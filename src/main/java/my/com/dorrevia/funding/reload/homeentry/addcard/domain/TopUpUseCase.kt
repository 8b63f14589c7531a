/*
 * Runs a wallet reload flow against a cashier backend and a separate ABL reload backend. topUpMain
 * fetches and caches the main result; queryAdminFee, getAvailableAddCardChannel and the pay
 * methods then read that cache for the cashier order id, the channel list and the verification id.
 * Each pay method first runs doVerify, then builds a request with a fresh UUID transaction id, the
 * stored currency and the one-shot admin-fee flag, and sends it through a repository. Calls should
 * therefore start with topUpMain: queryAdminFee throws without it, and the other methods quietly
 * send null order ids or find no channel.
 */
package my.com.dorrevia.funding.reload.homeentry.addcard.domain

import my.com.dorrevia.common.aliservice.storage.KeyValueStore
import android.app.Activity
import kotlinx.coroutines.suspendCancellableCoroutine
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.DrabelioAmcsCenter
import my.com.dorrevia.common.aliservice.verifier.DefaultUapVerifyCallback
import my.com.dorrevia.common.aliservice.verifier.UapWrapper
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.rpccore.CashierRpcResult
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.verify3ds.Verify3dsDevTracker
import my.com.dorrevia.funding.model.FundChannels
import my.com.dorrevia.funding.reload.cardholder.form.DobFormatUseCase
import my.com.dorrevia.funding.reload.homeentry.model.repo.IAblReloadRepo
import my.com.dorrevia.funding.reload.homeentry.model.repo.ITopUpRepository
import my.com.dorrevia.funding.reload.homeentry.model.rpc.abl.AblPayQueryResponse
import my.com.dorrevia.funding.reload.homeentry.model.rpc.abl.AblPayRequest
import my.com.dorrevia.funding.reload.homeentry.model.rpc.abl.AblPayResponse
import my.com.dorrevia.funding.reload.homeentry.model.rpc.abl.ReloadInfoBean
import my.com.dorrevia.funding.reload.homeentry.model.rpc.ap.QueryAdminFeeRequest
import my.com.dorrevia.funding.reload.homeentry.model.rpc.ap.QueryAdminFeeResult
import my.com.dorrevia.funding.reload.homeentry.model.rpc.ap.TopUpMainRequest
import my.com.dorrevia.funding.reload.homeentry.model.rpc.ap.TopUpMainResult
import my.com.dorrevia.funding.reload.homeentry.model.rpc.ap.TopUpPayQueryRequest
import my.com.dorrevia.funding.reload.homeentry.model.rpc.ap.TopUpPayQueryResult
import my.com.dorrevia.funding.reload.homeentry.model.rpc.ap.TopUpPayRequest
import my.com.dorrevia.funding.reload.homeentry.model.rpc.ap.TopUpPayWithNewCardRequest
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMemberInfoStorage
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.UUID
import javax.inject.Inject
import kotlin.coroutines.resume

/**
 * Top-up (reload) business logic
 */
class TopUpUseCase {

    private val aPlusRepo: ITopUpRepository
    private val ablReloadRepo: IAblReloadRepo
    private val uapWrapper: UapWrapper
    private val memberInfoStorage: IMemberInfoStorage
    private val loginStorage: ILoginStorage
    /**
     * Set only by a successful topUpMain and null until then; supplies the verifyId, the channels
     * and the cashierOrderId to later calls.
     */
    private var topUpMainResult: TopUpMainResult? = null
    /**
     * Becomes true whenever doVerify runs and false when topUpMain caches a new result, so it
     * shows whether the cached result has already been through a payment attempt.
     */
    var needRefresh = false
        private set

    /**
     * Read once when the instance is built, from the "ccy" key with "MYR" as fallback, and sent on
     * every pay request.
     */
    private val ccy = KeyValueStore.getString(ClientHelper.getClient().context, "ccy", "MYR")
    /**
     * Set from outside and consumed by the next pay request through addAdminFeeParamIfNeeded,
     * which resets it to false.
     */
    var topUpPayWithAdminFeeOnce = false

    /**
     * The member and login storages default to provider lookups when not passed, which is what the
     * injected constructor relies on.
     */
    constructor(
        aPlusRepo: ITopUpRepository,
        ablReloadRepo: IAblReloadRepo,
        memberInfoStorage: IMemberInfoStorage = provider(IMemberInfoStorage::class.java),
        loginStorage: ILoginStorage = provider(ILoginStorage::class.java),
        uapWrapper: UapWrapper
    ) {
        this.aPlusRepo = aPlusRepo
        this.ablReloadRepo = ablReloadRepo
        this.memberInfoStorage = memberInfoStorage
        this.loginStorage = loginStorage
        this.uapWrapper = uapWrapper
    }

    /**
     * Delegates to the primary constructor and leaves both storages to their provider defaults.
     */
    @Inject
    constructor(
        repository: ITopUpRepository,
        ablReloadRepo: IAblReloadRepo,
        uapWrapper: UapWrapper
    ) : this(
        aPlusRepo = repository,
        ablReloadRepo = ablReloadRepo,
        uapWrapper = uapWrapper
    )


    /**
     * With no cached verifyId (including before topUpMain) it returns true without showing
     * anything; otherwise it suspends until the verifier callback resumes it. needRefresh is set
     * before the branch, so even a skipped verification marks the cached result as used.
     * onAccountLock keeps the base handling before failing, while onError resumes false without
     * calling super.
     */
    private suspend fun doVerify(activity: Activity): Boolean {
        val uapId = topUpMainResult?.attributes?.verifyId
        needRefresh = true
        return if (uapId.isNullOrEmpty()) {
            true
        } else {
            suspendCancellableCoroutine { continuation ->
                uapWrapper.startVerify(activity, uapId, object : DefaultUapVerifyCallback(activity) {
                    override fun onAccountLock(msg: String) {
                        super.onAccountLock(msg)
                        continuation.resume(false)
                    }

                    override fun onError(code: String, msg: String) {
                        continuation.resume(false)
                    }

                    override fun onSuccess() {
                        continuation.resume(true)
                    }
                })
            }
        }
    }

    private fun setTopUpMainResult(topUpMainResult: TopUpMainResult) {
        needRefresh = false
        this.topUpMainResult = topUpMainResult
    }

    /**
     * @param amountInCent digits only,
     * 12 Ringgit should be "1200"
     */
    @Throws(RpcApiException::class, NoChannelAvailableException::class)
    suspend fun topUpMain(
        amountInCent: String,
        channelIndicator: String? = null
    ): TopUpMainResult {
        // The amount goes in as cents, e.g. "1200" for 12 Ringgit, wrapped in ExternalInfo and
        // serialized to JSON as the request data.
        val externalInfoRequest =
            TopUpMainRequest.ExternalInfo(
                amountInCent
            )

        val requestDataJson = externalInfoRequest.toJson()
        val topUpMainRequest = TopUpMainRequest(requestDataJson)

        val isReloadOpen = DrabelioAmcsCenter.isReloadOpen()
        // Face-verification extend info is sent only while reload is enabled in DrabelioAmcsCenter.
        // Otherwise null is passed.
        val extendInfo = if (isReloadOpen) {
            uapWrapper.getExtendInfo(
                ClientHelper.getClient().context,
                "TOPUP_ZCONNECT",
                memberInfoStorage.getFaceStatus()
            )
        } else {
            null
        }

        // extendInfo and channelIndicator may both be null here.
        topUpMainRequest.addExtParams(
            extendInfo,
            channelIndicator,
            true
        )

        val result = aPlusRepo.topUpMain(topUpMainRequest)
        // A null or empty channel list throws before caching, so the previous cached result and
        // needRefresh stay as they were.
        if (result.attributes?.channels.isNullOrEmpty()) {
            throw NoChannelAvailableException()
        }
        setTopUpMainResult(result)
        return result
    }

    /**
     * @param cardType matched against the channel index
     * @param payBrand must be one of the channel's pay brands
     * @param cardBin written to every channel
     * @param requireAdminFee written to every channel
     * @return available channel, or null if not found
     */
    fun getAvailableAddCardChannel(
        cardType: String,
        payBrand: String,
        cardBin: String,
        requireAdminFee: String
    ): FundChannels? {
        // With no cached result or no channels this falls through to return null.
        val channels = topUpMainResult?.attributes?.channels

        // The early return stops the loop at the first match, so cardBin and requireAdminFee are
        // written only to channels up to and including it. With three channels and a match at the
        // second, the third keeps its old values.
        channels?.forEach { channel ->
            // update model data
            channel.cardBin = cardBin
            channel.requireAdminFee = requireAdminFee
            // A match needs an enabled NEW_CARD channel whose index equals the card type; a
            // channel with null payBrands is skipped.
            if (!channel.disable && channel.payToolType == "NEW_CARD" && channel.channelIndex == cardType) {
                channel.payBrands?.apply {
                    if (contains(payBrand)) {
                        return channel
                    }
                }
            }
        }
        return null
    }

    @Throws(RpcApiException::class, IllegalStateException::class)
    suspend fun queryAdminFee(
        isNewCard: Boolean,
        topUpAmountInCent: String,
        channel: FundChannels?
    ): QueryAdminFeeResult? {
        // Guards the order of calls, since the admin fee is tied to the cashier order that
        // topUpMain created.
        if (topUpMainResult == null) {
            throw IllegalStateException("topUpMainResult must not be null")
        }
        // A null channel is accepted; its index then goes through toValidString like the order id.
        val queryAdminFeeRequest =
            QueryAdminFeeRequest(
                topUpMainResult?.cashierOrderId.toValidString(),
                channel?.channelIndex.toValidString(),
                topUpAmountInCent
            )

        // For a new card the BIN is read back from the channel, where getAvailableAddCardChannel
        // wrote it, so that lookup must run first.
        if (isNewCard) {
            queryAdminFeeRequest.extParams = HashMap<String, String>().apply {
                this["cardBin"] = channel?.cardBin.toValidString()
            }
        }
        return aPlusRepo.queryAdminFee(queryAdminFeeRequest)
    }

    /**
     * Copies the flag and then clears it, so it applies to one pay request only. Two pay calls in
     * a row send true at most once.
     */
    private fun addAdminFeeParamIfNeeded(topUpPayRequest: TopUpPayRequest) {
        topUpPayRequest.chargeReloadAdminFee = topUpPayWithAdminFeeOnce
        // 消耗逻辑
        topUpPayWithAdminFeeOnce = false
    }

    /**
     * top up with the selected channel
     * @param channel selected channel
     * @param amountInCent amount to top up in cent
     */
    @Throws(RpcApiException::class, UapVerificationFailedException::class)
    suspend fun topUpPay(
        activity: Activity,
        channel: FundChannels,
        amountInCent: String,
        channelIndicator: String?
    ): CashierRpcResult? {
        // If verification fails no request is built and UapVerificationFailedException is thrown.
        if (doVerify(activity)) {
            val payMethodId = channel.channelIndex.toValidString()
            // A new UUID per call means a retry is sent as a new transaction.
            val tnxId = UUID.randomUUID().toString()

            val topUpPayRequest = TopUpPayRequest(payMethodId, amountInCent, tnxId, ccy)
            topUpPayRequest.finishedPaymentRiskChallenge = false
            // Taken from the cache; null if topUpMain has not run.
            topUpPayRequest.cashierOrderId = topUpMainResult?.cashierOrderId
            addAdminFeeParamIfNeeded(topUpPayRequest)

            // With a null or empty indicator neither the indicator nor the channel's extendInfo
            // entries are added.
            if (channelIndicator != null && channelIndicator.isNotEmpty()) {
                if (topUpPayRequest.extParams == null) {
                    topUpPayRequest.extParams = LinkedHashMap()
                }

                topUpPayRequest.extParams.put(
                    "channelIndicator",
                    channelIndicator
                )

                // Added after the indicator, so a "channelIndicator" key in this map replaces the
                // value put just above.
                channel.extendInfo?.toRtpMap()?.let {
                    topUpPayRequest.extParams.putAll(it)
                }
            }

            // Tracked before the RPC, so a submit is recorded even if the call throws.
            Verify3dsDevTracker.onReloadSubmit(channel.payToolType, channel.channelType)

            val rpcResult = aPlusRepo.topUpPay(topUpPayRequest)
            return rpcResult
        } else {
            throw UapVerificationFailedException()
        }
    }

    suspend fun topUpPayQuery(
        cashierOrderId: String,
        is3dVerified: Boolean
    ): TopUpPayQueryResult? {
        // Uses the caller's order id rather than the cached one and does not touch shared state.
        val topUpPayQueryRequest = TopUpPayQueryRequest(cashierOrderId, is3dVerified)
        return aPlusRepo.topUpPayQuery(topUpPayQueryRequest)
    }

    /**
     * top up with a new card
     * @param amountInCent amount to top up in cent
     * @param parameters user entered card information
     */
    @Throws(Exception::class, NoChannelAvailableException::class, UapVerificationFailedException::class)
    suspend fun topUpPayWithNewCard(
        activity: Activity,
        amountInCent: String,
        parameters: NewCardReloadParameters
    ): CashierRpcResult? {
        // Each BIN field passes through toValidString, so a missing cardBinInfo still yields
        // arguments for the channel lookup.
        val validationResult = parameters.inputValidationState

        val cardType = validationResult.cardBinInfo?.cardType.toValidString()
        val payBrand = validationResult.cardBinInfo?.payBrand.toValidString()
        val binPrefix = validationResult.cardBinInfo?.cardBin.toValidString()
        val requireAdminFee = validationResult.cardBinInfo?.requireAdminFee.toValidString()

        val newCardChannel = getAvailableAddCardChannel(
            cardType,
            payBrand, binPrefix,
            requireAdminFee
        )

        // Thrown before doVerify, so no verification screen appears when no channel fits the card.
        newCardChannel ?: throw NoChannelAvailableException()

        if (doVerify(activity)) {
            val channelId = newCardChannel.channelIndex.toValidString()
            // "08/27" becomes ("08", "2027"); the constructor below takes the year before the
            // month.
            val expirationMonthAndYear = getExpirationMonthAndYear(validationResult.date)

            Verify3dsDevTracker.onReloadSubmit(newCardChannel.payToolType, newCardChannel.channelType)

            val tnxId = UUID.randomUUID().toValidString()

            val topUpPayWithNewCardRequest =
                TopUpPayWithNewCardRequest(
                    channelId,
                    listOf(channelId),
                    amountInCent,
                    tnxId,
                    validationResult.cardNum,
                    expirationMonthAndYear.second,
                    expirationMonthAndYear.first,
                    validationResult.cvv,
                    parameters.isSaveCard,
                    ccy,
                    parameters.isQuickPayment,
                    parameters.isCardNumPasted
                )

            // The admin-fee flag is applied before addExtParam builds the cardholder entries; both
            // act on the same request.
            topUpPayWithNewCardRequest.finishedPaymentRiskChallenge = false
            topUpPayWithNewCardRequest.cashierOrderId = topUpMainResult?.cashierOrderId
            addAdminFeeParamIfNeeded(topUpPayWithNewCardRequest)
            addExtParam(topUpPayWithNewCardRequest, parameters)
            return aPlusRepo.topUpPayWithNewCard(
                topUpPayWithNewCardRequest
            )
        } else {
            throw UapVerificationFailedException()
        }
    }

    @Throws(Exception::class, UapVerificationFailedException::class)
    suspend fun ablPayWithFpx(activity: Activity, amountInCent: String, paymentId: String?): AblPayResponse? {
        if (doVerify(activity)) {
            // This path ignores the cached main result and the admin-fee flag, and identifies the
            // user by the account and session ids from login storage.
            return ablReloadRepo.ablPay(
                AblPayRequest(
                    loginStorage.getAccountId(),
                    loginStorage.getSessionId(),
                    UUID.randomUUID().toString(),
                    ccy,
                    amountInCent,
                    "FPX",
                    "FPX",
                    paymentId = paymentId
                )
            )
        } else {
            throw UapVerificationFailedException()
        }
    }

    /**
     * A null bean still sends a query, with the transaction id being whatever toValidString makes
     * of null.
     */
    suspend fun ablPayQuery(reloadInfoBean: ReloadInfoBean?): AblPayQueryResponse? {
        return ablReloadRepo.payQuery(
            loginStorage.getSessionId(), loginStorage.getAccountId(), reloadInfoBean?.transactionId.toValidString()
        )
    }

    // Adds the terms flag and, if given, the cardholder details to extParams
    private fun addExtParam(
        topUpPayWithNewCardRequest: TopUpPayWithNewCardRequest,
        reloadData: NewCardReloadParameters
    ) {
        // The map is created only when absent, so entries already on the request are kept.
        if (topUpPayWithNewCardRequest.extParams == null) {
            topUpPayWithNewCardRequest.extParams = LinkedHashMap()
        }
        topUpPayWithNewCardRequest.extParams.apply {
            // The terms key carries the quick-payment flag's value.
            put("topupPayTnC", reloadData.isQuickPayment.toString())
            // Card Holder Info
            reloadData.isMyCard?.let {
                put("isMyCard", it.toString())
                reloadData.cardholderForm?.apply {
                    put("name", fullName)
                    // The date of birth is converted from its display form to the request form
                    // before sending.
                    put("dob", DobFormatUseCase().displayToRequest(dateOfBirth))
                    put("address1", addressLine1)
                    put("address2", addressLine2)
                    put("city", city)
                    put("countryCode", countryCode)
                }
            }
        }
    }

    // Splits "MM/yy" into the month and the four-digit year
    private fun getExpirationMonthAndYear(expiryText: String): Pair<String, String> {
        // "12/30" gives ("12", "2030"); text without a "/" makes items[1] throw
        // IndexOutOfBoundsException.
        val items = expiryText.split("/")
        return Pair(items[0], "20" + items[1])
    }


    /**
     * Both exceptions extend IllegalStateException, so a catch for that type also catches them,
     * along with the one queryAdminFee throws.
     */
    class UapVerificationFailedException : IllegalStateException()

    class NoChannelAvailableException : IllegalStateException()
}
