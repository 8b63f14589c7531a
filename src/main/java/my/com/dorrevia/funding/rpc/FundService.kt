/*
 * Fetches wallet, GoPlus, GoKredit and partner-credit balances, plus card, QR seed, limit and
 * trader data, through an RPC task proxy, and caches the balance figures in SecurityStoreProvider
 * as string keys. Suspend methods switch to the injected dispatcher and call the task directly,
 * while callback methods go through RpcExpress or OpMpExpress listeners. Balance responses go
 * through handler methods that fill a result object, write one batch of keys with putStringMap and
 * then call balanceStorage.notifyTBalanceChanged. Totals read the batch being built and fall back
 * to keys stored earlier, so one call's figures can combine with figures cached by another call.
 */
package my.com.dorrevia.funding.rpc

import androidx.annotation.VisibleForTesting
import androidx.collection.ArrayMap
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.HideBalanceAmcsCenter
import my.com.dorrevia.common.aliservice.eventtrack.CleverTapTracker
import my.com.dorrevia.common.aliservice.storage.SecurityStoreProvider
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.fund.TngAmount
import my.com.dorrevia.common.internal.mpaascore.MpRequestInfo
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpExecutor
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpExpress
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpListener
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpPackage
import my.com.dorrevia.common.internal.proxy.RpcTaskProxy
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpcexpress.RpcExpress
import my.com.dorrevia.common.internal.rpcexpress.RpcListener
import my.com.dorrevia.common.internal.rpcexpress.RpcPackage
import my.com.dorrevia.common.model.MoneyView
import my.com.dorrevia.common.util.findMethod
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.funding.balance.YieldRateFormatter
import my.com.dorrevia.funding.model.Amount
import my.com.dorrevia.funding.model.QueryP2pTraderRequest
import my.com.dorrevia.funding.model.QueryP2pTraderResult
import my.com.dorrevia.funding.model.QueryUserTransferableRequest
import my.com.dorrevia.funding.model.QueryUserTransferableResult
import my.com.dorrevia.funding.reload.CardRecognizeResult
import my.com.dorrevia.funding.reload.PpuStatusResult
import my.com.dorrevia.funding.reload.homeentry.model.rpc.ap.CardRecognizeRequest
import my.com.dorrevia.funding.rpc.model.BaseAccountBalanceBean
import my.com.dorrevia.funding.rpc.model.CashierCardListRequest
import my.com.dorrevia.funding.rpc.model.CashierCardListResult
import my.com.dorrevia.funding.rpc.model.CbWalletBalanceCombineRequest
import my.com.dorrevia.funding.rpc.model.MainAccountBalanceBean
import my.com.dorrevia.funding.rpc.model.UserAccountBean
import my.com.dorrevia.funding.rpc.model.WalletBalanceBean
import my.com.dorrevia.funding.rpc.model.WalletBalanceCombineRequest
import my.com.dorrevia.funding.rpc.model.WalletBalanceCombineResponse
import my.com.dorrevia.funding.rpc.model.WalletBalanceCombineV2Request
import my.com.dorrevia.funding.rpc.model.WalletBalanceCombineV2Response
import my.com.dorrevia.funding.rpc.model.WalletBalanceRequest
import my.com.dorrevia.funding.rpc.model.WalletBalanceResponse
import my.com.dorrevia.funding.storage.BalanceStorageEntryPoint
import my.com.dorrevia.funding.storage.IBalanceStorage
import my.com.dorrevia.funding.transfers.rpc.QrSeedsRequest
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.funding.balance.BalanceSummary

private const val TRANSFER_LIMIT_TYPE = "TRANSFER"

