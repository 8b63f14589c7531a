/*
 * Runs the transport card reload screen. It checks that eKYC is complete, then chains the reload
 * steps: pre-check, then create order, then cashier main, then cashier pay, then polling the pay
 * query, then polling the sync or reload status. Results are reported to the view. Order fields
 * saved by rpcCreateOrder are read later by the cashier main request. Network calls run in
 * coroutines and switch to Dispatchers.Main before touching the view. rpcQueryCount is shared by
 * both polling loops and is reset at the start of each loop. Balance updates after an NFC read are
 * retried separately, with their own counter.
 */
package my.com.dorrevia.transportation.card.ui.reload.home

import androidx.annotation.VisibleForTesting

import java.math.BigDecimal
import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.DeviceBioAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.HighRiskTransactionAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.DrabelioAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.isPayQueryRateLimitEnhancementContingency
import my.com.dorrevia.common.aliservice.verifier.UapWrapper
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.utils.DeviceBioManager
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.rpccore.CashierRpcResult
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.model.CashierAttribute
import my.com.dorrevia.common.util.PaymentUtil
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.ewallet.library.utils.EncodeUtils
import my.com.dorrevia.ewallet.library.utils.TimeUtils
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.member.MemberCheckAble
import my.com.dorrevia.transportation.AbsInitLoginInfoCoroutinePresenter
import my.com.dorrevia.transportation.R
import my.com.dorrevia.transportation.card.data.model.CardHistory
import my.com.dorrevia.transportation.card.data.source.CardRepository
import my.com.dorrevia.transportation.card.data.source.remote.ReloadPreCheckRequest
import my.com.dorrevia.transportation.card.data.source.remote.ReloadQueryRequest
import my.com.dorrevia.transportation.card.data.source.remote.UpdateBalanceRequest
import my.com.dorrevia.transportation.card.ui.reload.status.fail.FailFlow
import my.com.dorrevia.transportation.common.data.source.remote.CashierMainRequest
import my.com.dorrevia.transportation.common.data.source.remote.CashierPayRequest
import my.com.dorrevia.transportation.common.data.source.remote.CreateOrderRequest
import my.com.dorrevia.user.rpc.IMemberInfoApi

/**
 * amount holds the chosen denomination. The default 0 means none is chosen, and updateDenom
 * replaces it. Every presenter callback reaches the view through mView?, so a detached view simply
 * receives nothing.
 */