class FundService(
  private val storageProvider: SecurityStoreProvider = SecurityStoreProvider(),
  private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
  private val loginStorage: ILoginStorage =
    provider(ILoginStorage::class.java),
  balanceStorage: IBalanceStorage? = null,
) : IFundApi {
  /**
   * Created for each instance and not injectable; the suspend methods call it synchronously on the
   * dispatcher.
   */
  private val task: IFundBalanceTask = RpcTaskProxy.create(IFundBalanceTask::class.java, null)

  /**
   * Uses the constructor argument when one is given, otherwise resolves the storage from the
   * application's Hilt entry point on first use. PUBLICATION mode lets racing threads each compute
   * it, but all of them see the first value stored.
   */
  private val balanceStorage by lazy(mode = LazyThreadSafetyMode.PUBLICATION) {
    balanceStorage ?: EntryPointAccessors.fromApplication<BalanceStorageEntryPoint>(ClientHelper.getClient().context).balanceStorage()
  }

  /**
   * Adds the three cent values: wallet 1050, GoPlus 2000 and GoKredit 0 give a cent of 3050. The
   * amount is then derived from that total, and the currency is fixed to RM/MYR.
   */
  private fun calculateTotalAmount(
    walletAmount: Amount,
    gpAmount: Amount,
    gkAmount: Amount
  ): MoneyView {
    val mv = MoneyView()
    mv.cent = walletAmount.cent + gpAmount.cent + gkAmount.cent
    mv.currency = "RM"
    mv.currencyCode = "MYR"
    mv.amount = TngMoneyUtils.convertCentToDollar(mv.cent.toString())
    return mv
  }

  /**
   * A non-null view is returned as it is. Only a missing one becomes a new view with null cent and
   * amount but RM/MYR currency, so callers can read its fields without checking for null.
   */
  private fun createNullMoneyView(moneyView: MoneyView?): MoneyView {
    val view = moneyView ?: MoneyView()
    if (moneyView == null) {
      view.cent = null
      view.amount = null
      view.currency = "RM"
      view.currencyCode = "MYR"
    }
    return view
  }

  /**
   * Prefers the value gathered in the current batch. A key that is absent from it comes from the
   * value stored by an earlier call, so a wallet-only refresh still counts the last cached GoPlus
   * and GoKredit balances.
   */
  private fun getValue(tempValues: MutableMap<String, String>, key: String): Amount {
    return if (tempValues.containsKey(key)) {
      Amount(tempValues[key])
    } else {
      Amount(storageProvider.getString(key))
    }
  }

  override suspend fun cardRecognize(cardNumber: String): CardRecognizeResult {
    // The account id is read from login storage each time this is called.
    return withContext(dispatcher) {
      task.cardRecognize(
        CardRecognizeRequest(cardNumber, loginStorage.getAccountId()),
      )
    }
  }

  override suspend fun cbWalletBalanceCombineAsync(countryRegion: String): BalanceSummary {
    return withContext(dispatcher) {
      val request = CbWalletBalanceCombineRequest().apply {
        selectedCountry = countryRegion
      }
      val result = task.cbWalletBalanceCombine(request)
      // A missing account list becomes an RpcApiException with status -6000 instead of an empty
      // summary.
      val accountBeanList = result.userAccounts
        ?: throw RpcApiException("-6000", "User account is null")
      // The domestic handler runs first: it builds the summary and writes the usual cached keys.
      // The cross-border handler then adds its cb amounts to the same object.
      val summary = handleWalletBalanceCombineSuccess(accountBeanList)
      handleCbWalletBalanceCombineSuccess(accountBeanList, summary)
      return@withContext summary
    }
  }

  @VisibleForTesting
  fun createWalletBalanceExecutor(): OpMpExecutor<MpRequestInfo, WalletBalanceResponse> {
    // The session and login ids are read each time an executor is built; walletBalance enqueues
    // the executor and walletBalanceAsync executes it.
    val sessionId = loginStorage.getSessionId()
    val loginId = loginStorage.getLoginId()
    val request = WalletBalanceRequest().apply {
      this.loginId = loginId
      this.sessionId = sessionId
    }
    val omp = OpMpPackage<MpRequestInfo, WalletBalanceResponse>(request, WalletBalanceResponse::class.java, IFundBalanceTask::class.java)
    return OpMpExpress.pack(omp)
  }

  override suspend fun getBankCardList(request: CashierCardListRequest): CashierCardListResult {
    return withContext(dispatcher) {
      task.getBankCardList(request)
    }
  }

  override fun getQrSeed(
    userId: String,
    requestType: String,
    duitnowFlag: Boolean,
    amount: String?,
    successCallback: (QrSeedsResponse) -> Unit,
    fail: (RpcApiException) -> Unit,
    finish: (() -> Unit)?
  ) {
    // extParams holds the flag as text and the amount, which may be null.
    val request = QrSeedsRequest().apply {
      this.userId = userId
      this.extParams = mutableMapOf(
        "duitnowFlag" to duitnowFlag.toValidString(),
        "amount" to amount
      )
    }
    val rpc = RpcPackage(request, QrSeedsResponse::class.java, IFundBalanceTask::class.java)
    // Only onSuccess, onFailure and onFinish reach the caller. Start and special-status events get
    // the listener's default handling, and fail is not called for them.
    RpcExpress.pack(rpc).enqueue(object : RpcListener<QrSeedsResponse> {
      override fun onStart() {
        super.onStart()
      }

      override fun onSuccess(result: QrSeedsResponse) {
        successCallback.invoke(result)
      }

      override fun onFinish() {
        finish?.invoke()
      }

      override fun onSpecialStatus(e: RpcApiException) {
        super.onSpecialStatus(e)
      }

      override fun onFailure(cause: RpcApiException) {
        fail(cause)
      }

    })
  }

  /**
   * Sends the same request as getQrSeed, but the task call runs on the caller's thread without
   * switching dispatcher.
   */
  override fun getQrSeedSync(
    userId: String,
    requestType: String,
    duitnowFlag: Boolean,
    amount: String?
  ): QrSeedsResponse {
    val request = QrSeedsRequest().apply {
      this.userId = userId
      this.extParams = mutableMapOf(
        "duitnowFlag" to duitnowFlag.toValidString(),
        "amount" to amount
      )
    }
    return task.getQrSeeds(request)
  }

  @VisibleForTesting
  fun handleCbWalletBalanceCombineSuccess(
    userAccounts: List<UserAccountBean>,
    bean: BalanceSummary
  ) {
    // Only the first account of each type counts. A missing type gives an empty MoneyView, not the
    // RM/MYR placeholder from createNullMoneyView.
    val goPlusBean = userAccounts.firstOrNull {
      it.accountType == "MMF"
    }
    bean.cbGoplusAmount = goPlusBean?.cbBalanceAmount ?: MoneyView()

    val goKreditBean = userAccounts.firstOrNull { it.accountType == "GOKREDIT" }
    bean.cbGoCreditAmount = goKreditBean?.cbBalanceAmount ?: MoneyView()

    val walletBean = userAccounts.firstOrNull { it.accountType == "BALANCE" }
    bean.cbWalletAmount = walletBean?.cbBalanceAmount ?: MoneyView()

    // The limit is cached in cents, and the balance upload runs, only when the wallet account
    // reports a limit cent; the cb_balance marker is written either way.
    walletBean?.balanceLimit?.cent?.toLong()?.let {
      storageProvider.putString("walletLimit", it.toString())
      CleverTapTracker.uploadBalance()
    }
    storageProvider.putString("cb_balance", "true")
  }

  @VisibleForTesting
  fun handleWalletBalanceCombineSuccess(
    userAccounts: List<UserAccountBean>
  ): BalanceSummary {
    val summary = BalanceSummary()
    // Every field goes through createNullMoneyView, so each MoneyView on the summary is non-null
    // even when the account or its detail is missing.
    val walletBean = userAccounts.firstOrNull { it.accountType == "BALANCE" }
    summary.walletAmount = createNullMoneyView(walletBean?.balanceAmount)
    summary.transferableAmount = createNullMoneyView(walletBean?.balanceDetail?.T)
    summary.nonTransferableAmount = createNullMoneyView(walletBean?.balanceDetail?.NT)
    summary.convertibleNtBalance = createNullMoneyView(walletBean?.balanceDetail?.C_NT)
    summary.walletLimit = createNullMoneyView(walletBean?.balanceLimit)

    val fpEnrolledBean =
      userAccounts.firstOrNull { it.accountType == "PARTNER_CREDIT" }
    summary.fpCreditAmount = createNullMoneyView(fpEnrolledBean?.balanceDetail?.SUB_FP)
    val goPlusBean = userAccounts.firstOrNull { it.accountType == "MMF" }
    summary.goplusAmount = createNullMoneyView(goPlusBean?.balanceAmount)
    summary.goplusBonusReturn = goPlusBean?.dailyBonusReturn
    summary.goplusReturn = goPlusBean?.dailyReturn
    val goKreditBean = userAccounts.firstOrNull { it.accountType == "GOKREDIT" }
    summary.goCreditAmount = createNullMoneyView(goKreditBean?.balanceAmount)

    // A null convertible non-transferable cent clears the cached value instead of keeping an old
    // one; otherwise the value is stored as a TngAmount.
    val ntAmount = summary.convertibleNtBalance?.cent?.toInt()
    if (ntAmount == null) {
      balanceStorage.clearCntBalance()
    } else {
      balanceStorage.cntBalance = TngAmount.cent(ntAmount)
    }

    val stringsMap = ArrayMap<String, String>()
    // saveValue drops null amounts, so the key for a missing account is left out of this batch
    // instead of being written empty.
    stringsMap.saveValue("balance", summary.walletAmount.amount)
    stringsMap.saveValue(
      "transferable_balance",
      summary.transferableAmount.amount
    )
    stringsMap.saveValue(
      "non_transferable_balance",
      summary.nonTransferableAmount.amount
    )
    stringsMap.saveValue("goplus_balance", summary.goplusAmount.amount)
    stringsMap.saveValue("go_kredit_balance", summary.goCreditAmount.amount)
    // Partner credit is cached in cents, while the other balances here are cached as amounts.
    stringsMap.saveValue(
      "partner_credit_fp",
      summary.fpCreditAmount.cent.toValidString()
    )
    // These two assignments skip saveValue, so its null check does not apply to them.
    stringsMap["goplus_daily_return"] = summary.goplusReturn
    stringsMap["goplus_daily_bonus_return"] = summary.goplusBonusReturn
    // walletLimit joins the batch only when the total-balance flag is on, and the same flag gates
    // the balance upload further down.
    if (HideBalanceAmcsCenter.totalBalanceFixEnable()) {
      stringsMap.saveValue(
        "walletLimit",
        summary.walletLimit.cent?.toValidString()
      )
    }
    stringsMap.saveValue("mys_balance", "true")
    // For example, when the MMF account is absent, goplus_balance is not in the batch, so getValue
    // reads the stored goplus_balance to build the total.
    summary.totalAmount = calculateTotalAmount(
      getValue(stringsMap, "balance"),
      getValue(stringsMap, "goplus_balance"),
      getValue(stringsMap, "go_kredit_balance")
    )
    stringsMap.saveValue("total_balance", summary.totalAmount.amount)
    // All keys are written in one batch before the change is announced.
    storageProvider.putStringMap(stringsMap)
    balanceStorage.notifyTBalanceChanged()
    // The GoPlus upload and the balance upload are gated by separate flags, so both can run.
    if (HideBalanceAmcsCenter.isEnable()) {
      CleverTapTracker.uploadGoPlusBalance()
    }
    if (HideBalanceAmcsCenter.totalBalanceFixEnable()) {
      CleverTapTracker.uploadBalance()
    }

    return summary
  }

  @VisibleForTesting
  fun handleWalletBalanceSuccess(result: WalletBalanceResponse): WalletBalanceBean {
    // Copies the response fields one to one; when either detail map is null, the fields taken from
    // it stay null.
    val walletBalance = WalletBalanceBean().apply {
      balance = result.balance
      monthlyReloadQuotaLimit = result.monthlyReloadQuotaLimit
      remainingMonthlyReloadQuotaAmount = result.remainingMonthlyReloadQuotaAmount
      transferableBalance = result.balanceDetail?.T
      nonTransferableBalance = result.balanceDetail?.NT
      walletLimit = result.walletLimit
      partnerCreditFp = result.partnerCreditBalanceDetail?.SUB_FP
      remainingTopupAmount = result.remainingTopupAmount
      remainingPaymentAmount = result.remainingPaymentAmount
      remainingTransferAmount = result.remainingTransferAmount
      remainingSoftPinTopupAmount = result.remainingSoftPinTopupAmount
    }
    val map = ArrayMap<String, String>()
    // The first five values are converted from cents to dollar strings before caching; walletLimit
    // and the remaining amounts are cached as received.
    map.saveValue("balance", walletBalance.balance, true)
    map.saveValue(
      "monthlyReloadQuotaLimit", walletBalance.monthlyReloadQuotaLimit,
      true
    )
    map.saveValue(
      "remainingMonthlyReloadQuotaAmount",
      walletBalance.remainingMonthlyReloadQuotaAmount, true
    )
    map.saveValue(
      "transferable_balance",
      walletBalance.transferableBalance, true
    )
    map.saveValue(
      "non_transferable_balance",
      walletBalance.nonTransferableBalance, true
    )
    map.saveValue("walletLimit", walletBalance.walletLimit)
    // Partner credit falls back to the empty string, so this key is always written, unlike the
    // keys that saveValue skips when null.
    map.saveValue("partner_credit_fp", walletBalance.partnerCreditFp ?: "")
    map.saveValue("remainingTopupAmount", walletBalance.remainingTopupAmount)
    map.saveValue("remainingPaymentAmount", walletBalance.remainingPaymentAmount)
    map.saveValue("remainingTransferAmount", walletBalance.remainingTransferAmount)
    // This response has no GoPlus or GoKredit figures, so both come from the keys stored by an
    // earlier combine call.
    val totalAmount = calculateTotalAmount(
      getValue(map, "balance"),
      getValue(map, "goplus_balance"),
      getValue(map, "go_kredit_balance")
    )
    map.saveValue("total_balance", totalAmount.amount)
    storageProvider.putStringMap(map)
    // The soft-pin quota goes to balanceStorage instead of the string batch, and only when it
    // converts to an Int.
    walletBalance.remainingSoftPinTopupAmount?.toInt()?.let {
      balanceStorage.remainSoftPinQuota = TngAmount.cent(it)
    }
    balanceStorage.notifyTBalanceChanged()

    if (HideBalanceAmcsCenter.isEnable()) {
      CleverTapTracker.uploadBalance()
    }

    return walletBalance
  }

  override suspend fun isP2pTrader(request: QueryP2pTraderRequest): QueryP2pTraderResult {
    return withContext(dispatcher) {
      task.queryP2pTrader(request)
    }
  }

  override suspend fun queryPpuStatus(): PpuStatusResult {
    return withContext(dispatcher) {
      task.queryPpuState(RpcRequest())
    }
  }

  override suspend fun queryTransferableLimit(): QueryUserTransferableResult {
    return withContext(dispatcher) {
      // The account id comes from a new provider lookup, not from the injected loginStorage; the
      // list of limit types holds only TRANSFER.
      task.queryUserLimit(
        QueryUserTransferableRequest(
          provider(ILoginStorage::class.java).getAccountId(),
          mutableListOf("TRANSFER")
        )
      )
    }
  }

  @VisibleForTesting
  fun saveWalletBalanceCombineV2ToCache(
    result: WalletBalanceCombineV2Response
  ) {
    // A null asset list still writes an empty batch and sends the notification; unknown asset
    // types are ignored.
    val storageMap = ArrayMap<String, String>()
    result.assetList?.forEach {
      when (it.assetType) {
        "SPEND" -> processSpendAsset(it, storageMap)
        "SAVE" -> processSaveAsset(it, storageMap)
        "INVEST" -> processInvestAsset(it, storageMap)
        "OTHERS" -> processOthersAsset(it, storageMap)
        else -> {}
      }
    }
    storageProvider.putStringMap(storageMap)
    balanceStorage.notifyTBalanceChanged()
  }

  private fun processSpendAsset(asset: MainAccountBalanceBean, cacheMap: MutableMap<String, String>) {
    // keys inside Spend Assets
    asset.children?.forEach {
      // The parent's own error code is not checked here; each child checks its own.
      when (it.assetType) {
        "EWALLET" -> processEWalletAsset(it, cacheMap)
        "MMF" -> processMMFAsset(it, cacheMap)
        else -> {}
      }
    }
  }

  private fun processEWalletAsset(child: BaseAccountBalanceBean, cacheMap: MutableMap<String, String>) {
    // A child with any error code adds no keys to the batch.
    if (!child.errorCode.isNullOrEmpty()) return
    // Cached as a cent string under a *_cent key. transferable_balance is written only when its
    // amount is present.
    cacheMap.saveValue("balance_cent", createNullMoneyView(child.balanceAmount).cent.toValidString())
    child.balanceDetail?.T?.amount?.let {
      cacheMap.saveValue("transferable_balance", it)
    }
  }

  private fun processMMFAsset(child: BaseAccountBalanceBean, cacheMap: MutableMap<String, String>) {
    if (!child.errorCode.isNullOrEmpty()) return
    cacheMap.saveValue("goplus_balance_cent", createNullMoneyView(child.balanceAmount).cent.toValidString())
    // The yield is formatted and cached only when a rate is present.
    if (child.dailyReturnRate != null) {
      cacheMap.saveValue(
        "goplus_yield",
        YieldRateFormatter.formatYieldRate(child.dailyReturnRate, YieldRateFormatter.decimalFormat)
      )
    }
  }

  private fun processSaveAsset(asset: MainAccountBalanceBean, cacheMap: MutableMap<String, String>) {
    if (!asset.errorCode.isNullOrEmpty()) return
    cacheMap.saveValue("save_asset_balance_cent", createNullMoneyView(asset.balanceAmount).cent.toValidString())
  }

  private fun processInvestAsset(asset: MainAccountBalanceBean, cacheMap: MutableMap<String, String>) {
    if (!asset.errorCode.isNullOrEmpty()) return
    cacheMap.saveValue("invest_asset_balance_cent", createNullMoneyView(asset.balanceAmount).cent.toValidString())
  }

  private fun processOthersAsset(asset: MainAccountBalanceBean, cacheMap: MutableMap<String, String>) {
    // Only the first PARTNER_CREDIT child is read. The return inside let leaves processOthersAsset
    // entirely when that child has an error code.
    asset.children?.firstOrNull { it.assetType == "PARTNER_CREDIT" }?.let {
      if (!it.errorCode.isNullOrEmpty()) return
      // The balance is cached only when onboarded is true, but the flag is always written: false
      // gives "false" and null gives "null".
      if (it.onboarded == true) cacheMap.saveValue("partner_credit_fp",
        createNullMoneyView(it.balanceDetail?.SUB_FP).cent.toValidString())
      cacheMap.saveValue("partner_credit_fp_enroll_flag",
        it.onboarded.toString())
    }
  }

  /**
   * Null values are skipped; when needConvertToDollar is set, the cent string is converted before
   * it is stored.
   */
  private fun MutableMap<String, String>.saveValue(key: String, value: String?, needConvertToDollar: Boolean = false) {
    value?.let {
      this[key] = if(needConvertToDollar) TngMoneyUtils.convertCentToDollar(value) else value
    }
  }

  override fun walletBalance(
    callback: (WalletBalanceBean?) -> Unit,
    fail: ((status: String, message: String?) -> Unit)?
  ) {
    // On success, the response goes through handleWalletBalanceSuccess, which caches it, before
    // the callback gets the bean; a failure passes its status and message to fail.
    createWalletBalanceExecutor().enqueue(object : OpMpListener<WalletBalanceResponse> {
      override fun onStart() {
        super.onStart()
      }

      override fun onSuccess(result: WalletBalanceResponse) {
        super.onSuccess(result)
        callback.invoke(handleWalletBalanceSuccess(result))
      }

      override fun onFinish() {
        super.onFinish()
      }

      override fun onSpecialStatus(e: OpMpException) {
        super.onSpecialStatus(e)
      }

      override fun onFailure(cause: OpMpException) {
        super.onFailure(cause)
        fail?.invoke(cause.status, cause.message)
      }
    })
  }

  override suspend fun walletBalanceAsync(): WalletBalanceBean {
    return withContext(dispatcher) {
      // execute blocks the dispatcher thread, and a failure surfaces as a thrown exception instead
      // of a callback.
      val result = createWalletBalanceExecutor().execute()
      return@withContext handleWalletBalanceSuccess(result)
    }
  }

  override fun walletBalanceCombine(
    callback: (BalanceSummary?) -> Unit,
    fail: ((status: String, message: String?) -> Unit)?
  ) {
    // The request is built by reflection, matching the IllegalAccessException and
    // InstantiationException declared on the interface.
    val request = WalletBalanceCombineRequest::class.java.newInstance()
    val rpc =
      RpcPackage(request, WalletBalanceCombineResponse::class.java, IFundBalanceTask::class.java)
    // When the package has no invoker, the task method is found by its response and request types
    // and is called by reflection on each dispatch.
    if (!rpc.invokerInitialized) {
      val method = findMethod(
        IFundBalanceTask::class.java,
        WalletBalanceCombineResponse::class.java,
        WalletBalanceCombineRequest::class.java
      )
      rpc.invoker = { service, request ->
        method!!.invoke(service, request) as WalletBalanceCombineResponse
      }
    }

    RpcExpress.pack(rpc).enqueue(object : RpcListener<WalletBalanceCombineResponse> {
      override fun onStart() {
        super.onStart()
      }

      override fun onSuccess(result: WalletBalanceCombineResponse) {
        super.onSuccess(result)
        // A null account list goes to fail with status "user accounts is null" and message
        // "Unknown error", and the callback is not called.
        result.userAccounts?.let {
          callback.invoke(
            handleWalletBalanceCombineSuccess(
              it
            )
          )
        } ?: fail?.invoke(
          "user accounts is null",
          "Unknown error"
        )
      }

      override fun onFinish() {
        super.onFinish()
      }

      override fun onSpecialStatus(e: RpcApiException) {
        super.onSpecialStatus(e)
      }

      override fun onFailure(cause: RpcApiException) {
        super.onFailure(cause)
        fail?.invoke(cause.status, cause.message)
      }

    })
  }

  override suspend fun walletBalanceCombineAsync(): BalanceSummary {
    return withContext(dispatcher) {
      val result = task.walletBalanceCombine(WalletBalanceCombineRequest())
      // Fails with the same -6000 error as the cross-border call, but fills no cb fields.
      val accountBeanList = result.userAccounts ?: throw RpcApiException("-6000", "User account is null")
      return@withContext handleWalletBalanceCombineSuccess(accountBeanList)
    }
  }

  override suspend fun walletBalanceCombineV2(
    request: WalletBalanceCombineV2Request
  ): WalletBalanceCombineV2Response {
    return withContext(dispatcher) {
      val result = task.walletBalanceCombineV2(request)
      // The raw response is returned after it is cached; it is not turned into a summary.
      saveWalletBalanceCombineV2ToCache(result)
      return@withContext result
    }
  }
}