class CardReloadHomePresenter(
  internal val cardMfgNumber: String,
  internal val cardName: String?,
  @get:VisibleForTesting
  var amount: Int = 0,
  private val cardRepository: CardRepository = CardRepository.getInstance(),
  testScope: CoroutineScope? = null,
) : AbsInitLoginInfoCoroutinePresenter<CardReloadHomeContract.View>(testScope),
  CardReloadHomeContract.Presenter {

  private val memberInfoApi = Hummingbird.provide(IMemberInfoApi::class.java)

  private val memberInfoStorage = Hummingbird.provide(IMemberInfoStorage::class.java)

  /**
   * Null until rpcCreateOrder succeeds. It is then sent as bizNo in cashier main and as txnId in
   * both reload queries.
   */
  internal var orderTransactionId: String? = null

  private var orderMerchantId: String? = null

  /**
   * Stored URL-decoded, and sent as sign together with the merchant id and timestamp saved from
   * the same create-order result.
   */
  private var orderSignature: String? = null

  private var orderTimestamp: String? = null

  private val uapWrapper = UapWrapper.getInstance()

  /**
   * Counts successful calls in whichever polling loop is running. Each loop resets it on entry and
   * stops once it reaches RPC_QUERY_COUNT_MAX.
   */
  private var rpcQueryCount = 0
  override var balanceCard: BigDecimal = BigDecimal.ZERO

  internal var history: CardHistory? = null
  /**
   * Set when the user is sent to the eKYC screen, so that onResume refreshes member info and
   * re-runs the eKYC gate.
   */
  private var goneToEKyc = false
  /**
   * Counts update-balance attempts. It is reset by rpcUpdateBalance and checked with a
   * post-increment in updateBalanceQuery.
   */
  private var balanceUpdateQueryCount = 0

  /**
   * Gate used on init and after returning from eKYC. A completed eKYC opens the card tap pre-check
   * screen; otherwise the view asks the user to complete eKYC.
   */
  private fun checkEKycStatus(memberCheckAble: MemberCheckAble) {
    if (memberCheckAble.isEkycCompleted()) {
      mView?.onShowCardTapPreCheckScreen(cardMfgNumber)
    } else {
      mView?.onShowCompleteEKycDialog()
    }
  }

  private fun getDenominationList(): IntArray {
    return ClientHelper.getClient().context.resources
      .getIntArray(R.array.transportation_card_reload_denomination)
  }

  /**
   * Maps amount to a list index. Example: with a list of 10, 20, 50, an amount of 20 gives 1. An
   * amount of 30 gives -1 through indexOf, the same as the explicit -1 for 0, so the view gets no
   * selection.
   */
  private fun getDenominationSelectedPosition(denominationList: IntArray): Int {
    if (amount == 0) {
      return -1
    }
    return denominationList.indexOf(amount)
  }

  private fun getExtParams(face2dStatus: String?): MutableMap<String, String> {
    val mContext = ClientHelper.getClient().context
    var isV2 = face2dStatus
    // When the EV2 reload switch is on the face status is ignored and "ENABLED" is always sent;
    // otherwise face status is passed only if the Drabelio EV2 switch is on, else null.
    if (HighRiskTransactionAmcsCenter.isEv2ReloadOpen()) {
      return uapWrapper.getExtendInfo(mContext, "CASHIER_PAYMENT", "ENABLED")
    }

    if (!DrabelioAmcsCenter.isEv2Open())
      isV2 = null
    return uapWrapper.getExtendInfo(mContext, "CASHIER_PAYMENT", isV2)
  }

  /**
   * Reads the order fields, so it must run after rpcCreateOrder has stored them; otherwise bizNo,
   * merchantId, sign and timeStamp go out as null.
   */
  private fun getRpcCashierMainRequest(
    topUpScene: String?,
  ): CashierMainRequest {
    val request = CashierMainRequest()
    request.bizNo = orderTransactionId
    request.merchantId = orderMerchantId
    request.sign = orderSignature
    request.timeStamp = orderTimestamp
    request.extParams = getExtParams(memberInfoStorage.getFaceStatus())
    // The scene is added only when non-null, while rpcCashierMain shows loading only for a null or
    // empty scene.
    if (topUpScene != null) {
      request.extParams.put("topUpScene", topUpScene)
    }
    // Device bio info is serialized to JSON into extParams only when the remote switch enables it.
    if (DeviceBioAmcsCenter.isDeviceBioEnabled) {
      val deviceBioInfo = DeviceBioManager.getDeviceBioInfo(ClientHelper.getClient().context)
      request.extParams.put("deviceBioInfo", deviceBioInfo.toJson())
    }
    return request
  }

  /**
   * Returns the attributes only while processingStatus is exactly "processing". Null means
   * processing is over, and rpcCashierPayQuery then moves on to the sync-status query.
   */
  private fun getRpcCashierPayQueryReQueryInfo(result: CashierRpcResult): CashierAttribute? {
    val attributes = result.attributes
    if (attributes != null
      && attributes.processingStatus == "processing"
    ) {
      return attributes
    }
    return null
  }

  /**
   * Picks the first channel that is not disabled and has a non-empty index. It returns null when
   * attributes are missing or no channel qualifies, which rpcCashierMain treats as a payment
   * failure.
   */
  private fun getRpcCashierPayRequest(result: CashierRpcResult): CashierPayRequest? {
    val attributes = result.attributes ?: return null
    val channel =
      attributes.channels?.firstOrNull { !it.disable && !it.channelIndex.isNullOrEmpty() }
        ?: return null
    val request = CashierPayRequest()
    request.cashierOrderId = result.cashierOrderId
    request.channelIndexes = channel.channelIndex?.let { arrayListOf(it) }
    request.channelIndex = channel.channelIndex
    request.extParams = getExtParams(memberInfoStorage.getFaceStatus())
    return request
  }

  /**
   * Maps an error code to a view reaction: "1002" shows the rate-limit dialog, "-7000" shows the
   * weak-network view, and any other code shows the message. onClickClose is passed through to
   * each.
   */
  internal fun onRpcError(
    view: CardReloadHomeContract.View,
    code: String?,
    message: String?,
    onClickClose: Boolean = false
  ) {
    if (code == "1002") {
      view.onShowRateLimitDialog(onClickClose)
    } else if (code == "-7000") {
      view.showWeakNetwork(onClickClose)
    } else {
      view.onShowRpcError(message, onClickClose)
    }
  }

  /**
   * Handles transaction failures. Three codes return early with their own handling. Every other
   * code falls through to a fail screen whose disable type comes from the server or is derived
   * from the code.
   */
  internal fun onRpcTxnError(
    view: CardReloadHomeContract.View,
    disableType: String? = null,
    code: String? = null,
    message: String? = null,
    title: String? = null,
    isCashierPayQuery: Boolean = false
  ) {
    var disabledTag = disableType
    when (code) {
      "ME003007" -> {
        // cooling off period
        view.hideLoading()
        view.onCoolingOffPeriod()
        return
      }
      "1002" -> {
        // For a pay-query rate limit, a pending fail screen is shown instead of the dialog unless
        // the contingency switch is on.
        if (isCashierPayQuery && !isPayQueryRateLimitEnhancementContingency) {
          view.onShowCardReloadPayFailScreen(
            "pending",
            title,
            message,
            code
          )
        } else {
          view.onShowRateLimitDialog()
          view.hideLoading()
        }
        return
      }
      "1003" -> {
        view.hideLoading()
        return
      }
    }

    // 后台返回disableType，端侧不处理
    // 接口未返回，端侧转换 disableType
    if (disabledTag == null) {
      disabledTag = PaymentUtil.getPayFailDisableType(code)
    }
    // PPU特殊处理
    if (code == PPU_DISABLED_ERROR) {
      view.onShowCardReloadPpuDisabledFailScreen(disabledTag, code)
    } else {
      view.onShowCardReloadPayFailScreen(disabledTag, title, message, code)
    }
  }

  /**
   * After a successful pay, polling starts from a fresh count. When cashierOrderId is null nothing
   * follows and loading stays shown.
   */
  private fun rpcCashierPay(request: CashierPayRequest) {
    launch {
      val executor = cardRepository.cashierPay(request)
      try {
        executor.execute()
        val cashierOrderId = request.cashierOrderId
        if (cashierOrderId != null) {
          rpcQueryCount = 0
          rpcCashierPayQuery(cashierOrderId)
        }
      } catch (error: RpcApiException) {
        withContext(Dispatchers.Main) {
          mView?.let { view ->
            view.hideLoading()
            onRpcTxnError(view, code = error.errorCode, message = error.message, title = error.title)
          }
        }
      }
    }
  }

  /**
   * Polls the pay result. Each round launches a new coroutine, while rpcQueryCount persists across
   * rounds. A non-processing result hands over to rpcQuerySyncStatus. An explicit stop, or a
   * non-positive wait, ends as pending.
   */
  private fun rpcCashierPayQuery(cashierOrderId: String) {
    launch {
      val executor = cardRepository.cashierPayQuery(cashierOrderId)
      try {
        val result = executor.execute()
        rpcQueryCount++
        if (rpcQueryCount >= RPC_QUERY_COUNT_MAX) {
          withContext(Dispatchers.Main) {
            mView?.let { onRpcTxnError(it, disableType = "pending", isCashierPayQuery = true) }
          }
          return@launch
        }
        val reQueryInfo = getRpcCashierPayQueryReQueryInfo(result)
        if (reQueryInfo == null) {
          rpcQuerySyncStatus()
          return@launch
        }
        if (!reQueryInfo.queryAgain || reQueryInfo.queryAgainTime <= 0L) {
          withContext(Dispatchers.Main) {
            mView?.let { onRpcTxnError(it, disableType = "pending", isCashierPayQuery = true) }
          }
          return@launch
        }
        // queryAgainTime is in seconds and is converted to milliseconds, so a value of 2 waits
        // 2000 ms.
        delay(reQueryInfo.queryAgainTime * 1000L)
        rpcCashierPayQuery(cashierOrderId)
      } catch (error: RpcApiException) {
        withContext(Dispatchers.Main) {
          mView?.let {
            onRpcTxnError(
              it,
              code = error.errorCode,
              message = error.message,
              title = error.title,
              isCashierPayQuery = true
            )
          }
        }
      }
    }
  }

  /**
   * Refreshes member info with loading shown. On success the callback runs first, which clears
   * goneToEKyc, and then the eKYC gate is applied to the fresh data.
   */
  private fun rpcQueryMemberInfo(successCallback: () -> Unit) {
    mView?.showLoading()
    memberInfoApi.queryMemberInfo({ memberInfo ->
      mView?.hideLoading()
      successCallback()
      checkEKycStatus(memberInfo)
    }, { _, errorMsg ->
      mView?.apply {
        hideLoading()
        onShowRpcError(errorMsg)
      }
    })
  }

  /**
   * Builds the sync-status query from the stored transaction id and restarts the shared counter
   * before polling.
   */
  private fun rpcQuerySyncStatus() {
    val request = ReloadQueryRequest()
    request.sessionId = sessionId
    request.userId = userId
    request.txnId = orderTransactionId
    request.txnAction = "QUERY_SYNC_STATUS"
    rpcQueryCount = 0
    val rpcCall = QueryStatusRpcCall.QuerySyncStatus(request)
    rpcReloadQuery(rpcCall)
  }

  /**
   * A polling loop shared by the sync and reload status queries. The QueryStatusRpcCall variant
   * decides whether to query again and supplies the pending, success and error handlers. Queries
   * are spaced RPC_QUERY_INTERVAL apart, so at most 14 waits of 1 s happen before the limit
   * reports pending.
   */
  private fun rpcReloadQuery(rpcCall: QueryStatusRpcCall) {
    launch {
      val executor = cardRepository.reloadQuery(rpcCall.request)
      try {
        val result = executor.execute()
        rpcQueryCount++
        if (rpcQueryCount >= RPC_QUERY_COUNT_MAX) {
          withContext(Dispatchers.Main) {
            rpcReloadQueryPending(rpcCall)
          }
          return@launch
        }
        if (!rpcCall.isNeedReQuery(result)) {
          withContext(Dispatchers.Main) {
            rpcReloadQuerySuccess(rpcCall, result)
          }
          return@launch
        }
        delay(RPC_QUERY_INTERVAL)
        rpcReloadQuery(rpcCall)
      } catch (error: OpMpException) {
        withContext(Dispatchers.Main) {
          rpcReloadQueryError(rpcCall)
        }
      }
    }
  }

  private fun updateBalanceQuery(request: UpdateBalanceRequest, nfcCardBalance: Int) {
    launch {
      withContext(Dispatchers.Main) {
        mView?.showLoading()
      }
      val executor = cardRepository.updateBalance(request)
      // Because of the post-increment, attempts run while the counter was 0, 1 or 2. That allows
      // three executions at most; a fourth call just hides loading without telling the user.
      if (balanceUpdateQueryCount++ >= UPDATE_BALANCE_QUERY_COUNT_MAX) {
        withContext(Dispatchers.Main) {
          mView?.hideLoading()
        }
        return@launch
      }
      try {
        executor.execute()
        withContext(Dispatchers.Main) {
          mView?.let {
            it.hideLoading()
            it.onUpdateBalanceSuccess(nfcCardBalance.toString())
          }
        }
      } catch (opMpException: OpMpException) {
        // Status "1002" stops the retries and shows the rate-limit dialog. Any other status
        // retries after 1 s with the same request.
        if (opMpException.status == "1002") {
          // RPC 1002
          withContext(Dispatchers.Main) {
            mView?.let {
              it.hideLoading()
              it.onShowRateLimitDialog(false)
            }
          }
        } else {
          // other error codes: retry
          delay(1000)
          updateBalanceQuery(request, nfcCardBalance)
        }
      }
    }
  }

  /**
   * The eKYC gate uses cached member data, and the view is then set up with card info, history and
   * the preselected denomination.
   */
  override fun init() {
    checkEKycStatus(memberInfoStorage.getMemberCheckAbleFromCache())
    mView?.apply {
      onInitCommonTitleView()
      onInitCardInfo(cardMfgNumber, cardName)
      onInitHistory()
      initDenom(getDenominationList().let { getDenominationSelectedPosition(it) })
    }
  }

  /**
   * goneToEKyc is cleared only if the member-info query succeeds, so a failed query is tried again
   * on the next resume.
   */
  override fun onResume() {
    super<AbsInitLoginInfoCoroutinePresenter>.onResume()
    if (goneToEKyc) {
      rpcQueryMemberInfo {
        goneToEKyc = false
      }
    }
  }

  /**
   * Opens the status screen in fail mode, carrying the current amount.
   */
  override fun reloadFail() {
    mView?.apply {
      onShowCardReloadStatusScreen(
        cardMfgNumber,
        cardName,
        FailFlow(amount)
      )
    }
  }

  /**
   * Starts the cashier flow from the stored order.
   */
  override fun rpcCashierMain(topUpScene: String?) {
    if (topUpScene.isNullOrEmpty()) {
      mView?.showLoading()
    }

    launch {
      val request = getRpcCashierMainRequest(topUpScene)
      val executor = cardRepository.cashierMain(request)
      try {
        val result = executor.execute()
        val cashierPayRequest = getRpcCashierPayRequest(result)
        // No usable channel was found. PaymentUtil returns a pair whose first item becomes the
        // disable type and whose second becomes the code.
        if (cashierPayRequest == null) {
          val channels = result.attributes?.channels
          val disableType = PaymentUtil.getPayFailDisableType(channels)
          val canTopupAndPay = PaymentUtil.canTopupAndPay(channels)
          withContext(Dispatchers.Main) {
            mView?.let { view ->
              view.hideLoading()
              onRpcTxnError(view, disableType = disableType.first, code = disableType.second)
            }
          }
          return@launch
        }
        rpcCashierPay(cashierPayRequest)
      } catch (error: RpcApiException) {
        withContext(Dispatchers.Main) {
          mView?.let { view ->
            view.hideLoading()
            onRpcTxnError(view, code = error.errorCode, message = error.message, title = error.title)
          }
        }
      }
    }
  }

  /**
   * Creates the order for the current amount and card number.
   */
  override fun rpcCreateOrder() {
    mView?.showLoading()
    launch {
      val request = CreateOrderRequest()
      request.accountNo = userId
      request.bizProductCode = ORDER_PRODUCT_CODE
      request.bizServiceProviderCode = ORDER_SERVICE_PROVIDER_CODE
      // The integer amount is formatted by TngMoneyUtils before sending.
      request.amount = TngMoneyUtils.formatDisplay(amount.toString(), false)
      request.intentCurrencyCode = ORDER_CURRENCY_CODE
      request.quotationId = null
      request.extParams = mutableMapOf("cardMfgNo" to cardMfgNumber)
      val executor = cardRepository.createOrder(request)
      try {
        val result = executor.execute()
        orderTransactionId = result.acquirementId
        orderMerchantId = result.merchantId
        orderSignature = EncodeUtils.urlDecode(result.sign)
        orderTimestamp = result.timestamp
        // Order fields must be stored before cashier main, which reads them to build its request;
        // it shows the loading, so it is called on the main thread.
        withContext(Dispatchers.Main) { rpcCashierMain() }
      } catch (error: RpcApiException) {
        withContext(Dispatchers.Main) {
          mView?.let { view ->
            view.hideLoading()
            onRpcError(view, error.errorCode, error.getDefaultMsg())
          }
        }
      }
    }
  }

  /**
   * Starts reload-status polling from a fresh counter. It needs orderTransactionId, which
   * rpcCreateOrder sets.
   */
  override fun rpcQueryReloadStatus() {
    val request = ReloadQueryRequest()
    request.sessionId = sessionId
    request.userId = userId
    request.txnId = orderTransactionId
    request.txnAction = "QUERY_RELOAD_STATUS"
    rpcQueryCount = 0
    val rpcCall = QueryStatusRpcCall.QueryReloadStatus(request)
    rpcReloadQuery(rpcCall)
  }

  /**
   * The first step of the reload chain. Loading stays shown on success because rpcCreateOrder
   * continues the chain; on failure the error is routed by its status.
   */
  override fun rpcReloadPreCheck() {
    mView?.showLoading()
    launch {
      val request = ReloadPreCheckRequest()
      request.sessionId = sessionId
      request.loginId = loginId
      request.programCode = programCode
      request.cardId = cardMfgNumber
      val executor = cardRepository.reloadPreCheck(request)
      try {
        executor.execute()
        withContext(Dispatchers.Main) {
          mView?.apply { rpcCreateOrder() }
        }
      } catch (error: OpMpException) {
        withContext(Dispatchers.Main) {
          mView?.apply {
            hideLoading()
            onRpcError(this, error.status, error.message)
          }
        }
      }
    }
  }

  /**
   * Reports the balance read from the card. A new requestId is made on each call, but the retries
   * inside updateBalanceQuery reuse the same request and therefore the same id.
   */
  override fun rpcUpdateBalance(
    cardMfgNo: String,
    nfcCardBalance: Int,
    expiryDate: String,
  ) {
    val now = System.currentTimeMillis().toString()
    // The current epoch milliseconds are formatted as a date-time that includes a zone offset.
    val dateString = TimeUtils.stampToDate(now, "yyyy-MM-dd'T'HH:mm:ssZZZZZ")

    val request = UpdateBalanceRequest().apply {
      sessionId = this@CardReloadHomePresenter.sessionId
      loginId = this@CardReloadHomePresenter.loginId
      programCode = this@CardReloadHomePresenter.programCode
      requestId = UUID.randomUUID().toString()
      balanceUpdatedDateTime = dateString
      cardId = cardMfgNo
      balance = nfcCardBalance.toString()
      this.expiryDate = expiryDate
    }
    balanceUpdateQueryCount = 0
    updateBalanceQuery(request, nfcCardBalance)
  }

  override fun updateDenom(denomination: Int) {
    amount = denomination
  }

  /**
   * The view is opened before the flag is set. The flag is read in onResume.
   */
  override fun updateGoneToEKyc() {
    mView?.onShowEKycScreen()
    goneToEKyc = true
  }

  /**
   * Stores the balance and history the view supplies; balanceCard overrides the contract property.
   */
  override fun updateHistory(balanceCard: BigDecimal, history: CardHistory?) {
    this.balanceCard = balanceCard
    this.history = history
  }

  /**
   * The reload button is enabled exactly when inputHasError is false.
   */
  override fun validateAllFields(
    denomAmount: Int,
    inputHasError: Boolean,
  ) {
    mView?.onUpdateReloadBtn(!inputHasError)
  }

  /**
   * RPC_QUERY_INTERVAL is in milliseconds. RPC_QUERY_COUNT_MAX limits both polling loops, and
   * UPDATE_BALANCE_QUERY_COUNT_MAX limits balance-update attempts.
   */
  companion object {
    private const val ORDER_PRODUCT_CODE = "BPRD0000093"

    private const val ORDER_SERVICE_PROVIDER_CODE = "BSPR00000099"

    private const val ORDER_CURRENCY_CODE = "MYR"

    private const val RPC_QUERY_INTERVAL = 1000L

    private const val RPC_QUERY_COUNT_MAX = 15

    private const val PPU_DISABLED_ERROR = "AE15112168003097"

    private const val UPDATE_BALANCE_QUERY_COUNT_MAX = 3
  }
}
